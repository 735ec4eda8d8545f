/*
 * Holds the profile answer: on top of PostOkDTO's fields it carries one child bean and one parent
 * bean, both Serializable and both read-only through getters.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;

/**
 * The profile of the current child and of the parent.
 */
public class MyInformationDTO extends PostOkDTO {
    private MychildinfoBean mychildinfo;
    private MyuserinfoBean myuserinfo;

    public MychildinfoBean getMychildinfo() {
        return mychildinfo;
    }

    public MyuserinfoBean getMyuserinfo() {
        return myuserinfo;
    }

    public static class MychildinfoBean implements Serializable {
        private String name;
        /**
         * A plain int code; this class gives no mapping of its values.
         */
        private int sex;
        private String birthday;
        /**
         * Declared as Object, like takecare, drugallergy and ifinsurance, so its runtime type
         * depends on how the answer was parsed; callers must check for null and the actual type
         * before casting or calling toString.
         */
        private Object healdes;
        private Object takecare;
        private String hobby;
        private Object drugallergy;
        private Object ifinsurance;
        private String presentaddress;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public Object getHealdes() {
            return healdes;
        }

        public Object getTakecare() {
            return takecare;
        }

        public String getHobby() {
            return hobby;
        }

        public Object getDrugallergy() {
            return drugallergy;
        }

        public Object getIfinsurance() {
            return ifinsurance;
        }

        public String getPresentaddress() {
            return presentaddress;
        }
    }

    public static class MyuserinfoBean implements Serializable {
        private String nickname;
        private String relationship;
        /**
         * Phone and email are Object too, with the same need to check null and type before use.
         */
        private Object phone;
        private Object email;

        public String getNickname() {
            return nickname;
        }

        public String getRelationship() {
            return relationship;
        }

        public Object getPhone() {
            return phone;
        }

        public Object getEmail() {
            return email;
        }
    }
}
