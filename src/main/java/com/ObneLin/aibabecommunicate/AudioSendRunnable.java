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
            // Each pending request triggers one sendAudioMsg. The request is taken before the send,
            // so one made during the send stays pending. When nothing is pending, the thread
            // sleeps 100 ms between checks.
            if (audioSender.resendPending > 0) {
                audioSender.resendPending -= 1;
                audioSender.sendAudioMsg();
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
