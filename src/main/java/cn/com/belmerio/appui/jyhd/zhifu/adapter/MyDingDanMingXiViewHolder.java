/*
 * Caches the four TextViews of a detail-line row, looked up once by id from the row view.
 * DingDanMingXiAdapter can then set the sequence number, name, end time and amount without
 * searching the view again on each bind.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

//我的订单类型
class MyDingDanMingXiViewHolder extends RecyclerView.ViewHolder {


    TextView ming_xi_xu_hao;// 明细序号
    TextView ming_xi_name;  // 明细名称
    TextView ming_xi_end_time;// 结束时间
    TextView ming_xi_money; // 金额


    public MyDingDanMingXiViewHolder(View view) {
        super(view);
        ming_xi_xu_hao = (TextView) view.findViewById(R.id.ming_xi_xu_hao);
        ming_xi_name = (TextView) view.findViewById(R.id.ming_xi_name);
        ming_xi_end_time = (TextView) view.findViewById(R.id.ming_xi_end_time);
        ming_xi_money = (TextView) view.findViewById(R.id.ming_xi_money);


    }
}
