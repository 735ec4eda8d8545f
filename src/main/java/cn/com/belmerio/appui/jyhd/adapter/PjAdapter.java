/*
 * Shows rating rows for evaluation items. Each row has an icon loaded from Connector.URLS plus the
 * item's image path, the item name and a RatingBar. When isEmploy is true, the bars are editable,
 * and each change is written back into the item's score as a whole-number string, so getData
 * returns the edited list. Otherwise the bars are display-only. The title_pj heading shows only on
 * the first row.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.PingJiaDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

public class PjAdapter extends RecyclerView.Adapter<PjAdapter.MyAdapterHolder> {
    private Activity activity;
    private List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto;
    private boolean isEmploy;

    public PjAdapter(Activity activity, List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto, boolean isEmploy) {
        this.activity = activity;
        this.dto = dto;
        this.isEmploy = isEmploy;
    }

    public void setData(List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto) {
        this.dto = dto;
        notifyDataSetChanged();
    }

    /**
     * Writes into the shared item object. The rating is cast to int, so 3.5 is stored as "3".
     */
    private void setScore(int rating, int position) {
        dto.get(position).setScore(rating + "");
    }

    public List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> getData() {
        return dto;
    }

    @Override
    public PjAdapter.MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAdapterHolder(LayoutInflater.from(activity).inflate(R.layout.pingjia_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PjAdapter.MyAdapterHolder holder, int position) {
        if (position == 0) {
            holder.title_pj.setVisibility(View.VISIBLE);
        } else {
            holder.title_pj.setVisibility(View.GONE);
        }
        if (isEmploy) {
            // This listener is attached before setRating below, so that call can also trigger it
            // with fromUser false and write the bar's value back, truncated. It captures the
            // position at bind time.
            holder.jc_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    setScore((int) rating, position);
                }
            });
        } else {
            // isEmploy is fixed for the adapter's lifetime, so a reused holder never switches
            // between editable and indicator-only mode.
            holder.jc_rb.setIsIndicator(true);
        }
        UserInfoUtils.getInstance().setImage(0, holder.icon_pj, Connector.URLS + this.dto.get(position).getImageUrl(), ImageShowType.NORMAL);
        holder.jc.setText(dto.get(position).getItemName());
        // The score must be a string that Float.parseFloat can read, such as "4".
        holder.jc_rb.setRating(Float.parseFloat(dto.get(position).getScore()));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return dto != null && dto.size() != 0 ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView title_pj;
        TextView jc;
        ImageView icon_pj;
        RatingBar jc_rb;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            title_pj = (TextView) itemView.findViewById(R.id.title_pj);
            jc = (TextView) itemView.findViewById(R.id.jc);
            icon_pj = (ImageView) itemView.findViewById(R.id.icon_pj);
            jc_rb = (RatingBar) itemView.findViewById(R.id.jc_rb);
        }
    }
}
