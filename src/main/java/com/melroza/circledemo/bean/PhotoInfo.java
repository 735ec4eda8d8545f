/*
 * Holds the URL of one post image with its accessors; the fields are also public.
 */
package com.melroza.circledemo.bean;

public class PhotoInfo {

    public String ImageUrl;
    public int w;
    public int h;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

}
