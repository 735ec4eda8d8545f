/*
 * Reserves space after each row of a RecyclerView in getItemOffsets, then paints a line into that
 * space in onDraw, using the stored thickness and a paint of the given colour.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of the given thickness and colour between the rows of a list; the orientation is
 * that of the lines (HORIZONTAL: a line under each row).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final boolean horizontalLines;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Only HORIZONTAL gives lines under rows; any other value gives lines at the right of each
        // item.
        this.horizontalLines = orientation == LinearLayoutManager.HORIZONTAL;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (horizontalLines) outRect.set(0, 0, 0, dividerHeight);
        else outRect.set(0, 0, dividerHeight, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children now laid out are drawn, the last one included, so a line also follows
        // the final row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontalLines) {
                // Spans the list between its side paddings; with thickness 2 and a child bottom at
                // 100, the rectangle covers y 100 to 102.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
