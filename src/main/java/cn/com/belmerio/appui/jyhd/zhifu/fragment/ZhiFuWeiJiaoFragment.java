/*
 * Lists only unpaid documents (payState 0) and lets the user pick several of them, see their
 * summed amount and send the picked set to DanJuXiangQingActivity. The selection lives in the
 * adapter's public map, keyed by row position as a string, and every handler here reads and writes
 * it. Each change follows the same order: update the map, call he() to recompute and show the
 * total, call quanxuan() to set the select-all icon, then notify the adapter to redraw. The pay
 * button hands that map over only when it is not empty.
 */
package cn.com.belmerio.appui.jyhd.zhifu.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.activity.DanJuXiangQingActivity;
import cn.com.belmerio.appui.jyhd.zhifu.adapter.DingDanAdapter;
import cn.com.belmerio.appui.jyhd.zhifu.utils.SerializableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZhiFuWeiJiaoFragment extends Fragment implements View.OnClickListener {
    /**
     * Handed to the adapter at construction; data() refills this same object in place with clear
     * and add rather than replacing it.
     */
    private List<ZhiFuQingDanDTO.DanJuBean> list = new ArrayList<>();
    private DingDanAdapter adapter;
    private RecyclerView zhi_fu_fragment_item;
    private RelativeLayout re_jiaofei;
    private TextView money_he_ji;
    private ImageView type_ding_dan_quan_xuan;
    private Button bu_jiaofei;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout ll_quanxuan;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhi_fu_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();

    }

    //过滤条目
    public void data(List<ZhiFuQingDanDTO.DanJuBean> list) {

        // A null input leaves the previous entries untouched, and the adapter is still given them
        // again.
        if (list != null) {
            this.list.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPayState() == 0) {
                    this.list.add(list.get(i));
                }

            }
        }
        // Needs viewInit to have run first, since adapter is used here without a null check.
        adapter.setData(this.list);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void viewInit() {
        zhi_fu_fragment_item = (RecyclerView) getView().findViewById(R.id.zhi_fu_fragment_item);
        re_jiaofei = (RelativeLayout) getView().findViewById(R.id.re_jiaofei);
        money_he_ji = (TextView) getView().findViewById(R.id.money_he_ji);
        type_ding_dan_quan_xuan = (ImageView) getView().findViewById(R.id.type_ding_dan_quan_xuan);
        bu_jiaofei = (Button) getView().findViewById(R.id.bu_jiaofei);
        ll_quanxuan = (LinearLayout) getView().findViewById(R.id.ll_quanxuan);
        // Shares its layout with the other two payment fragments; only this one makes the total
        // bar and the pay button visible.
        re_jiaofei.setVisibility(View.VISIBLE);
        bu_jiaofei.setVisibility(View.VISIBLE);

        bu_jiaofei.setOnClickListener(this);
        adapter = new DingDanAdapter(getActivity(), list, 0);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhi_fu_fragment_item.setAdapter(adapter);
        zhi_fu_fragment_item.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public <T> void OnItemClickListener(int position, T t) {
                ZhiFuQingDanDTO.DanJuBean danJuBean = (ZhiFuQingDanDTO.DanJuBean) t;
                // Toggles the tapped row: a present key is removed and an absent one is added, so
                // tapping row 2 twice leaves it unselected.
                if (adapter.map.get(position + "") != null) {
                    adapter.map.remove(position + "");

                } else {
                    adapter.map.put(position + "", danJuBean);
                }
                he(adapter.map);
                quanxuan();
                adapter.notifyDataSetChanged();
            }
        });

        //全选

        ll_quanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no unpaid documents, only a toast is shown and the selection stays as it
                // is.
                if (list.size() > 0) {
                    // Equal sizes mean every row is already selected, so this tap clears
                    // everything; otherwise every row is selected.
                    if (adapter.map.size() == list.size()) {
                        adapter.map.clear();
                        adapter.notifyDataSetChanged();
                        he(adapter.map);
                        quanxuan();

                    } else {
                        // Clearing first and then adding keys "0" through size-1 makes the map
                        // match the list exactly; e.g. 3 rows give keys "0", "1" and "2".
                        adapter.map.clear();
                        for (int i = 0; i < list.size(); i++) {
                            adapter.map.put(i + "", list.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        he(adapter.map);
                        quanxuan();
                    }
                } else {
                    Toast.makeText(getActivity(), "您没有需要缴费的订单！", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bu_jiaofei:
                //当集合大小大于0
                if (adapter.map.size() > 0) {
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(adapter.map);
                    startActivity(new Intent(getActivity(), DanJuXiangQingActivity.class).putExtra("MAP", serializableMap));
                } else {
                    Toast.makeText(getActivity(), "您还没有选择缴费单", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sums getTotalAmount over all selected documents, shows the sum in money_he_ji and returns
     * it. For example, amounts 10.5 and 4 give 14.5, displayed as "14.5", and an empty map shows
     * "0.0".
     */
    public double he(Map<String, ZhiFuQingDanDTO.DanJuBean> map) {
        double he = 0;
        Set<String> keyset = map.keySet();
        for (Iterator<String> it = keyset.iterator(); it.hasNext(); ) {
            String key = it.next();
            he += map.get(key).getTotalAmount();
        }
        money_he_ji.setText(he + "");

        return he;
    }

    public void quanxuan() {
        // Compares sizes only, so it depends on the map keys being row positions within the
        // current list.
        if (adapter.map.size() == list.size()) {
            type_ding_dan_quan_xuan.setImageResource(R.drawable.dingdan_yes);

        } else {
            type_ding_dan_quan_xuan.setImageResource(R.drawable.dingdan_no);
        }


    }
}
