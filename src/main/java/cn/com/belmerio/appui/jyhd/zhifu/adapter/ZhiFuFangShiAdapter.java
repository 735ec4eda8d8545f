/*
 * Lists ZhiFuFangShiDTO entries, each with a name, a logo picked by getFinancialAccountType and a
 * check mark. Only the row whose index equals the private position field is checked. Binding the
 * checked row also stores its bean in the public bean field, so bean reflects the selection only
 * after that row has been bound. Row clicks go to the optional item listener and then move
 * position to the clicked index.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuFangShiDTO;

import java.util.ArrayList;
import java.util.List;

public class ZhiFuFangShiAdapter extends RecyclerView.Adapter<MyZhiFuFangShiViewHolder> implements View.OnClickListener {

    /**
     * Starts as an empty list, and the constructor and setData replace it only with non-null
     * lists.
     */
    public List<ZhiFuFangShiDTO.ZhiFuFangShiBean> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Activity activity;

    /**
     * Index of the checked row; it starts at 0, so the first row shows as checked before any
     * click.
     */
    private int position = 0;
    public ZhiFuFangShiDTO.ZhiFuFangShiBean bean;

    public ZhiFuFangShiAdapter(Activity activity, List<ZhiFuFangShiDTO.ZhiFuFangShiBean> list) {
        this.activity = activity;
        if (list != null)
            this.list = list;
    }


    public void setData(List<ZhiFuFangShiDTO.ZhiFuFangShiBean> list) {
        // A null list is ignored, keeping the current data and skipping the refresh.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyZhiFuFangShiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.zhi_fu_fang_shi_item, parent, false);
        MyZhiFuFangShiViewHolder mViewHolder = new MyZhiFuFangShiViewHolder(view);
        view.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyZhiFuFangShiViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        holder.zhi_fu_name.setText(list.get(position).getFinancialAccountTypeName());
        // Type 1 gets zhifubaologo, type 2 gets weixinlogo, and any other value falls back to
        // zhifubaologo.
        if (list.get(position).getFinancialAccountType() == 1) {
            holder.zhi_fu_logo.setImageResource(R.drawable.zhifubaologo);
        } else if (list.get(position).getFinancialAccountType() == 2) {
            holder.zhi_fu_logo.setImageResource(R.drawable.weixinlogo);
        } else {
            holder.zhi_fu_logo.setImageResource(R.drawable.zhifubaologo);
        }
        if (this.position == position) {
            holder.select_zhi_fu.setImageResource(R.drawable.checkbox_checked);
            bean = list.get(position);
        } else {
            holder.select_zhi_fu.setImageResource(R.drawable.checkbox_normal);
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Returns null only when list is null; an index outside 0..size-1 makes list.get throw
     * IndexOutOfBoundsException.
     */
    public ZhiFuFangShiDTO.ZhiFuFangShiBean getData(int position) {
        if (list != null)
            return list.get(position);
        return null;
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.OnItemClickListener((int) v.getTag(), list.get((int) v.getTag()));
            // Runs after the listener call, so the listener still sees the old position, and the
            // check images change only when rows are next bound. With no listener set, the
            // selection does not move.
            position = (int) v.getTag();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
