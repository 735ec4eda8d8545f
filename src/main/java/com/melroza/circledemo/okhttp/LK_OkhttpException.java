/*
 * Checked exception for failed network requests, carrying only a message.
 */
package com.melroza.circledemo.okhttp;

/**
 * <p>描述：网络请求异常类</p>
 */

public class LK_OkhttpException extends Exception {

    public LK_OkhttpException(String msg) {
        super(msg);
    }
}
