package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The records of one day of the month.
 */
public class ChildAttendanceDTO {
    private List<ChildAttendance> childAttendance;

    public List<ChildAttendance> getChildAttendance() {
        return childAttendance;
    }
}
