package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Stand-in for PictureSelector's player (not served by a registry): plays a video or a sound
 * file with Android's VideoView.
 */
public class PicturePlayActivity extends Activity {
    static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoPath(getIntent().getStringExtra(EXTRA_PATH));
        video.start();
    }
}
