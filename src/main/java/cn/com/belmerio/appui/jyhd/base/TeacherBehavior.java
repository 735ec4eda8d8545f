package cn.com.belmerio.appui.jyhd.base;

/**
 * The teacher's evaluation under "teacherBehaviorList": the same record as PingJiaDTO's.
 */
public class TeacherBehavior extends PingJiaDTO.TeacherBehaviorListBean {
}
