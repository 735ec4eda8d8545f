package com.melroza.circledemo.photoCompress;

import com.melroza.circledemo.MyApplication;

import java.io.File;

/**
 * The folder of the compressed copies of the photos to publish.
 */
public class PathUtils {
    public static String getPath() {
        File dir = new File(MyApplication.getContext().getCacheDir(), "compress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
