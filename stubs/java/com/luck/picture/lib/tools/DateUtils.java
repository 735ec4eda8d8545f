package com.luck.picture.lib.tools;

import java.util.Locale;

/**
 * Stand-in for PictureSelector (not served by a registry): a duration as the picker shows it.
 */
public class DateUtils {
    /** Milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
