/*
 * onCreate fixes the setup order for every publish screen: the layout is set first, then the
 * subclass's presenter, then its views. Each subclass only supplies the three abstract steps. Two
 * helpers are available to subclasses: one colours the status bar, the other shows a centred toast
 * with an icon.
 */
package com.test.circlepublishdemo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the publish screens: the screen's layout, then its presenter and its views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, or findViewById in that step would find
        // nothing.
        setContentView(getLayoutId());
        // The presenter is created before the views, so initView can already use it.
        initPresenter();
        initView();
    }

    /** The status bar in the app's colour. */
    protected void SetStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21; on older devices the bar is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
    }

    /** A toast with an icon above its text. */
    public void showToastWithImg(String text, int res) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // These paddings are raw pixels, not dp, so the toast looks smaller on dense screens.
        layout.setPadding(32, 24, 32, 24);
        // 0xCC000000 is black at alpha 0xCC, about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(this);
        icon.setImageResource(res);
        layout.addView(icon);
        TextView message = new TextView(this);
        message.setText(text);
        message.setTextColor(0xFFFFFFFF);
        layout.addView(message);
        // The custom layout replaces the toast's default view; the application context lets the
        // toast outlive the activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
