/*
 * Shows toasts through the application context, so a caller needs no activity; the two methods
 * differ only in how long the toast stays.
 */
package com.melroza.circledemo.utils;

import android.widget.Toast;

import com.melroza.circledemo.MyApplication;

/**
 * Short and long toasts through the application context.
 */
public class ToastUtil {
    public static void showShort(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
