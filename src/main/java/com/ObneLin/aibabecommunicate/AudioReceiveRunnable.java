/*
 * Body of the receive thread. It loops until the receiver is stopped, reads microphone samples
 * into the receiver's buffer and passes each read to the native decoder.
 */
package com.ObneLin.aibabecommunicate;

import android.media.AudioRecord;

final class AudioReceiveRunnable implements Runnable {
    final AudioReceiver receiver;

    AudioReceiveRunnable(final AudioReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        while (!this.receiver.stopped) {
            // While reception is paused or no recorder exists yet, the loop sleeps 100 ms instead
            // of reading.
            if (!this.receiver.audioReceivePaused
                    && this.receiver.audioRecord != null) {
                int bufferReadResult = this.receiver.audioRecord.read(
                        this.receiver.receiveBuffer, 0,
                        this.receiver.receiveBuffer.length);
                // A bad-value or empty read marks reception as failed and skips decoding; the
                // message is logged only when receiveOk changes.
                if ((bufferReadResult == AudioRecord.ERROR_BAD_VALUE)
                        || (bufferReadResult == 0)) {
                    if (this.receiver.receiveOk) {
                        this.receiver.receiveOk = false;
                        System.out.println("receiveProcessor: fail");
                    }
                    continue;
                }
                this.receiver.decoder.decoderProcess(
                        this.receiver.receiveBuffer, bufferReadResult);
                continue;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {

            }
        }
    }
}
