/*
 * Holds the views of one bill row, found by id once at construction: the check ImageView, the
 * code, name and amount TextViews and the view button. DingDanAdapter fills these on each bind and
 * hides the check image unless its type is 0.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

//我的订单类型
class MyDingDanViewHolder extends RecyclerView.ViewHolder {


    ImageView type_ding_dan; //选中
    TextView num_ding_dan; // 订单编号
    TextView name_ding_dan;  //订单名称
    TextView money_ding_dan; //订单金额
    Button btn_chakan; //查看订单


    public MyDingDanViewHolder(View view) {
        super(view);
        type_ding_dan = (ImageView) view.findViewById(R.id.type_ding_dan);
        num_ding_dan = (TextView) view.findViewById(R.id.num_ding_dan);
        name_ding_dan = (TextView) view.findViewById(R.id.name_ding_dan);
        money_ding_dan = (TextView) view.findViewById(R.id.money_ding_dan);
        btn_chakan = (Button) view.findViewById(R.id.btn_chakan);


    }
}
