package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * A child's attendance of one month, one entry a day that has a record.
 */
public class PatriarchMonthAttendanceDTO extends PostOkDTO {
    private List<ChildAttendanceDTO> childAttendanceList;

    public List<ChildAttendanceDTO> getChildAttendanceList() {
        return childAttendanceList;
    }
}
