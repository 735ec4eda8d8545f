package com.test.circlepublishdemo.videocompress;

/**
 * The video compressor of the publish screen; the compression itself is SmallVideoCompress's.
 */
public class Compressor {
}
