package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The health checks of a child on a day, in the health service's envelope (Success 10000 when
 * it went well, Message otherwise).
 */
public class JiaZhangChenJianDTO {
    private int Success;
    private Object Message;
    private List<JiaZhangChenJianBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public Object getMessage() {
        return Message;
    }

    public List<JiaZhangChenJianBean> getRerurnValue() {
        return RerurnValue;
    }

    /**
     * One check: type 1 morning, 2 noon, 3 evening, 4 extra; its time, the temperature, the
     * photos taken and the symptoms found.
     */
    public static class JiaZhangChenJianBean {
        private int CheckType;
        private String CheckTime;
        private double Temperature;
        private List<String> MonningCheckPhotoList;
        private List<String> ExaminationSymptomList;

        public int getCheckType() {
            return CheckType;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public double getTemperature() {
            return Temperature;
        }

        public List<String> getMonningCheckPhotoList() {
            return MonningCheckPhotoList;
        }

        public List<String> getExaminationSymptomList() {
            return ExaminationSymptomList;
        }
    }
}
