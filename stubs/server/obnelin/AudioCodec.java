package obnelin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the audio modulation of the native library libObnelinCommunicate (which can't be
 * had here), used by both ends of the headset line: a message of 16-bit words becomes 16-bit PCM
 * samples at 44.1 kHz, and a stream of samples becomes messages again.
 *
 * A chip is 64 samples of tone (a square wave, 16 samples a period) or of silence. A frame is
 * the sync chips (tone), two silent chips, the word count, the words, and four silent chips; each
 * word is 16 bits, most significant first, each bit two chips (1: tone then silence, 0: silence
 * then tone).
 */
public final class AudioCodec {
    public static final int SAMPLE_RATE = 44100;
    static final int CHIP = 64;
    private static final short AMPLITUDE = 8000;
    private static final int WORD_BITS = 16;
    private final int syncChips;

    public AudioCodec(int syncChips) {
        this.syncChips = syncChips;
    }

    /** The samples of one message. */
    public short[] encode(int[] words) {
        List<Boolean> chips = new ArrayList<>();
        for (int i = 0; i < syncChips; i++) chips.add(true);
        chips.add(false);
        chips.add(false);
        bits(chips, words.length);
        for (int word : words) bits(chips, word);
        for (int i = 0; i < 4; i++) chips.add(false);
        short[] samples = new short[chips.size() * CHIP];
        for (int c = 0; c < chips.size(); c++) {
            if (!chips.get(c)) continue;
            for (int i = 0; i < CHIP; i++) samples[c * CHIP + i] = (i % 16) < 8 ? AMPLITUDE : (short) -AMPLITUDE;
        }
        return samples;
    }

    private static void bits(List<Boolean> chips, int word) {
        for (int b = WORD_BITS - 1; b >= 0; b--) {
            boolean one = ((word >> b) & 1) == 1;
            chips.add(one);
            chips.add(!one);
        }
    }

    /** Hears a stream of samples, in pieces of any size, and hands back each message it completes. */
    public final class Decoder {
        private short[] heard = new short[0];

        public List<int[]> feed(short[] samples, int offset, int size) {
            short[] joined = new short[heard.length + size];
            System.arraycopy(heard, 0, joined, 0, heard.length);
            System.arraycopy(samples, offset, joined, heard.length, size);
            heard = joined;
            List<int[]> messages = new ArrayList<>();
            int start = 0;
            while (true) {
                while (start < heard.length && Math.abs(heard[start]) < AMPLITUDE / 2) start++;
                int head = (syncChips + 2 + 2 * WORD_BITS) * CHIP;
                if (heard.length - start < head) break;
                if (!synced(start)) {
                    start++;
                    continue;
                }
                int at = start + (syncChips + 2) * CHIP;
                int count = word(at);
                int end = at + (1 + count) * 2 * WORD_BITS * CHIP;
                if (heard.length < end) break;
                int[] words = new int[count];
                for (int w = 0; w < count; w++) words[w] = word(at + (1 + w) * 2 * WORD_BITS * CHIP);
                messages.add(words);
                start = end;
            }
            short[] rest = new short[heard.length - start];
            System.arraycopy(heard, start, rest, 0, rest.length);
            heard = rest;
            return messages;
        }

        private boolean synced(int start) {
            for (int c = 0; c < syncChips; c++) if (!tone(start + c * CHIP)) return false;
            return !tone(start + syncChips * CHIP) && !tone(start + (syncChips + 1) * CHIP);
        }

        private int word(int at) {
            int word = 0;
            for (int b = 0; b < WORD_BITS; b++) word = (word << 1) | (tone(at + 2 * b * CHIP) ? 1 : 0);
            return word;
        }

        private boolean tone(int at) {
            long sum = 0;
            for (int i = at; i < at + CHIP; i++) sum += Math.abs(heard[i]);
            return sum / CHIP > AMPLITUDE / 4;
        }
    }
}
