package cn.com.belmerio.appui.jyhd.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager whose own scrolling can be turned off, for a list inside a ScrollView.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
