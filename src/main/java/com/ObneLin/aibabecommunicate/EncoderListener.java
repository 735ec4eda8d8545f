/*
 * Callback through which the encoder asks for one encoded message to be played.
 */
package com.ObneLin.aibabecommunicate;

public interface EncoderListener {
    public boolean onSendAudioMsg(int dstChannelConfig, int dstMode,
            int streamType, int encoding, int sampleRate);
}
