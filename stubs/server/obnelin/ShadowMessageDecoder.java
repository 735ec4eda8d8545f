package obnelin;

import android.media.AudioFormat;

import com.ObneLin.aibabecommunicate.MessageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

/**
 * Stand-in for the decoder half of the native library libObnelinCommunicate (which can't be had
 * here): the native methods that MessageDecoder declares, with its up-calls. It records mono
 * 16-bit PCM at 44.1 kHz from the microphone line, decodes it with AudioCodec and hands each
 * message up as short words.
 */
@Implements(MessageDecoder.class)
public class ShadowMessageDecoder {
    @RealObject
    private MessageDecoder realObject;
    private AudioCodec.Decoder decoder = new AudioCodec(4).new Decoder();
    private boolean decoding;

    /** No library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void init(int channelCount, int validAmplitudeThreshold, int frameMsWidthPerChip, int activateReceiveFrameCount) {
    }

    /** The stand-in has one receive mode: what was half heard is dropped. */
    @Implementation
    protected void changeReceiveMode() {
        decoder = new AudioCodec(4).new Decoder();
    }

    @Implementation
    protected void obneLinTerminalInOut(boolean inOut) {
        if (!inOut) decoding = false;
    }

    /** Tries the record configuration again until one records. */
    @Implementation
    protected void switchAudioRecordTimer() {
        if (decoding) {
            realObject.stopSwitchAudioRecordTimer();
            return;
        }
        realObject.releaseAudioRecord();
        autoCreateAudioRecord();
    }

    @Implementation
    protected void autoCreateAudioRecord() {
        decoding = realObject.createAudioRecordOne(AudioCodec.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (!decoding) realObject.createAudioRecordFail();
    }

    @Implementation
    protected boolean getDecodingState() {
        return decoding;
    }

    @Implementation
    protected void startSwitchAudioRecordTimer() {
    }

    @Implementation
    protected static int getRecordSampleRate() {
        return AudioCodec.SAMPLE_RATE;
    }

    @Implementation
    protected void decoderProcess(short[] shortBuf, int bufSize) {
        List<int[]> messages = decoder.feed(shortBuf, 0, bufSize);
        for (int[] words : messages) {
            short[] message = new short[words.length];
            for (int i = 0; i < words.length; i++) message[i] = (short) words[i];
            realObject.receiveMsg(message);
        }
    }
}
