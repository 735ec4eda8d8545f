/*
 * Holds a camera list response: a result flag and camera beans, each with a number, a description,
 * a public flag and a list of hour-and-minute windows. The nested beans are Serializable so a
 * camera can travel in an Intent extra, as ClassListVideoAdapter sends it to ClassVideoActivity.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * The cameras the child may watch: public ones and the class's own, each with its stream address
 * and the time windows when it may be watched.
 */
public class ClassVideoListDTO extends PostOkDTO {
    private boolean result;
    private List<CameraListBean> cameraList;

    public boolean isResult() {
        return result;
    }

    public List<CameraListBean> getCameraList() {
        return cameraList;
    }

    public static class CameraListBean implements Serializable {
        private String cameraNo;
        private String cameraDes;
        private int isPublic;
        private List<CameraTimeListBean> cameraTimeList;

        public String getCameraNo() {
            return cameraNo;
        }

        public String getCameraDes() {
            return cameraDes;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public List<CameraTimeListBean> getCameraTimeList() {
            return cameraTimeList;
        }
    }

    /**
     * One window held as begin and end hour and minute in separate ints, e.g. a window from 8:30
     * to 11:00 would be beginHour 8, beginMinute 30, endHour 11, endMinute 0.
     */
    public static class CameraTimeListBean implements Serializable {
        private int beginHour;
        private int beginMinute;
        private int endHour;
        private int endMinute;

        public int getBeginHour() {
            return beginHour;
        }

        public int getBeginMinute() {
            return beginMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }
    }
}
