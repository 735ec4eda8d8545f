/*
 * Bridges progress reported on a network thread to main-thread callbacks. Each report is posted as
 * one task that runs the start, progress and finish hooks in that order.
 */
package testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import com.melroza.circledemo.okhttp.coreprogress.listener.ProgressListener;

/**
 * A progress listener whose callbacks run on the main thread: onUIStart with the first report,
 * onUIProgress with each, onUIFinish with the last.
 */
public abstract class UIProgressListener implements ProgressListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This flag is set on the reporting thread and never reset, so one listener instance gets
     * onUIStart only once, even across several uploads.
     */
    private boolean started;

    @Override
    public void onProgress(final long progress, final long total, final boolean done) {
        // Whether a report is first is decided when it arrives, not when its task runs.
        final boolean first = !started;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A single report that is already done calls all three hooks, in this order.
                if (first) onUIStart(progress, total, done);
                onUIProgress(progress, total, done);
                if (done) onUIFinish(progress, total, done);
            }
        });
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
