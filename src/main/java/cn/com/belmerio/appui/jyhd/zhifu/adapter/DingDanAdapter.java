/*
 * Fills a RecyclerView with one row per bill, showing its code, name and total amount and, when
 * type is 0, a check image driven by the public map. The adapter registers itself as the click
 * listener on every inflated row. On a click it reads back the position stored as the view tag
 * during binding and passes it, with the matching bean, to the optional item listener. Each row's
 * view button instead opens DanJuXiangQingActivity carrying that single bill.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.activity.DanJuXiangQingActivity;
import cn.com.belmerio.appui.jyhd.zhifu.utils.SerializableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DingDanAdapter extends RecyclerView.Adapter<MyDingDanViewHolder> implements View.OnClickListener {


    /**
     * Held by reference as passed in and may be null, in which case getItemCount reports 0 and no
     * rows bind.
     */
    public List<ZhiFuQingDanDTO.DanJuBean> list;
    private Activity activity;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * A value of 0 shows the check image on each row; any other value hides it.
     */
    private int type;


    /**
     * Read during binding, with the row position as a decimal string for the key, e.g. "3" for the
     * fourth row. A non-null entry shows dingdan_yes, otherwise dingdan_no.
     */
    public Map<String, ZhiFuQingDanDTO.DanJuBean> map = new HashMap<>();

    public DingDanAdapter(Activity activity, List<ZhiFuQingDanDTO.DanJuBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }


    public void setData(List<ZhiFuQingDanDTO.DanJuBean> list) {
        this.list = list;
        // Rebinds every visible row, so the texts and check images follow the new list and the map
        // as it stands now.
        notifyDataSetChanged();
    }

    @Override
    public MyDingDanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ding_dan_item, parent, false);
        MyDingDanViewHolder mViewHolder = new MyDingDanViewHolder(view);
        // One listener, the adapter itself, serves all rows and tells them apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyDingDanViewHolder holder, final int position) {
        // Stored so onClick can map the clicked row view back to its list index.
        holder.itemView.setTag(position);
        if (type == 0) {
            holder.type_ding_dan.setVisibility(View.VISIBLE);
            if (map.get(position + "") != null) {
                holder.type_ding_dan.setImageResource(R.drawable.dingdan_yes);
            } else {
                holder.type_ding_dan.setImageResource(R.drawable.dingdan_no);
            }
        } else {
            holder.type_ding_dan.setVisibility(View.GONE);
        }
        holder.num_ding_dan.setText(list.get(position).getChargeBillCode() + "");
        holder.name_ding_dan.setText(list.get(position).getChargeBillName());
        holder.money_ding_dan.setText(list.get(position).getTotalAmount() + "");
        holder.btn_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs only this row's bean, keyed by its position string, into a SerializableMap
                // so it can travel as the "MAP" extra of the intent.
                Map<String, ZhiFuQingDanDTO.DanJuBean> mapdan = new HashMap<>();
                mapdan.put(position + "", list.get(position));
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(mapdan);
                activity.startActivity(new Intent(activity, DanJuXiangQingActivity.class).putExtra("MAP", serializableMap));

            }
        });
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener a row click does nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.OnItemClickListener((int) v.getTag(), list.get((int) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
