package com.ObneLin.aibabecommunicate;

final class AudioSendRunnable implements Runnable {
    final AudioSender audioSender;

    AudioSendRunnable(AudioSender audioSender) {
        this.audioSender = audioSender;
    }

    @Override
    public final void run() {
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        while (!audioSender.stopped) {
            // Each pending request triggers one sendAudioMsg. When nothing is pending, the thread
            // sleeps 100 ms between checks.
            if (audioSender.resendPending > 0) {
                audioSender.sendAudioMsg();
                audioSender.resendPending -= 1;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
