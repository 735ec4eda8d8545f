/*
 * Extends the platform media controller with a translucent bar at its top holding three text
 * views: title, time and battery. The constructor builds the bar before anchoring, and the setters
 * change the texts at any time afterwards.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

/**
 * The player's controls with a bar above them: the camera's name, the clock and the battery.
 */
public class MyMediaController extends MediaController {
    private final LinearLayout infoBar;
    private final TextView fileName, time, battery;

    public MyMediaController(Context context, VideoView videoView, Activity activity, String title) {
        super(context);
        infoBar = new LinearLayout(context);
        // 0x99 alpha over black: a partly see-through backdrop.
        infoBar.setBackgroundColor(0x99000000);
        // Each call appends to the bar, so this order fixes the left-to-right order: name, time,
        // battery.
        fileName = text(context, title);
        time = text(context, "");
        battery = text(context, "");
        setMediaPlayer(videoView);
        setAnchorView(videoView);
    }

    private TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 8, 16, 8);
        view.setText(value);
        infoBar.addView(view);
        return view;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // Anchoring again may rebuild the controller's children; adding the bar only when it has
        // no parent keeps it from appearing twice.
        if (infoBar.getParent() == null) {
            addView(infoBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setFileName(String name) {
        fileName.setText(name);
    }

    public void setTime(String value) {
        time.setText(value);
    }

    public void setBattery(String value) {
        // Appends the sign, so "80" shows as "80%".
        battery.setText(value + "%");
    }
}
