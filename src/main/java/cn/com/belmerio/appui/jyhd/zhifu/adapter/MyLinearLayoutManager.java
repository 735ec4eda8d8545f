package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The layout of a list nested in a row: it takes the height of all its items and does not scroll
 * by itself.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
