/*
 * Caches the five views of one station row that JiaZhangZhanDianAdapter styles: the name and time
 * texts, the dot image, and the connector views above and below it.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

class MyYouErZhanViewHolder extends RecyclerView.ViewHolder {
    TextView jz_zhan_name;//站点名字
    TextView jz_zhan_time;//时间轴时间
    ImageView jz_zhan_xian; //时间轴
    /**
     * The connector lines are plain Views, so the adapter colours them by setting a background
     * rather than an image.
     */
    View down_xian;
    View up_xian;


    public MyYouErZhanViewHolder(View itemView) {
        super(itemView);
        down_xian = itemView.findViewById(R.id.down_xian);
        up_xian = itemView.findViewById(R.id.up_xian);
        jz_zhan_xian = (ImageView) itemView.findViewById(R.id.jz_zhan_xian);
        jz_zhan_name = (TextView) itemView.findViewById(R.id.jz_zhan_name);
        jz_zhan_time = (TextView) itemView.findViewById(R.id.jz_zhan_time);
    }
}
