/*
 * ViewPager subclass that wraps both touch entry points in try/catch, so an exception from the
 * base pager's touch handling is swallowed and reported as an unhandled event.
 */
package cn.com.belmerio.appui.jyhd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagers extends ViewPager {


    public ViewPagers(Context context) {
        super(context);
    }

    public ViewPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts false, so after a swallowed exception the pager does not intercept and the child
        // view keeps the gesture.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // ignore touch errors from the pager
        }
        return result;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            // ignore invalid pointer index errors
        }
        return result;

    }

}
