package cn.com.belmerio.appui.jyhd.base;

/**
 * One day's attendance record: the day ("yyyy-M-d"), the leave ("1" sick leave, another value
 * personal leave) and the arrival and departure times.
 */
public class ChildAttendance {
    private String dateToday;
    private String askForLeave;
    private String comeTime;
    private String goTime;

    public String getDateToday() {
        return dateToday;
    }

    public String getAskForLeave() {
        return askForLeave;
    }

    public String getComeTime() {
        return comeTime;
    }

    public String getGoTime() {
        return goTime;
    }
}
