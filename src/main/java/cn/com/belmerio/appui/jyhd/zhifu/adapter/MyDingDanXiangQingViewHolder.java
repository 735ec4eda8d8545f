/*
 * Caches the views of a bill detail card and sets up its nested RecyclerView with a vertical
 * MyLinearLayoutManager. The manager is built from the static DingDanXiangQingAdapter.activity, so
 * a DingDanXiangQingAdapter must already have been constructed when a holder is created.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

//我的订单类型
class MyDingDanXiangQingViewHolder extends RecyclerView.ViewHolder {


    RecyclerView zhi_fu_fragment_item_xiang_item; //详情列表
    TextView num_ding_dan_x; // 订单编号
    TextView name_ding_dan_x;  //订单名称
    TextView money_ding_dan_x; //订单金额
    TextView type_ding_dan_x;// 订单类型
    TextView state_ding_dan_x;// 订单状态

    /**
     * Shown or hidden by DingDanXiangQingAdapter according to ZhiFusActivity.type.
     */
    LinearLayout type_lekang;


    public MyDingDanXiangQingViewHolder(View view) {
        super(view);
        zhi_fu_fragment_item_xiang_item = (RecyclerView) view.findViewById(R.id.zhi_fu_fragment_item_xiang_item);
        num_ding_dan_x = (TextView) view.findViewById(R.id.num_ding_dan_x);
        name_ding_dan_x = (TextView) view.findViewById(R.id.name_ding_dan_x);
        money_ding_dan_x = (TextView) view.findViewById(R.id.money_ding_dan_x);
        type_ding_dan_x = (TextView) view.findViewById(R.id.type_ding_dan_x);
        state_ding_dan_x = (TextView) view.findViewById(R.id.state_ding_dan);
        type_lekang = (LinearLayout) view.findViewById(R.id.type_lekang);

        // The layout manager is attached once per holder, so the adapter only has to set a new
        // nested adapter on each bind.
        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(DingDanXiangQingAdapter.activity, zhi_fu_fragment_item_xiang_item);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhi_fu_fragment_item_xiang_item.setLayoutManager(mLinearLayoutManager);


    }
}
