/*
 * Captures microphone audio and feeds it to the native MessageDecoder. The decoder calls back
 * through AudioReceiverCallback to create, release or pause the AudioRecord, to stop the switch
 * timer and to deliver decoded messages to receiveListener. start() resets the flags, has the
 * decoder create the recorder and launches the AudioReceiveRunnable thread. If the decoder is not
 * decoding, it also schedules a once-a-second SwitchRecordTask. stop() ends the thread, cancels
 * the timer and releases the recorder. The receive thread and CommunicateApi's retry task both
 * read stopped, audioReceivePaused and receiveOk.
 */
package com.ObneLin.aibabecommunicate;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Timer;

public final class AudioReceiver {
    public MessageDecoder decoder;
    AudioRecord audioRecord = null;
    private int bufferSizeBytes;
    private int frameFactor;
    private int minBufferSize;
    Thread receiveThread = null;
    short[] receiveBuffer;
    boolean stopped = false;
    private int readBufferLen;
    public Timer switchTimer = null;
    boolean audioReceivePaused = false;
    boolean receiveOk = true;
    MsgReceiveListener receiveListener = null;
    private boolean running = false;
    private DecoderListener receivedMsgListener = new AudioReceiverCallback(
            this);
    Runnable receiveRunnable = new AudioReceiveRunnable(this);

    public AudioReceiver() {
        this.decoder = new MessageDecoder();
        this.decoder.init(2, 3, 16, 12);
        // All decoder callbacks go through receivedMsgListener, so it is registered before start()
        // asks the decoder to create a recorder.
        this.decoder.registerReceivedMsgListener(this.receivedMsgListener);
    }

    private void changeReceiveMode() {
        this.decoder.changeReceiveMode();
    }

    private void createAudioRecordFail() {
        receiveOk = false;
    }

    /**
     * Reached from the decoder through onCreateAudioRecord. It returns true only when a recorder
     * was built, initialised and started. A negative minimum buffer size means AudioRecord
     * rejected the parameters; this only logs and returns false. An init failure or an exception
     * also sets receiveOk to false.
     */
    final boolean createAudioRecordOne(int curSampleRate, int channelConfig,
            int audioFormat) {
        try {
            this.minBufferSize = AudioRecord.getMinBufferSize(curSampleRate,
                    channelConfig, audioFormat);
            if (this.minBufferSize < 0) {
                System.out
                        .println("createAudioRecordOne: mMinAudioReceiveBufferSize<0 curSampleRate="
                                + curSampleRate
                                + " channelConfig="
                                + channelConfig
                                + " audioFormat=" + audioFormat);
            } else {
                this.frameFactor = 1;
                // Small minimum buffers are scaled up. With a 640-byte minimum, frameFactor =
                // 2048/640 + 2 = 5. The recorder then gets 640*16*5 = 51200 bytes, and each read
                // asks for 640*5 = 3200 samples.
                if (this.minBufferSize < 2048) {
                    this.frameFactor = 2048 / this.minBufferSize + 2;
                }
                this.bufferSizeBytes = this.minBufferSize * 16 * this.frameFactor;
                this.audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, curSampleRate,
                        channelConfig, audioFormat, this.bufferSizeBytes);
                if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    this.readBufferLen = this.minBufferSize * this.frameFactor;
                    this.receiveBuffer = null;
                    this.receiveBuffer = new short[this.readBufferLen];
                    this.audioRecord.startRecording();
                    System.out.println("sampleRate = " + curSampleRate
                            + " audioFormat = " + audioFormat
                            + " channelConfig = " + channelConfig);
                    return true;
                }
                this.receiveOk = false;
                System.out.println("createAudioRecordOne: AudioRecord: fail."
                        + " sampleRate = " + curSampleRate + " audioFormat = "
                        + audioFormat + " channelConfig = " + channelConfig);
                // A recorder that failed to initialise is released and cleared, so the receive
                // thread keeps sleeping instead of reading from it.
                this.audioRecord.release();
                this.audioRecord = null;
                return false;
            }
        } catch (Exception e) {
            receiveOk = false;
            System.out.println("createAudioRecordOne: Exception");
        }
        return false;
    }

    private void startSwitchAudioRecordTimer() {
        if (!this.decoder.getDecodingState() && this.switchTimer == null) {
            this.switchTimer = new Timer();
            this.switchTimer.schedule(new SwitchRecordTask(this), 1000L, 1000L);
        }
    }

    /**
     * Does nothing when no timer is running. Clearing the field lets start() schedule a new timer
     * later.
     */
    final void stopSwitchAudioRecordTimer() {
        if (this.switchTimer != null) {
            this.switchTimer.cancel();
            this.switchTimer = null;
        }
    }

    public final synchronized void setReceiveListener(
            MsgReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public final boolean isReceiveOk() {
        return this.receiveOk;
    }

    public final void releaseAudioRecord() {
        if (this.audioRecord != null) {
            this.audioRecord.stop();
            this.audioRecord.release();
            this.audioRecord = null;
        }
    }

    public final void start() {
        this.running = true;
        this.stopped = false;
        this.audioReceivePaused = false;
        this.receiveOk = true;
        // The decoder is told the terminal is in and asked to create the recorder before the
        // thread starts; until a recorder exists, the thread only sleeps.
        this.decoder.obneLinTerminalInOut(true);
        this.decoder.autoCreateAudioRecord();
        this.receiveThread = new Thread(this.receiveRunnable);
        this.receiveThread.start();
        // The first tick comes after 1 s, then one every second, until the decoder reports
        // decoding and stops the timer through onStopSwitchTimer.
        if (!this.decoder.getDecodingState() && this.switchTimer == null) {
            this.switchTimer = new Timer();
            this.switchTimer.schedule(new SwitchRecordTask(this), 1000L, 1000L);
        }
    }

    /**
     * stopped is set first so the receive loop ends. The 20 ms pause and the interrupt cut its 100
     * ms sleep short, and join waits for the thread. Only after that is the recorder released and
     * the buffer dropped.
     */
    public final void stop() {
        this.running = false;
        this.stopped = true;
        this.stopSwitchAudioRecordTimer();
        this.decoder.obneLinTerminalInOut(false);
        if (this.receiveThread != null) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.receiveThread.interrupt();
            try {
                this.receiveThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.receiveThread = null;
        }
        this.releaseAudioRecord();
        this.receiveBuffer = null;
    }

    /**
     * Called by the decoder through onAudioReceiveStopped. Pausing stops the recorder and makes
     * the receive thread sleep instead of reading; resuming restarts recording. audioRecord must
     * be set when this is called.
     */
    public final void stopAudioReceive(boolean pause) {
        this.audioReceivePaused = pause;
        if (pause) {
            this.audioRecord.stop();
        } else {
            this.audioRecord.startRecording();
        }
    }
}
