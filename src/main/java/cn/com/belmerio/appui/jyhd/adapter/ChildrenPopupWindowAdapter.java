/*
 * Adapts a list of child records to a list widget, showing each child's name in Android's built-in
 * one-line row and reusing rows the widget hands back.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;

import java.util.List;

/**
 * The children of the user in the child picker, one name a row.
 */
public class ChildrenPopupWindowAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<LoginInfoDTO.ChildinfolistBean> list;

    public ChildrenPopupWindowAdapter(Activity activity, List<LoginInfoDTO.ChildinfolistBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget asks getItem and getView for no position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework layout simple_list_item_1 has a TextView as its root view, which is why a
        // new or reused row is cast straight to TextView below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getChildname());
        return convertView;
    }
}
