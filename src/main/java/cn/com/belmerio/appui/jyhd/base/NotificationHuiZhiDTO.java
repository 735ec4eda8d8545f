/*
 * Carries a list of per-receiver message entries with a String status and an Object description.
 * It stands alone rather than extending PostOkDTO. It has the same nine Object list slots as
 * NotificationHistoryDTO, but its unread count is an Object instead of an int. Each
 * BizMessageListBean entry holds one receiver's read flag and time, name, user type and class.
 * Members only store and return values.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares its own status and description instead of inheriting from PostOkDTO. As a
 * result, it cannot be passed where a PostOkDTO is required.
 */
public class NotificationHuiZhiDTO {

    /**
     * status is a String, so checking it against an expected value means string equality, not
     * numeric comparison.
     */
    private String status;
    private Object description;
    private Object teacherlist;
    private Object parentlist;
    private Object courseArrangeList;
    private Object dailylDishList;
    private Object childInfoList;
    private Object kinderBehaviorReportList;
    private Object kinderAttendanceList;
    private Object teacherBehaviorList;
    private Object childAttendanceList;
    /**
     * This count is typed Object, so a stored value keeps its runtime type and must be checked
     * before numeric use. It is null until set.
     */
    private Object unreadMessageCount;
    /**
     * This list is null until set, and the getter returns the same reference the setter stored.
     */
    private List<BizMessageListBean> bizMessageList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getTeacherlist() {
        return teacherlist;
    }

    public void setTeacherlist(Object teacherlist) {
        this.teacherlist = teacherlist;
    }

    public Object getParentlist() {
        return parentlist;
    }

    public void setParentlist(Object parentlist) {
        this.parentlist = parentlist;
    }

    public Object getCourseArrangeList() {
        return courseArrangeList;
    }

    public void setCourseArrangeList(Object courseArrangeList) {
        this.courseArrangeList = courseArrangeList;
    }

    public Object getDailylDishList() {
        return dailylDishList;
    }

    public void setDailylDishList(Object dailylDishList) {
        this.dailylDishList = dailylDishList;
    }

    public Object getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(Object childInfoList) {
        this.childInfoList = childInfoList;
    }

    public Object getKinderBehaviorReportList() {
        return kinderBehaviorReportList;
    }

    public void setKinderBehaviorReportList(Object kinderBehaviorReportList) {
        this.kinderBehaviorReportList = kinderBehaviorReportList;
    }

    public Object getKinderAttendanceList() {
        return kinderAttendanceList;
    }

    public void setKinderAttendanceList(Object kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

    public Object getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(Object teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

    public Object getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(Object childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

    public Object getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Object unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public List<BizMessageListBean> getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(List<BizMessageListBean> bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    /**
     * Only this nested bean implements Serializable; the outer DTO does not. An entry can
     * therefore go through Java serialization on its own, but the whole DTO cannot. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * renaming a field makes earlier serialized forms incompatible.
     */
    public static class BizMessageListBean implements Serializable{

        private int BizMessageReceiverId;
        private int BizMessageSendResultId;
        private int MsgId;
        private int SendMethod;
        private int ReceiverId;
        private int ReadFlag;
        private String ReadTime;
        /**
         * Name, UserTypeName and ClassName are strings stored beside the ints UserType and
         * ClassInfoID. Nothing links each pair, so setting one does not update the other.
         */
        private String Name;
        private String UserTypeName;
        private int UserType;
        private int ClassInfoID;
        private String ClassName;

        public int getBizMessageSendResultId() {
            return BizMessageSendResultId;
        }

        /**
         * The parameter name differs from the field only in case, so this bare assignment writes
         * the field. The same holds for every setter in this bean.
         */
        public void setBizMessageSendResultId(int bizMessageSendResultId) {
            BizMessageSendResultId = bizMessageSendResultId;
        }

        public int getSendMethod() {
            return SendMethod;
        }

        public void setSendMethod(int sendMethod) {
            SendMethod = sendMethod;
        }

        public int getReadFlag() {
            return ReadFlag;
        }

        public void setReadFlag(int readFlag) {
            ReadFlag = readFlag;
        }

        public String getReadTime() {
            return ReadTime;
        }

        public void setReadTime(String readTime) {
            ReadTime = readTime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }

        public String getUserTypeName() {
            return UserTypeName;
        }

        public void setUserTypeName(String userTypeName) {
            UserTypeName = userTypeName;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public void setClassInfoID(int classInfoID) {
            ClassInfoID = classInfoID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public int getBizMessageReceiverId() {
            return BizMessageReceiverId;
        }

        public void setBizMessageReceiverId(int bizMessageReceiverId) {
            BizMessageReceiverId = bizMessageReceiverId;
        }

        public int getMsgId() {
            return MsgId;
        }

        public void setMsgId(int msgId) {
            MsgId = msgId;
        }

        public int getReceiverId() {
            return ReceiverId;
        }

        public void setReceiverId(int receiverId) {
            ReceiverId = receiverId;
        }

    }
}
