package obnelin;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack, with 16-bit samples written as shorts going to what is plugged into
 * the headset jack.
 */
@Implements(AudioTrack.class)
public class ShadowTerminalAudioTrack extends ShadowAudioTrack {

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        Terminal.hear(audioData, offsetInShorts, sizeInShorts);
        return sizeInShorts;
    }
}
