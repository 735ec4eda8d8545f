/*
 * Looks up the eight views of one check row once per inflated row and gives both nested lists a
 * horizontal LinearLayoutManager, so the outer adapter only sets texts, icons, visibility and
 * nested adapters when binding.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

/**
 * Views of one health check row: type, time, temperature, and the photo and symptom lists.
 */
class JiaZhangChenJianViewHolder extends RecyclerView.ViewHolder {
    TextView jz_tj_type;
    ImageView ti_type_icon;
    TextView tj_jz_time;
    TextView tj_jz_tiwen;
    RecyclerView jz_tj_tupian_list;
    TextView tv_tp_text;
    RecyclerView jz_tj_zhengzhuang_list;
    TextView tv_zz_text;

    public JiaZhangChenJianViewHolder(View itemView) {
        super(itemView);
        jz_tj_type = (TextView) itemView.findViewById(R.id.jz_tj_type);
        ti_type_icon = (ImageView) itemView.findViewById(R.id.ti_type_icon);
        tj_jz_time = (TextView) itemView.findViewById(R.id.tj_jz_time);
        tj_jz_tiwen = (TextView) itemView.findViewById(R.id.tj_jz_tiwen);
        jz_tj_tupian_list = (RecyclerView) itemView.findViewById(R.id.jz_tj_tupian_list);
        tv_tp_text = (TextView) itemView.findViewById(R.id.tv_tp_text);
        jz_tj_zhengzhuang_list = (RecyclerView) itemView.findViewById(R.id.jz_tj_zhengzhuang_list);
        tv_zz_text = (TextView) itemView.findViewById(R.id.tv_zz_text);
        // A RecyclerView lays out nothing without a layout manager; setting one here, once per
        // holder, means each nested adapter set at bind time shows its items side by side in a
        // single row.
        jz_tj_tupian_list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        jz_tj_zhengzhuang_list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
