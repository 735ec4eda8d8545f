/*
 * Draws each text twice: first the layout as a white outline, then the normal text on top through
 * TextView's own drawing.
 */
package cn.com.belmerio.appui.jyhd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose letters have a white outline, so they read on any background.
 */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // 4dp, e.g. 8 px at density 2; the stroke is centred on the glyph edge, so the fill
            // hides its inner half.
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.save();
            // The layout draws at its own origin, so the canvas is moved past the padding.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The fill pass in super.onDraw needs FILL back; TextView resets the colour to the
            // text colour itself.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
