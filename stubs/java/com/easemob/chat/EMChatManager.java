package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the EaseMob chat SDK's manager (a sign-in service that can't be had here): no chat
 * user is signed in, and a logout always succeeds.
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }
}
