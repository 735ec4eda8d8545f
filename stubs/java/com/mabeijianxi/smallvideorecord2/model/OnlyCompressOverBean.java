package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2 (not served by a registry): the video made and its thumbnail.
 */
public class OnlyCompressOverBean {
    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
