package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

/**
 * Stand-in for small-video-record2 (not served by a registry): which phone this is.
 */
public class DeviceUtils {
    public static boolean isZte() {
        return "ZTE".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
