package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2 (not served by a registry): the encoder's settings.
 */
public class BaseMediaBitrateConfig {
    public BaseMediaBitrateConfig setVelocity(String velocity) {
        return this;
    }
}
