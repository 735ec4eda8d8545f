/*
 * Adds one ChildDayAttendanceDTO field to PostOkDTO with a plain getter and setter. Despite its
 * list-style name it holds a single object, which is null until set.
 */
package cn.com.belmerio.appui.jyhd.base;

public class PatriarchDayAttendanceDTO extends PostOkDTO {

    private ChildDayAttendanceDTO childAttendanceList;

    public ChildDayAttendanceDTO getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(ChildDayAttendanceDTO childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

}
