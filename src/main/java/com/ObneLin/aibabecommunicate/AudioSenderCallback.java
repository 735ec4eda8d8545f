/*
 * Forwards the encoder's send request and track settings to AudioSender.sendAudioMsgOne. It
 * returns whether the whole encoded message was written.
 */
package com.ObneLin.aibabecommunicate;

final class AudioSenderCallback implements EncoderListener {
    final AudioSender audioSender;

    AudioSenderCallback(final AudioSender audioSender) {
        this.audioSender = audioSender;
    }

    public final boolean onSendAudioMsg(int dstChannelConfig, int dstMode,
            int streamType, int encoding, int sampleRate) {

        return this.audioSender.sendAudioMsgOne(dstChannelConfig, dstMode,
                streamType, encoding, sampleRate);
    }
}
