/*
 * Binds a list of check records to rows in a RecyclerView. Each row shows a label and icon picked
 * from an integer check type, a formatted check time and a temperature with a ℃ suffix. It can
 * also show nested photo and symptom lists, each handed to its own child adapter. setData swaps
 * the whole list and redraws every row, and a null list counts as zero rows.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.JiaZhangChenJianDTO;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;

import java.util.List;

public class JiaZhangChenJianAdapter extends RecyclerView.Adapter<JiaZhangChenJianViewHolder> {
    public List<JiaZhangChenJianDTO.JiaZhangChenJianBean> list;
    public Activity activity;

    public JiaZhangChenJianAdapter(Activity activity, List<JiaZhangChenJianDTO.JiaZhangChenJianBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference instead of copying it. A null list is accepted and shows
     * no rows.
     */
    public void setData(List<JiaZhangChenJianDTO.JiaZhangChenJianBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public JiaZhangChenJianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiaZhangChenJianViewHolder(LayoutInflater.from(activity).inflate(R.layout.jz_tj_item, parent, false));
    }

    @Override
    public void onBindViewHolder(JiaZhangChenJianViewHolder holder, int position) {
        // The holder is never recycled, so nested adapters and visibility set here for one record
        // are not carried over to another position.
        holder.setIsRecyclable(false);
        // Only types 1 to 4 set a label and icon, and types 2 and 3 share the same icon. Any other
        // value leaves both as the layout inflated them.
        switch (list.get(position).getCheckType()) {
            case 1:
                holder.jz_tj_type.setText("晨检");
                holder.ti_type_icon.setImageResource(R.drawable.chenjian_icon);
                break;
            case 2:
                holder.jz_tj_type.setText("午检");
                holder.ti_type_icon.setImageResource(R.drawable.wujian_icon);
                break;
            case 3:
                holder.jz_tj_type.setText("晚检");
                holder.ti_type_icon.setImageResource(R.drawable.wujian_icon);
                break;
            case 4:
                holder.jz_tj_type.setText("临检");
                holder.ti_type_icon.setImageResource(R.drawable.linjian_icon);
                break;

        }

        holder.tj_jz_time.setText(SystemUtils.getInstance().strToTime(list.get(position).getCheckTime()));
        holder.tj_jz_tiwen.setText(SystemUtils.getInstance().twoDecimal(list.get(position).getTemperature()) + "℃");
        // Only a null photo list hides the heading, and then the nested list gets no adapter. An
        // empty but non-null list still shows the heading.
        if (list.get(position).getMonningCheckPhotoList() != null) {
            holder.jz_tj_tupian_list.setAdapter(new JiaZhangChenJianTPAdapter(activity, list.get(position).getMonningCheckPhotoList()));
            holder.tv_tp_text.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tp_text.setVisibility(View.GONE);
        }
        // Uses the same rule as the photo list: only null hides the symptom heading.
        if (list.get(position).getExaminationSymptomList() != null) {
            holder.jz_tj_zhengzhuang_list.setAdapter(new JiaZhangChenJianZZAdapter(activity, list.get(position).getExaminationSymptomList()));
            holder.tv_zz_text.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zz_text.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.list != null ? this.list.size() : 0;
    }
}
