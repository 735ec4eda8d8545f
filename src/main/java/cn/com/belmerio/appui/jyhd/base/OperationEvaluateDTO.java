/*
 * Adds a single TeacherBehavior value to PostOkDTO through a plain getter and setter; the value is
 * null until set.
 */
package cn.com.belmerio.appui.jyhd.base;

public class OperationEvaluateDTO extends PostOkDTO {
    private TeacherBehavior teacherBehaviorList;

    public TeacherBehavior getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(TeacherBehavior teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

}
