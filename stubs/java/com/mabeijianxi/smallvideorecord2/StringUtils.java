package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2 (not served by a registry): a text test.
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
