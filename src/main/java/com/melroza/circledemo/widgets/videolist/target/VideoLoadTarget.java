/*
 * Receives the downloaded video file, for example as the target that ProgressTarget wraps, and
 * plays it in the given view from its absolute path.
 */
package com.melroza.circledemo.widgets.videolist.target;

import android.widget.VideoView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Plays a loaded video file in its view.
 */
public class VideoLoadTarget extends SimpleTarget<File> {
    private final VideoView videoView;

    public VideoLoadTarget(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        videoView.setVideoPath(resource.getAbsolutePath());
        // Playback starts as soon as the file arrives. The transition argument is ignored.
        videoView.start();
    }
}
