/*
 * Holds a contacts response as two lists, teacher beans and parent beans. Each bean carries a user
 * id, a head image path and a phone; teachers add a name and a worker type, parents the child's
 * name, the relation and the class name.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The contacts of the child's class: its teachers and the parents of its children.
 */
public class ContactlistDTO extends PostOkDTO {
    private List<TeacherlistBean> teacherlist;
    private List<ParentlistBean> parentlist;

    public List<TeacherlistBean> getTeacherlist() {
        return teacherlist;
    }

    public List<ParentlistBean> getParentlist() {
        return parentlist;
    }

    /**
     * There are no setters, so these fields can only be filled by reflection, such as a JSON
     * parser, or else stay at their defaults.
     */
    public static class TeacherlistBean {
        private int userid;
        private String teachername;
        private String headimage;
        private String workertype;
        private String phone;

        public int getUserid() {
            return userid;
        }

        public String getTeachername() {
            return teachername;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getWorkertype() {
            return workertype;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * userid is an int here as in the teacher bean, so ids from the two lists compare directly.
     */
    public static class ParentlistBean {
        private int userid;
        private String childname;
        private String relation;
        private String headimage;
        private String classname;
        private String phone;

        public int getUserid() {
            return userid;
        }

        public String getChildname() {
            return childname;
        }

        public String getRelation() {
            return relation;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getClassname() {
            return classname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
