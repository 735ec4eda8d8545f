/*
 * Each second calls the native decoder's switchAudioRecordTimer while holding the AudioReceiver's
 * lock. An exception is only logged, so the timer keeps running.
 */
package com.ObneLin.aibabecommunicate;

import java.util.TimerTask;

final class SwitchRecordTask extends TimerTask {
    final AudioReceiver receiver;

    SwitchRecordTask(final AudioReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        synchronized (this.receiver) {
            try {
                this.receiver.decoder.switchAudioRecordTimer();
            } catch (Exception e) {
                System.out.println("switchAudioRecordTimer: Exception");
            }
        }
    }
}
