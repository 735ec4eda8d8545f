/*
 * Holds one comment on a circle post: its id, text and time, the commenting user and the user
 * being replied to.
 */
package com.melroza.circledemo.bean;

import java.io.Serializable;

public class CommentItem implements Serializable {

    private int DynamicCommentId;

    private String Content;

    private User CommentUser;

    private User ReplyUser;

    private String CommentTime;

    /**
     * The accessors are named getId, getUser and getToReplyUser, but they read and write
     * DynamicCommentId, CommentUser and ReplyUser.
     */
    public int getId() {
        return DynamicCommentId;
    }

    public void setId(int id) {
        DynamicCommentId = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public User getUser() {
        return CommentUser;
    }

    public void setUser(User user) {
        CommentUser = user;
    }

    public User getToReplyUser() {
        return ReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        ReplyUser = toReplyUser;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public void setCommentTime(String commentTime) {
        CommentTime = commentTime;
    }

}
