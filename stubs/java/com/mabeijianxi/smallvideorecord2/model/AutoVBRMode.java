package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2 (not served by a registry): a variable bit rate of a quality.
 */
public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode(int crf) {
    }
}
