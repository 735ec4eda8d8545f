/*
 * Holds one favor on a circle post: its id, which CircleItem.getCurUserFavortId returns, and the
 * user who gave it.
 */
package com.melroza.circledemo.bean;

import java.io.Serializable;

public class FavortItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int DynamicFavorId;

    private User FavorUser;

    public int getId() {
        return DynamicFavorId;
    }

    public void setId(int id) {
        DynamicFavorId = id;
    }

    public User getUser() {
        return FavorUser;
    }

    public void setUser(User user) {
        FavorUser = user;
    }

}
