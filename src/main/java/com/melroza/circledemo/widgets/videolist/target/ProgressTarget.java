/*
 * Decorates a Glide Target. load runs an OkHttp download on its own thread, writes the bytes to a
 * cache file, and posts each progress step, the completion and any failure to the main thread
 * through one handler, where the wrapped target receives the file. Subclasses supply the four
 * hooks and may change the reporting step. Every other Target call goes straight to the wrapped
 * target, so Glide's sizing and lifecycle stay with it.
 */
package com.melroza.circledemo.widgets.videolist.target;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melroza.circledemo.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request.Builder;
import okhttp3.Response;

/**
 * Loads a file from its address with progress: onConnecting, onDownloading as the bytes come
 * (each time at least getGranualityPercentage percent more), onDownloaded, then the file goes to
 * the wrapped target and onDelivered follows. The Glide target methods hand on to the wrapped
 * target.
 */
public abstract class ProgressTarget<T, Z> implements Target<Z> {
    /**
     * One client for all instances, so every download shares its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Target<Z> target;
    /**
     * Every hook and every call to the wrapped target is posted here, so those calls run on the
     * main thread even though the bytes are read on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressTarget(Target<Z> target) {
        this.target = target;
    }

    /**
     * The minimum rise in percent between two onDownloading calls; subclasses override it to
     * report more or less often.
     */
    public float getGranualityPercentage() {
        return 1.0f;
    }

    protected abstract void onConnecting();

    protected abstract void onDownloading(long bytesRead, long expectedLength);

    protected abstract void onDownloaded();

    protected abstract void onDelivered();

    /** Loads the file at the address into the cache, then delivers it. */
    @SuppressWarnings("unchecked")
    public void load(final T model) {
        // Runs on the caller's thread, synchronously, before the download thread exists.
        onConnecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache file name comes from the model's hash, so two loads of the same
                // address write to the same file.
                final File file = new File(MyApplication.getContext().getCacheDir(), "video_" + Integer.toHexString(model.hashCode()));
                try (Response response = CLIENT.newCall(new Builder().url(model.toString()).build()).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long read = 0;
                        // Starting far below zero makes the first chunk always pass the step test.
                        // With an unknown length, total is -1 and percent stays 0, so only that
                        // first chunk is reported.
                        float reported = -100;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            float percent = total > 0 ? 100f * read / total : 0;
                            // With a step of 1 and a total of 1,000,000 bytes, 8192-byte chunks
                            // give 0.82% (reported), then 1.64% (only 0.82 above the last report,
                            // so skipped), then 2.46% (reported). read == total forces a final
                            // report at 100% even when the step is not reached.
                            if (percent - reported >= getGranualityPercentage() || read == total) {
                                reported = percent;
                                // A final copy of the running count is made for the posted
                                // Runnable, since read keeps changing.
                                final long bytes = read;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDownloading(bytes, total);
                                    }
                                });
                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloaded();
                            // The unchecked cast hands the File on as Z. This matches File targets
                            // such as VideoLoadTarget, and the three calls run in this order in
                            // one main-thread task.
                            target.onResourceReady((Z) file, null);
                            onDelivered();
                        }
                    });
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On a non-success status or a read or write error, only the wrapped
                            // target hears of it: onDownloaded and onDelivered are not called.
                            target.onLoadFailed(null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * From here down, every Target method passes unchanged to the wrapped target.
     */
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        target.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, @Nullable Transition<? super Z> transition) {
        target.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        target.onLoadCleared(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        target.getSize(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        target.removeCallback(cb);
    }

    @Override
    public void setRequest(@Nullable Request request) {
        target.setRequest(request);
    }

    @Nullable
    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }
}
