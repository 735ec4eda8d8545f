/*
 * Formats a file's size in megabytes: 1572864 bytes gives 1572864/1024/1024 = 1.5, returned as
 * "1.5MB". A missing file gives "0 MB".
 */
package com.test.circlepublishdemo;

import java.io.File;

public class FileSizeUtil {
    /**
     * 获取指定文件大小
     *
     * @param path
     * @return
     */
    public static String getFileSize(String path) {
        File file=new File(path);
        long size = 0;
        if (file.exists()){
            size = file.length();
        }else{
            return "0 MB";
        }
        double bb=size/1024f/1024f;
        return String.format("%.1f", bb) + "MB";

    }

}
