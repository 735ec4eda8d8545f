/*
 * Shows one card per bill with its pay state, bill type, name, code and total. Each card also
 * holds a nested RecyclerView of that bill's detail lines, backed by a new DingDanMingXiAdapter.
 * The static ZhiFusActivity.type picks which detail list feeds the nested adapter and whether
 * type_lekang is visible. The constructor stores the activity in a static field that
 * MyDingDanXiangQingViewHolder reads when it builds its layout manager, so an adapter must be
 * constructed before any of those view holders.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFusActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DingDanXiangQingAdapter extends RecyclerView.Adapter<MyDingDanXiangQingViewHolder> implements View.OnClickListener {


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public List<ZhiFuQingDanDTO.DanJuBean> list;

    /**
     * Static, so each new adapter overwrites it for every instance and for the view holder class.
     */
    public static Activity activity;
    public Map<String, ZhiFuQingDanDTO.DanJuBean> map = new HashMap<>();

    public DingDanXiangQingAdapter(Activity activity, List<ZhiFuQingDanDTO.DanJuBean> list) {
        this.activity = activity;
        this.list = list;
    }


    public void setData(List<ZhiFuQingDanDTO.DanJuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyDingDanXiangQingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dan_ju_ming_xi, parent, false);
        MyDingDanXiangQingViewHolder mViewHolder = new MyDingDanXiangQingViewHolder(view);
        view.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyDingDanXiangQingViewHolder holder, final int position) {
            // Marks the holder as not recyclable, so RecyclerView does not hand this card and its
            // nested list to another position.
            holder.setIsRecyclable(false);
        holder.itemView.setTag(position);

        holder.state_ding_dan_x.setText(list.get(position).getPayStateName());
        holder.type_ding_dan_x.setText(list.get(position).getBillTypeName());
        holder.name_ding_dan_x.setText(list.get(position).getChargeBillName());
        holder.num_ding_dan_x.setText(list.get(position).getChargeBillCode());
        holder.money_ding_dan_x.setText(list.get(position).getTotalAmount() + "");

        // Type 0 binds getFcChargeBillDetailList and shows type_lekang; any other type binds
        // getFcLekangChargeBillDetailList and hides it. A fresh nested adapter is made on every
        // bind.
        if (ZhiFusActivity.type == 0) {
            holder.zhi_fu_fragment_item_xiang_item.setAdapter(new DingDanMingXiAdapter(activity, list.get(position).getFcChargeBillDetailList()));
            holder.type_lekang.setVisibility(View.VISIBLE);
        } else {
            holder.zhi_fu_fragment_item_xiang_item.setAdapter(new DingDanMingXiAdapter(activity, list.get(position).getFcLekangChargeBillDetailList()));
            holder.type_lekang.setVisibility(View.GONE);

        }

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Passes on the tagged position and its bean; clicks are ignored when no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.OnItemClickListener((int) v.getTag(), list.get((int) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
