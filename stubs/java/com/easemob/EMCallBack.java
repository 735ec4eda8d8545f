package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK (a sign-in service that can't be had here): the callback of
 * its calls.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
