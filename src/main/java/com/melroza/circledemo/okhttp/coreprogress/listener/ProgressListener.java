/*
 * Callback that reports progress against a total, plus whether the transfer has finished.
 */
package com.melroza.circledemo.okhttp.coreprogress.listener;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
