package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The course schedule of the child's class: a course a lesson, with its day and time.
 */
public class SyllabusDTO extends PostOkDTO {
    private List<CourselistBean> courselist;

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public static class CourselistBean {
        private String weekday;
        private String courseTime;
        private String courseName;

        public String getWeekday() {
            return weekday;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
