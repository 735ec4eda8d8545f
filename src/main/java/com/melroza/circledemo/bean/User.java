/*
 * A circle user with an id, a name and a head image address, used for posters, likers, commenters
 * and people replied to.
 */
package com.melroza.circledemo.bean;

import java.io.Serializable;

/**
 * A user of the circle: id, name and head image.
 */
public class User implements Serializable {
    private int UserId;
    private String Name;
    private String HeadImage;

    /**
     * Has no setters, so the values given here are the only ones it ever holds.
     */
    public User(int id, String name, String headImage) {
        this.UserId = id;
        this.Name = name;
        this.HeadImage = headImage;
    }

    public int getId() {
        return UserId;
    }

    public String getName() {
        return Name;
    }

    public String getHeadImage() {
        return HeadImage;
    }
}
