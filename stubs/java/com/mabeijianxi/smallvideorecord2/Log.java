package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2 (not served by a registry): its log.
 */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
