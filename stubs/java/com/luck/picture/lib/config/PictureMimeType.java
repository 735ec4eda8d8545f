package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (not served by a registry): the kinds of media it picks.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for an image type such as "image/jpeg", 2 for "video/...", 3 for "audio/...". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return ofVideo();
        if (pictureType != null && pictureType.startsWith("audio")) return ofAudio();
        return ofImage();
    }

    /** The same kinds for a picture type: 1 image, 2 video, 3 audio. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }
}
