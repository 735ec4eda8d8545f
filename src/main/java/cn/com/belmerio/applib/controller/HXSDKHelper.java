package cn.com.belmerio.applib.controller;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The app's link to the chat SDK: one helper for the whole app, made by the application, with
 * the app's model of the chat data.
 */
public abstract class HXSDKHelper {
    private static HXSDKHelper me;

    protected HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public abstract Object getModel();

    /**
     * Signs the chat user out; the callback tells how it went.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }
}
