package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Vitamio's VideoView (not served by a registry): Android's own VideoView and
 * MediaPlayer play the stream.
 */
public class VideoView extends android.widget.VideoView {
    public static final int VIDEO_LAYOUT_SCALE = 1;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Android's player chooses its own quality. */
    public void setVideoQuality(int quality) {
    }

    /** The view fills its layout; a new layout is asked for. */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }
}
