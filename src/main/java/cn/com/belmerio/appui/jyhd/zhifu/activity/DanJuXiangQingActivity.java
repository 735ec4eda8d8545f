/*
 * Screen that lists the bills passed to it and shows their summed total, plus a pay bar whose
 * visibility depends on the first bill's PayState. onCreate unpacks the bills from the
 * SerializableMap under extra "MAP" into list, then viewInit binds them to a vertical RecyclerView
 * and sets the bar and the total. zhiFu forwards the total as "HE" and the comma-joined bill ids
 * as "NUM".
 */
package cn.com.belmerio.appui.jyhd.zhifu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO.DanJuBean;
import cn.com.belmerio.appui.jyhd.zhifu.adapter.DingDanXiangQingAdapter;
import cn.com.belmerio.appui.jyhd.zhifu.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DanJuXiangQingActivity extends BaseActivity {

    private RecyclerView zhi_fu_fragment_item_xiang;
    private TextView dan_ju_he_ji;
    private DingDanXiangQingAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private List<DanJuBean> list = new ArrayList<>();
    private Map<String, DanJuBean> map = new HashMap<>();
    private LinearLayout ll_zhifu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_ju_xiang_qing);
        // The extra must be a SerializableMap stored under "MAP"; the cast throws
        // ClassCastException for any other type.
        SerializableMap maps = (SerializableMap) getIntent().getSerializableExtra("MAP");

        map = maps.getMap();
        // The order of list follows the map's key iteration order, and the adapter, the pay-bar
        // check and the id string all see that order.
        for (String key : map.keySet()) {
            list.add(map.get(key));
        }
        viewInit();
    }

    private void viewInit() {
        zhi_fu_fragment_item_xiang = (RecyclerView) findViewById(R.id.zhi_fu_fragment_item_xiang);
        dan_ju_he_ji = (TextView) findViewById(R.id.dan_ju_he_ji);
        ll_zhifu = (LinearLayout) findViewById(R.id.ll_zhifu);

        adapter = new DingDanXiangQingAdapter(this, list);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhi_fu_fragment_item_xiang.setAdapter(adapter);
        zhi_fu_fragment_item_xiang.setLayoutManager(mLayoutManager);

        // show the pay bar only for unpaid bills
        if (list != null && list.size() > 0) {
            // Only the first bill decides; with an empty list neither branch runs, so the bar
            // keeps its layout visibility.
            if (list.get(0).getPayState() == 0) {
                ll_zhifu.setVisibility(View.VISIBLE);
            } else {
                ll_zhifu.setVisibility(View.GONE);
            }
        }
        // Prefixes U+FFE5, the fullwidth yen sign; for example, totals of 120.5 and 80 show
        // "￥200.5", and an empty list shows "￥0.0".
        dan_ju_he_ji.setText("\uffE5" + he(list));
    }

    public double he(List<DanJuBean> list) {
        double h = 0;
        for (int i = 0; i < list.size(); i++) {
            h = h + list.get(i).getTotalAmount();
        }
        return h;
    }

    /**
     * The first id is added bare and later ones after a comma, so ids 12, 7 and 30 give "12,7,30";
     * an empty list gives "".
     */
    public String dingDanNum(List<DanJuBean> list) {
        String num = "";
        for (int i = 0; i < list.size(); i++) {
            if (!num.equals("")) {
                num = num + "," + list.get(i).getChargeBillId();
            } else {
                num = "" + list.get(i).getChargeBillId();
            }
        }
        return num;
    }


    public void zhiFu(View v) {
        startActivity(new Intent(this, ZhiFuSelectActivity.class)
                .putExtra("HE", he(list))
                .putExtra("NUM", dingDanNum(list)));
        // Closes this screen, so pressing back on the payment screen does not return here.
        finish();


    }

}
