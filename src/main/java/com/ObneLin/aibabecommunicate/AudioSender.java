/*
 * Plays encoded messages through an AudioTrack. sendMsg stores the bytes and marks a send as
 * pending. The AudioSendRunnable thread then calls sendAudioMsg, which frees the previous track
 * and equalizer and asks the native MessageEncoder to send. The encoder calls back through
 * AudioSenderCallback into sendAudioMsgOne with track settings, and that method encodes the stored
 * bytes and plays them. The class also manages the stream volume: start() raises it to the maximum
 * and remembers the prior level, and restoreDefaultMusicVolume puts a default level back.
 */
package com.ObneLin.aibabecommunicate;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Build;

public final class AudioSender {
    AudioTrack audioTrack;
    private int trackBufferSize;
    private short[] encodedBuf;
    private MediaPlayer mediaPlayer;
    private int streamType;
    private AudioManager audioManager;
    private int maxVolume = 0;
    private int defaultVolume = 0;
    private int reservedInt = 0;
    private Equalizer equalizer;
    Thread sendThread = null;
    private int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * stopped and resendPending are volatile because the send thread polls them while other
     * threads set them.
     */
    volatile boolean stopped = false;
    volatile int resendPending = 0;
    /**
     * True from track setup until a write finishes in full. sendAudioMsg releases the track first
     * while this is still set.
     */
    public boolean sending = false;
    private byte[] messageBytes = null;
    private EncoderListener sendMsgListener = new AudioSenderCallback(this);
    Runnable sendRunnable = new AudioSendRunnable(this);
    private MessageEncoder encoder;

    public AudioSender(Context context) {
        this.encoder = new MessageEncoder();
        this.encoder.init(4, 12, 0, 1, 3, 1, 0, 2, 3);
        this.encoder.registerReceivedMsgListener(this.sendMsgListener);
        // Every volume read and write in this class uses the stream type the encoder reports.
        this.streamType = this.encoder.getAudioTrackStreamType();
        this.audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.maxVolume = this.audioManager.getStreamMaxVolume(this.streamType);
        this.defaultVolume = this.audioManager.getStreamVolume(this.streamType);
        // A device already at full volume is lowered to half, so the remembered default differs
        // from the maximum. With a maximum of 15, the stream is set to 7.
        if (this.defaultVolume == this.maxVolume) {
            this.defaultVolume = this.maxVolume / 2;
            this.audioManager.setStreamVolume(this.streamType,
                    this.defaultVolume, 0);
        }
    }

    private void resetMaxVolume() {
        this.maxVolume = this.audioManager.getStreamMaxVolume(this.streamType);
        this.defaultVolume = this.audioManager
                .getStreamVolume(this.streamType);
        this.audioManager.setStreamVolume(this.streamType,
                this.maxVolume - 5, 0);
        this.audioManager.setStreamVolume(this.streamType, this.maxVolume, 0);
        if (this.audioManager.getStreamVolume(this.streamType) != this.maxVolume) {
            this.audioManager.setStreamVolume(this.streamType, this.maxVolume,
                    1);
        }
        System.out.println("setMaxMusicVolume: defaultMusicVolume="
                + this.defaultVolume + "to maxMusicVolume=" + this.maxVolume);
    }

    /**
     * Puts the stream back at maxVolume if something changed it. The first attempt uses no flags;
     * if that did not take, it tries again with flag 1, AudioManager.FLAG_SHOW_UI.
     */
    private void restoreVolumeIfChanged() {
        if (this.audioManager.getStreamVolume(this.streamType) != this.maxVolume) {
            this.audioManager.setStreamVolume(this.streamType, this.maxVolume,
                    0);
        }
        if (this.audioManager.getStreamVolume(this.streamType) != this.maxVolume) {
            this.audioManager.setStreamVolume(this.streamType, this.maxVolume,
                    1);
        }
    }

    private void releaseEqualizer() {
        // Equalizer exists from API 9 (Gingerbread), matching the check that guards its creation
        // in sendAudioMsgOne.
        if ((this.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) && this.equalizer != null) {
            this.equalizer.release();
            this.equalizer = null;
        }
    }

    /**
     * Also clears sending, so the next sendAudioMsg does not release the track a second time.
     */
    private void releaseTrack() {
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        this.sending = false;
    }

    /**
     * A default equal to the maximum becomes half of it, so a maximum of 15 gives 7.
     */
    public final void restoreDefaultMusicVolume() {
        if (this.defaultVolume == this.maxVolume) {
            this.defaultVolume = this.maxVolume / 2;
        }
        this.audioManager.setStreamVolume(this.streamType,
                this.defaultVolume, 0);
        System.out
                .println("restoreDefaultMusicVolume: defaultMusicVolume="
                        + this.defaultVolume);
    }

    /**
     * The pending count is set to 1 rather than increased, so repeated calls before the thread
     * checks still give a single send of the stored bytes.
     */
    public final void resendMessage() {
        restoreVolumeIfChanged();
        this.resendPending = 1;
        System.out.println("sendMsgAgain");
    }

    /**
     * Runs on the send thread. It frees the equalizer and any previous track so the encoder's
     * callback can build new ones. The result is whatever the native encoder returns.
     */
    public final boolean sendAudioMsg() {
        if (this.sending) {
            this.releaseTrack();
        }
        this.releaseEqualizer();
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        return this.encoder.sendAudioMsg();
    }

    /**
     * Called by the encoder through AudioSenderCallback. It returns false when the settings give
     * no valid minimum buffer, when no message is stored, when encoding yields null or when the
     * track fails to initialise. It returns true only when the whole encoded buffer was written.
     */
    public final boolean sendAudioMsgOne(int dstChannelConfig, int dstMode,
            int streamType, int encoding, int sampleRate) {
        boolean result = false;
        int trackMinBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                dstChannelConfig, encoding);
        if (trackMinBufferSize < 0) {
            return result;
        }
        if (this.messageBytes == null) {
            return result;
        }

        this.encodedBuf = this.encoder.encoderProcess(this.messageBytes,
                this.messageBytes.length, dstChannelConfig);
        if (this.encodedBuf == null) {
            return result;
        }
        // The track buffer is the larger of the encoded length and the minimum, and a static track
        // gets four times that. For example, 3000 encoded samples with a 4096 minimum give 4096 *
        // 4 = 16384.
        trackBufferSize = encodedBuf.length;
        if (encodedBuf.length > trackMinBufferSize) {
            trackBufferSize = encodedBuf.length;
        } else {
            trackBufferSize = trackMinBufferSize;
        }
        if (dstMode == AudioTrack.MODE_STATIC) {
            trackBufferSize *= 4;
        }

        this.audioTrack = new AudioTrack(streamType, sampleRate,
                dstChannelConfig, encoding, trackBufferSize, dstMode);
        if (this.audioTrack == null) {
            return result;
        }
        int state = this.audioTrack.getState();
        if (state == AudioTrack.STATE_UNINITIALIZED) {

            System.out.println("audio initial fail");

            this.audioTrack.release();
            this.audioTrack = null;
            return result;
        }
        // The equalizer is bound to this track's audio session. releaseEqualizer frees it before
        // the next send or on stop.
        if (this.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
            this.equalizer = new Equalizer(0, this.audioTrack
                    .getAudioSessionId());
            this.equalizer.setEnabled(true);
        }
        this.sending = true;

        int bufferWriteResult;

        // Static tracks are filled before play(); streaming tracks are written after.
        if (dstMode == AudioTrack.MODE_STATIC) {
            bufferWriteResult = this.audioTrack.write(this.encodedBuf, 0,
                    this.encodedBuf.length);
            this.audioTrack.setStereoVolume(1f, 1f);
            this.audioTrack.play();
        } else {
            this.audioTrack.setStereoVolume(1f, 1f);
            this.audioTrack.play();
            bufferWriteResult = this.audioTrack.write(this.encodedBuf, 0,
                    this.encodedBuf.length);
        }
        // A full write clears sending but keeps the track; the next sendAudioMsg or stop()
        // releases it. A short write releases the track at once.
        if (bufferWriteResult == this.encodedBuf.length) {
            this.sending = false;
            result = true;
            System.out.println("success send: write PCM_Byte = "
                    + bufferWriteResult + " channelConfig = " + dstChannelConfig
                    + " trackMode = " + dstMode);
        } else {
            this.releaseTrack();
            System.out.println("fail send write PCM_Byte: " + bufferWriteResult);
        }
        return result;
    }

    /**
     * The array is kept by reference and sent again on each resendMessage until the next sendMsg
     * replaces it.
     */
    public final void sendMsg(byte[] msg) {
        this.messageBytes = msg;
        restoreVolumeIfChanged();
        this.resendPending = 1;
    }

    public final void start() {

        this.stopped = false;
        // The current level is remembered as the default before the stream is set to max-5 and
        // then to max. If the stream still did not reach max, it is set again with flag 1.
        this.maxVolume = this.audioManager.getStreamMaxVolume(this.streamType);
        this.defaultVolume = this.audioManager
                .getStreamVolume(this.streamType);
        this.audioManager.setStreamVolume(this.streamType,
                this.maxVolume - 5, 0);
        this.audioManager.setStreamVolume(this.streamType, this.maxVolume, 0);
        if (this.audioManager.getStreamVolume(this.streamType) != this.maxVolume) {
            this.audioManager.setStreamVolume(this.streamType, this.maxVolume,
                    1);
        }
        System.out.println("setMaxMusicVolume: defaultMusicVolume="
                + this.defaultVolume + "to maxMusicVolume=" + this.maxVolume);
        // The thread starts first, then a one-byte zero-filled message is queued for it to send on
        // its next check; start() then blocks for 260 ms.
        this.sendThread = new Thread(this.sendRunnable);
        this.sendThread.start();
        this.sendMsg(new byte[1]);

        try {
            Thread.sleep(260);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * The default volume is restored only when a wired headset is plugged in. The thread is
     * interrupted and joined before the equalizer and the track are released.
     */
    public final void stop() {
        // stopped is set before the interrupt, so the loop ends once its sleep is cut short. join
        // returns only after the thread is done, so the track is not released during a send.
        this.stopped = true;

        if (this.sendThread != null) {
            if (this.audioManager.isWiredHeadsetOn()) {
                this.restoreDefaultMusicVolume();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.sendThread.interrupt();
            try {
                this.sendThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.sendThread = null;
        }

        this.releaseEqualizer();
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        this.encodedBuf = null;
    }
}
