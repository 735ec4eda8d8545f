/*
 * Keeps only the video path; the other builder settings are ignored here, though the library
 * applies them.
 */
package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2 (not served by a registry): what to compress.
 */
public class LocalMediaConfig {
    private final String videoPath;

    private LocalMediaConfig(Buidler buidler) {
        videoPath = buidler.videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public static class Buidler {
        private String videoPath;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public Buidler doH264Compress(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
