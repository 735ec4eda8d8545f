/*
 * Adapts the decoder's callbacks to one AudioReceiver. Recorder creation, release, pausing and
 * timer stops go to the matching receiver methods. Decoded messages mark reception as working and
 * go to the receiver's listener.
 */
package com.ObneLin.aibabecommunicate;

final class AudioReceiverCallback implements DecoderListener {
    final AudioReceiver audioReceiver;

    AudioReceiverCallback(final AudioReceiver audioReceiver) {
        this.audioReceiver = audioReceiver;
    }

    @Override
    public final void onAudioReceiveStopped(boolean pause) {
        this.audioReceiver.stopAudioReceive(pause);
    }

    @Override
    public final void onMessageDecoded(short[] message) {
        // receiveOk is set true even when no listener is registered. CommunicateApi's retry task
        // then no longer reports a receive failure on that account.
        this.audioReceiver.receiveOk = true;
        if (this.audioReceiver.receiveListener != null) {
            System.out.println("MessageIn: Received Msg: " + message[0]);
            this.audioReceiver.receiveListener.receiveMsg(message);
        }
    }

    @Override
    public final boolean onCreateAudioRecord(int curSampleRate,
            int channelConfig, int audioFormat) {
        return this.audioReceiver.createAudioRecordOne(curSampleRate,
                channelConfig, audioFormat);
    }

    @Override
    public final void onReleaseAudioRecord() {
        this.audioReceiver.releaseAudioRecord();
    }

    @Override
    public final void onStopSwitchTimer() {
        this.audioReceiver.stopSwitchAudioRecordTimer();
    }

    @Override
    public final void onCreateAudioRecordFail() {
        this.audioReceiver.receiveOk = false;
    }
}
