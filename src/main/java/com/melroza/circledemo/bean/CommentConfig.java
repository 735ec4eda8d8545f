package com.melroza.circledemo.bean;

/**
 * What a comment being typed answers: a post (PUBLIC) or a user's comment on it (REPLY).
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public Type commentType;
    public User replyUser;
}
