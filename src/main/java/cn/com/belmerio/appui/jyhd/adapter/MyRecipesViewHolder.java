/*
 * Caches a recipe row's name text and its AutoWrapView, found once by id when the holder is built,
 * so binding code skips repeated lookups.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.widget.AutoWrapView;

class MyRecipesViewHolder extends RecyclerView.ViewHolder {
    TextView tv_cname;
    AutoWrapView my_auto_view_sp;


    public MyRecipesViewHolder(View itemView) {
        super(itemView);
        tv_cname = (TextView) itemView.findViewById(R.id.tv_zaocanname);
        my_auto_view_sp = (AutoWrapView) itemView.findViewById(R.id.my_auto_view_sps);
    }
}
