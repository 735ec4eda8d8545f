/*
 * Wraps a notification list response whose RerurnValue is a list of NotificationBean entries. Each
 * entry has a flag, a time, comment text, the users involved and a DynamicInfoModelBean for the
 * related post.
 */
package com.melroza.circledemo.bean;

import java.util.List;

public class NotificationMessage {

    public int Success;
    public String Message;
    public List<NotificationBean> RerurnValue;


    public static class NotificationBean {

        public int RowId;
        public int Flag;
        public String MessageTime;
        public String CommentContent;
        public User FavorUser;
        public User CommentUser;
        public User ReplyUser;
        public DynamicInfoModelBean DynamicInfoModel;
        public String ContentText;
        public String FirstDynamicImage;

        public static class DynamicInfoModelBean {

            public int DynamicId;
            public int CreatorId;
            public String CreateTime;
            public int State;
            public int DynamicType;
            /**
             * These five fields are typed Object, so they accept any value, and a reader must
             * check the runtime type before casting.
             */
            public Object ContentText;
            public Object DynamicUser;
            public Object DynamicFavors;
            public Object DynamicImages;
            public Object DynamicComments;
            public String LinkUrl;
            public String LinkImg;
            public String LinkTitle;
            public String VideoUrl;
            public String VideoImg;
        }
    }
}
