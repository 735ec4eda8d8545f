package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2 (not served by a registry): where its videos go.
 */
public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    /** The FFmpeg library it would load is not needed by the stand-in. */
    public static void initialize(boolean debug, String logPath) {
    }
}
