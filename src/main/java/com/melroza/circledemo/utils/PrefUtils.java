/*
 * Stores a string in the private preferences file named circle; apply writes in the background and
 * reports no failure.
 */
package com.melroza.circledemo.utils;

import android.content.Context;

/**
 * The circle's preferences.
 */
public class PrefUtils {
    private static final String NAME = "circle";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
