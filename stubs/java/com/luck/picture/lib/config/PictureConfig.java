package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (not served by a registry): its settings and request code.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int SYSTEM_COMPRESS_MODE = 1;
    public static final int LUBAN_COMPRESS_MODE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
