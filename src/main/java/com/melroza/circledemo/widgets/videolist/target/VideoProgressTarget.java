/*
 * Drives a CircularProgressBar from the download callbacks of the ProgressTarget base, which wraps
 * a VideoLoadTarget. The bar is shown at zero on connecting, set to a whole percentage while
 * downloading, and hidden on delivery.
 */
package com.melroza.circledemo.widgets.videolist.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;

public class VideoProgressTarget extends ProgressTarget<String, File> {
    private final CircularProgressBar progress;

    public VideoProgressTarget(VideoLoadTarget target, CircularProgressBar progress) {
        super(target);
        this.progress = progress;
    }

    @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override public void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public float getGranualityPercentage() {
        return 0.1f;
    }

    @Override
    protected void onConnecting() {
        progress.setVisibility(View.VISIBLE);
        // Resets to 0 so a reused bar does not show the value left from an earlier load.
        progress.setProgress(0);
        Log.d("wzz-----onConnecting", "onConnecting");
    }

    @Override
    protected void onDownloading(long bytesRead, long expectedLength) {
        // Multiplies before dividing in long arithmetic so the fraction is not truncated to 0. For
        // example, 2,500 of 10,000 bytes gives 250,000 / 10,000 = 25. A zero expectedLength throws
        // ArithmeticException.
        progress.setProgress((int) (100 * bytesRead / expectedLength));
        Log.d("wzz-----onDownloading", (int) (100 * bytesRead / expectedLength) + "");
    }

    @Override
    protected void onDownloaded() {
        Log.d("wzz-----onDownloaded", "onDownloaded");

    }

    @Override
    protected void onDelivered() {
        // Hides the bar once the file is handed over; onDownloaded leaves it visible.
        progress.setVisibility(View.GONE);
        Log.d("wzz-----onDelivered", "onDelivered");

    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {

    }
}
