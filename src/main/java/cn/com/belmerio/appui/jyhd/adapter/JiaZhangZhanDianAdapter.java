/*
 * Draws a vertical timeline of bus stations, one row per station. Each row has a name, a time
 * text, a dot image, and connector lines above and below the dot. The first and last rows hide
 * their outer connector. Blue connectors and black text mark stations whose arrival time or send
 * time is set. The list field is never null: the constructor and setData both ignore a null
 * argument.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.NewXiaoCheDTO;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaZhangZhanDianAdapter extends RecyclerView.Adapter<MyYouErZhanViewHolder> {
    private Activity activity;
    public List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> list = new ArrayList<>();
    private int fangxiang;

    public JiaZhangZhanDianAdapter(Activity activity, List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> list, int fangxiang) {
        this.activity = activity;
        // A null argument keeps the empty ArrayList from the field initialiser, so binding and
        // counting never meet a null list.
        if (list != null)
            this.list = list;
        this.fangxiang = fangxiang;


    }

    public void setData(List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> list) {
        // A null argument keeps the previous list, but every row is still redrawn.
        if (list != null)
            this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyYouErZhanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.jia_zhang_xiao_che_item, parent, false);
        MyYouErZhanViewHolder holder = new MyYouErZhanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyYouErZhanViewHolder holder, int position) {
        // Holders are reused, so both connector visibilities are set on every bind. In a one-row
        // list, both the upper and lower lines are hidden.
        if (position == 0) {
            holder.up_xian.setVisibility(View.INVISIBLE);
        } else {
            holder.up_xian.setVisibility(View.VISIBLE);
        }
        holder.down_xian.setVisibility(View.VISIBLE);
        if (this.list.size() - 1 == position) {
            holder.down_xian.setVisibility(View.INVISIBLE);
        }
        // A station with an arrival time or a send time gets the dot icon, black text and a
        // coloured line segment. When both are set, the send time replaces the arrival time in the
        // text. A station with neither shows as not reached, whatever the row showed before.
        if (list != null && list.get(position) != null) {
            holder.jz_zhan_time.setText("");
            holder.jz_zhan_xian.setImageResource(R.drawable.ic_warn);
            holder.jz_zhan_time.setTextColor(Color.GRAY);
            holder.jz_zhan_name.setTextColor(Color.GRAY);
            holder.up_xian.setBackgroundResource(R.color.divider);
            holder.down_xian.setBackgroundResource(R.color.divider);
            // The arrival time colours only the line above the dot. The line between two stations
            // is the upper line of one row plus the lower line of the row before it.
            if (list.get(position).getToStationTime() != null) {
                holder.jz_zhan_time.setText(SystemUtils.getInstance().strToTime(list.get(position).getToStationTime().toString()));
                holder.jz_zhan_xian.setImageResource(R.drawable.yd_zhan_yuan);
                holder.jz_zhan_time.setTextColor(Color.BLACK);
                holder.jz_zhan_name.setTextColor(Color.BLACK);
                holder.up_xian.setBackgroundColor(Color.rgb(61, 174, 253));
            }
            // This check runs after the arrival check, so a set send time decides the text. It
            // colours only the line below the dot.
            if (list.get(position).getSendTime() != null) {
                holder.jz_zhan_time.setText(SystemUtils.getInstance().strToTime(list.get(position).getSendTime().toString()));
                holder.jz_zhan_xian.setImageResource(R.drawable.yd_zhan_yuan);
                holder.jz_zhan_time.setTextColor(Color.BLACK);
                holder.jz_zhan_name.setTextColor(Color.BLACK);
                holder.down_xian.setBackgroundColor(Color.rgb(61, 174, 253));
            }

        }
        // The tag holds the position at bind time and is refreshed on each rebind.
        holder.itemView.setTag(position);
        holder.jz_zhan_name.setText(list.get(position).getStationName());
    }

    @Override
    public int getItemCount() {
        return this.list != null ? list.size() : 0;
    }
}
