package obnelin;

import android.content.Context;
import android.media.AudioManager;

import com.ObneLin.aibabecommunicate.CommunicateApi;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Stand-in for the measuring terminal in the headset jack (a device): it hears each command the
 * phone plays (through the AudioTrack) and answers through what the microphone line (the
 * AudioRecord) reads, with the readings it holds: body, environment and object temperature and
 * humidity in tenths, and its version. A reply is the command's id followed by its values.
 * While no terminal is plugged in, the line gives nothing.
 */
public final class Terminal {
    private static Terminal plugged;
    private final AudioCodec codec = new AudioCodec(4);
    private final AudioCodec.Decoder decoder = codec.new Decoder();
    private final Deque<Short> line = new ArrayDeque<>();
    private final int bodyTemperature, environmentTemperature, humidity, objectTemperature, version;

    public Terminal(int bodyTemperature, int environmentTemperature, int humidity, int objectTemperature, int version) {
        this.bodyTemperature = bodyTemperature;
        this.environmentTemperature = environmentTemperature;
        this.humidity = humidity;
        this.objectTemperature = objectTemperature;
        this.version = version;
    }

    /** Puts the terminal into the jack: a wired headset is on, and the line carries its replies. */
    public void plugIn(Context context) {
        plugged = this;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return read(audioData, offsetInShorts, sizeInShorts);
            }
        });
    }

    /** Leaves the jack empty: no headset, and the microphone line reads nothing. */
    public static void unplug(Context context) {
        plugged = null;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(false);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }
        });
    }

    static void hear(short[] samples, int offset, int count) {
        Terminal terminal = plugged;
        if (terminal == null) return;
        for (int[] command : terminal.decoder.feed(samples, offset, count)) terminal.answer(command[0]);
    }

    private void answer(int id) {
        int[] reply;
        switch (id) {
            case CommunicateApi.MSG_ID_MEASURE_START_BODY_TEMP:
                reply = new int[]{id, bodyTemperature};
                break;
            case CommunicateApi.MSG_ID_MEASURE_START_ENVIRONMENT_TEMP_AND_HUMIDITY:
                reply = new int[]{id, environmentTemperature, humidity};
                break;
            case CommunicateApi.MSG_ID_MEASURE_START_OBJECT_TEMP:
                reply = new int[]{id, objectTemperature};
                break;
            case CommunicateApi.MSG_ID_MEASURE_GET_TERMINAL_VERSION:
                reply = new int[]{id, version};
                break;
            default:
                reply = new int[]{id};
        }
        short[] samples = codec.encode(reply);
        synchronized (line) {
            for (short sample : samples) line.add(sample);
        }
    }

    /** What the microphone line carries: the queued replies, then silence, in real time. */
    private int read(short[] data, int offset, int size) {
        Arrays.fill(data, offset, offset + size, (short) 0);
        synchronized (line) {
            for (int i = 0; i < size && !line.isEmpty(); i++) data[offset + i] = line.poll();
        }
        try {
            Thread.sleep(Math.max(1, Math.min(50, size * 1000L / AudioCodec.SAMPLE_RATE)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return size;
    }
}
