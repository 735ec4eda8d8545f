/*
 * Carries the login answer: besides the status, description and image address it inherits from
 * PostOkDTO, it holds an org id, one user record and lists of children and classes, each a nested
 * Serializable bean. Every field is private behind a getter; the only setter, setHeadimage, lets
 * the stored head image change after the answer is read.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user with the kindergarten, the children and their classes.
 */
public class LoginInfoDTO extends PostOkDTO {
    private int orgId;
    /**
     * Stays null unless the parsed answer fills it; callers reading its fields must check first.
     */
    private UserinfoBean userinfo;
    /**
     * Both lists stay null, not empty, when nothing fills them; no code here ties a child's
     * classInfoID to an entry in the class list.
     */
    private List<ChildinfolistBean> childinfolist;
    private List<ClassinfolistBean> classinfolist;

    public int getOrgId() {
        return orgId;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<ChildinfolistBean> getChildinfolist() {
        return childinfolist;
    }

    public List<ClassinfolistBean> getClassinfolist() {
        return classinfolist;
    }

    public static class UserinfoBean implements Serializable {
        private int sysUserid;
        private int sysManUserid;
        private int usertype;
        private String kgname;
        private String kgdomainname;
        private String headimage;
        private String nickname;

        public int getSysUserid() {
            return sysUserid;
        }

        public int getSysManUserid() {
            return sysManUserid;
        }

        public int getUsertype() {
            return usertype;
        }

        public String getKgname() {
            return kgname;
        }

        public String getKgdomainname() {
            return kgdomainname;
        }

        public String getHeadimage() {
            return headimage;
        }

        /**
         * The one mutable field; because it is a plain field, a serialized copy made afterwards
         * carries the new value.
         */
        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class ChildinfolistBean implements Serializable {
        private int childid;
        private String childname;
        private int classInfoID;

        public int getChildid() {
            return childid;
        }

        public String getChildname() {
            return childname;
        }

        public int getClassInfoID() {
            return classInfoID;
        }
    }

    public static class ClassinfolistBean implements Serializable {
        private int classinfoid;
        private String classname;

        public int getClassinfoid() {
            return classinfoid;
        }

        public String getClassname() {
            return classname;
        }
    }
}
