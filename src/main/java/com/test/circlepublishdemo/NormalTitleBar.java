/*
 * A text view used as a screen's title bar; setTitleText only changes the shown text.
 */
package com.test.circlepublishdemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar of a publish screen.
 */
public class NormalTitleBar extends TextView {

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}
