package cn.com.belmerio.appui.jyhd.base;

/**
 * One day's attendance record with the photos taken at arrival and departure.
 */
public class ChildDayAttendanceDTO extends ChildAttendance {
    private String comeImage;
    private String goImage;

    public String getComeImage() {
        return comeImage;
    }

    public String getGoImage() {
        return goImage;
    }
}
