package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for small-video-record2 (not served by a registry): compressing a video needs its
 * FFmpeg library, beyond a stand-in's reach, so it hands back a playable copy of the video in the
 * video folder, with no thumbnail.
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        File source = new File(config.getVideoPath());
        File dir = new File(JianXiCamera.getVideoCachePath());
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return new OnlyCompressOverBean(source.getAbsolutePath(), null);
        }
        return new OnlyCompressOverBean(copy.getAbsolutePath(), null);
    }
}
