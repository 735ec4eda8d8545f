package testlibrary.hylk.com.loginlibrary.utils;

import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

/**
 * The login library's toast; the app's ToastUtils shows it.
 */
public class LK_ToastUtil {
    public static void show(String msg) {
        ToastUtils.getInstance().show(msg);
    }
}
