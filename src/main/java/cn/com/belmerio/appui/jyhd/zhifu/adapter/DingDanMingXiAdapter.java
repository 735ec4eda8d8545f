/*
 * Lists the detail lines of one bill in a RecyclerView, each with a 1-based sequence number, the
 * item name, an end time and the amount. Whether the end time is shown depends on the static
 * ZhiFusActivity.type, which is read at bind time. Changing that value therefore affects rows only
 * when they are next bound. Row clicks reach the optional item listener through the position tag
 * set in onBindViewHolder.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFusActivity;

import java.util.List;

public class DingDanMingXiAdapter extends RecyclerView.Adapter<MyDingDanMingXiViewHolder> implements View.OnClickListener {


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * May be null; getItemCount then returns 0.
     */
    public  List<ZhiFuQingDanDTO.DanJuBean.DanJuXiangBean> list;

    public Activity activity;

    public DingDanMingXiAdapter(Activity activity, List<ZhiFuQingDanDTO.DanJuBean.DanJuXiangBean> list) {
        this.activity = activity;
        this.list = list;
    }


    public void setData(List<ZhiFuQingDanDTO.DanJuBean.DanJuXiangBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyDingDanMingXiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ding_dan_ming_xi_item, parent, false);
        MyDingDanMingXiViewHolder mViewHolder = new MyDingDanMingXiViewHolder(view);
        // The adapter itself handles every row click, using the tag to find the index.
        view.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyDingDanMingXiViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // Shows position plus one, so the first row reads 1 and the tenth reads 10.
        holder.ming_xi_xu_hao.setText((position + 1) + "");
        holder.ming_xi_name.setText(list.get(position).getItemName());
        // For type 0 the bill end time is formatted by SystemUtils.strToTimeRi; any other type
        // shows a fixed "----" placeholder.
        if (ZhiFusActivity.type == 0) {
            holder.ming_xi_end_time.setText(SystemUtils.getInstance().strToTimeRi(list.get(position).getBillEndTime()));
        } else {
            holder.ming_xi_end_time.setText("----");
        }
        holder.ming_xi_money.setText(list.get(position).getAmount() + "");
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The index comes from the tag set during binding; nothing happens when no listener is
        // registered.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.OnItemClickListener((int) v.getTag(), list.get((int) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
