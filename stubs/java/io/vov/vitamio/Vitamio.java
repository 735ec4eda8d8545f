package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio (not served by a registry): its decoders are Android's own here, so there
 * is nothing to load.
 */
public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
