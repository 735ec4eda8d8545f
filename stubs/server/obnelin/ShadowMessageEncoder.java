package obnelin;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ObneLin.aibabecommunicate.MessageEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the encoder half of the native library libObnelinCommunicate (which can't be had
 * here): the native methods that MessageEncoder declares, with its up-call. A message is encoded
 * by AudioCodec as mono 16-bit PCM at 44.1 kHz, played from a static track on the music stream.
 */
@Implements(MessageEncoder.class)
public class ShadowMessageEncoder {
    @RealObject
    private MessageEncoder realObject;
    private AudioCodec codec = new AudioCodec(4);

    /** No library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void init(int syncBitCount, int valueBitCount, int channelConfig, int mute, int textShowTime, int deviceVolume,
                        int brightnessPower, int muteTimeAfterUnmute, int device) {
        codec = new AudioCodec(syncBitCount);
    }

    @Implementation
    protected int getDefaultSampleRate() {
        return AudioCodec.SAMPLE_RATE;
    }

    @Implementation
    protected int getAudioTrackStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    @Implementation
    protected static int getAudioSendBufSize() {
        return AudioTrack.getMinBufferSize(AudioCodec.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    /** Each byte of the message is one word (0 to 255). */
    @Implementation
    protected short[] encoderProcess(byte[] byteBuf, int byteBufLen, int channelConfig) {
        int[] words = new int[byteBufLen];
        for (int i = 0; i < byteBufLen; i++) words[i] = byteBuf[i] & 0xFF;
        return codec.encode(words);
    }

    /** Asks the Java side to play the message in the one configuration the stand-in uses. */
    @Implementation
    protected boolean sendAudioMsg() {
        return realObject.sendAudioMsgOne(AudioFormat.CHANNEL_OUT_MONO, AudioTrack.MODE_STATIC, AudioManager.STREAM_MUSIC,
                AudioFormat.ENCODING_PCM_16BIT, AudioCodec.SAMPLE_RATE);
    }
}
