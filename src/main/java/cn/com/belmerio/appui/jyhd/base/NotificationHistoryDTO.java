/*
 * Carries a list of business messages and an unread count, added to whatever PostOkDTO declares.
 * It also keeps nine Object slots for other lists, such as teachers, parents and courses, which it
 * only stores and returns. Each BizMessageListBean entry is a flat record of one message for one
 * receiver, with read state, sender, title, content and send-method values. No member validates or
 * converts anything.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * Because it extends PostOkDTO, each instance also carries the members that class declares,
 * alongside the fields below.
 */
public class NotificationHistoryDTO extends PostOkDTO {

    /**
     * These list slots are typed Object, so a stored value keeps its runtime type and must be
     * checked before casting. Each slot is null until set.
     */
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
     * unreadMessageCount is an int here, so an unset count reads 0. The matching field in
     * NotificationHuiZhiDTO is an Object and reads null instead.
     */
    private int unreadMessageCount;
    /**
     * This list is null until set, not empty. Check for null before iterating.
     */
    private List<BizMessageListBean> bizMessageList;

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

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * This returns the stored reference, so changes made through it alter this object's list.
     */
    public List<BizMessageListBean> getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(List<BizMessageListBean> bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    /**
     * A static nested entry type that keeps no reference to the enclosing DTO.
     */
    public static class BizMessageListBean {

        private int BizMessageReceiverId;
        private int MsgId;
        private int OrgId;
        private int ReceiverId;
        private int MessageType;
        private int TargetId;
        private String TargetParam;
        private String SendTime;
        private int SenderId;
        private String SenderName;
        private String Title;
        private String Content;
        /**
         * ReadFlag is an int with no range enforced, and ReadTime is a separate String. Nothing
         * here keeps the two consistent.
         */
        private int ReadFlag;
        private String ReadTime;
        private Object ReceiveMessageList;
        private int BizMessageSendResultId;
        /**
         * SendMethod and SendMethods are two independent int fields with their own accessors.
         * Setting one never changes the other.
         */
        private int SendMethod;
        private int SendMethods;

        public Object getReceiveMessageList() {
            return ReceiveMessageList;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field. If the parameter were renamed to match the field exactly,
         * the assignment would need this. or it would assign the parameter to itself.
         */
        public void setReceiveMessageList(Object receiveMessageList) {
            ReceiveMessageList = receiveMessageList;
        }

        public int getBizMessageReceiverId() {
            return BizMessageReceiverId;
        }

        public void setBizMessageReceiverId(int bizMessageReceiverId) {
            BizMessageReceiverId = bizMessageReceiverId;
        }

        public int getReceiverId() {
            return ReceiverId;
        }

        public void setReceiverId(int receiverId) {
            ReceiverId = receiverId;
        }

        public int getBizMessageSendResultId() {
            return BizMessageSendResultId;
        }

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

        public int getMsgId() {
            return MsgId;
        }

        public void setMsgId(int msgId) {
            MsgId = msgId;
        }

        public int getOrgId() {
            return OrgId;
        }

        public void setOrgId(int orgId) {
            OrgId = orgId;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int messageType) {
            MessageType = messageType;
        }

        public int getTargetId() {
            return TargetId;
        }

        public void setTargetId(int targetId) {
            TargetId = targetId;
        }

        public String getTargetParam() {
            return TargetParam;
        }

        public void setTargetParam(String targetParam) {
            TargetParam = targetParam;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String sendTime) {
            SendTime = sendTime;
        }

        public int getSenderId() {
            return SenderId;
        }

        public void setSenderId(int senderId) {
            SenderId = senderId;
        }

        public String getSenderName() {
            return SenderName;
        }

        public void setSenderName(String senderName) {
            SenderName = senderName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getSendMethods() {
            return SendMethods;
        }

        public void setSendMethods(int sendMethods) {
            SendMethods = sendMethods;
        }

    }
}
