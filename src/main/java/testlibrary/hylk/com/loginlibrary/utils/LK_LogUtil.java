package testlibrary.hylk.com.loginlibrary.utils;

import android.util.Log;

/**
 * Debug log of the login library.
 */
public class LK_LogUtil {
    private static final String TAG = "LK";

    public static void D(String msg) {
        Log.d(TAG, msg);
    }
}
