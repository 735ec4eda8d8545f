package com.melroza.circledemo;

import android.app.Application;
import android.content.Context;

/**
 * The circle's application: it keeps the context that the circle's helpers reach statically.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
