package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2 (not served by a registry): the encoder's settings.
 */
public class BaseMediaBitrateConfig {
    protected String velocity;

    public BaseMediaBitrateConfig setVelocity(String velocity) {
        this.velocity = velocity;
        return this;
    }
}
