/*
 * Shows short toasts through one shared instance, using the application context so callers need no
 * Context of their own.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.widget.Toast;

import cn.com.belmerio.appui.DemoApplication;

public class ToastUtils {
    private static ToastUtils instance = null;
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                instance = new ToastUtils();
            }
        }
        return instance;
    }
    public void show(String str) {
        Toast.makeText(DemoApplication.getInstance().getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
}
