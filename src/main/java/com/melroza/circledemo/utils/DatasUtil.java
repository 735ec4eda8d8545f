package com.melroza.circledemo.utils;

import com.melroza.circledemo.bean.CommentItem;
import com.melroza.circledemo.bean.FavortItem;
import com.melroza.circledemo.bean.User;

/**
 * The current user of the circle, and the likes and comments made by them, as the feed shows them
 * before it is loaded again.
 */
public class DatasUtil {
    public static User curUser;

    public static FavortItem createCurUserFavortItem() {
        FavortItem item = new FavortItem();
        item.setUser(curUser);
        return item;
    }

    public static CommentItem createPublicComment(String content, int id) {
        return createReplyComment(null, content, id);
    }

    public static CommentItem createReplyComment(User replyUser, String content, int id) {
        CommentItem item = new CommentItem();
        item.setId(id);
        item.setContent(content);
        item.setUser(curUser);
        item.setToReplyUser(replyUser);
        return item;
    }
}
