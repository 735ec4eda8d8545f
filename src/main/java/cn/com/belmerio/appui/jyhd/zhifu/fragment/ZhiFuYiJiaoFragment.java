/*
 * Shows only paid documents, those with payState 2, in a vertical RecyclerView and opens a detail
 * screen for a tapped one. data() filters the caller's list into this fragment's own list, which
 * the adapter received when viewInit built it, and then pushes that list to the adapter. A tap
 * wraps the tapped document in a one-entry map keyed by its position and starts
 * DanJuXiangQingActivity with it.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.activity.DanJuXiangQingActivity;
import cn.com.belmerio.appui.jyhd.zhifu.adapter.DingDanAdapter;
import cn.com.belmerio.appui.jyhd.zhifu.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiFuYiJiaoFragment extends Fragment {

    /**
     * Kept as the same object for the fragment's whole life: data() refills it in place rather
     * than assigning a new list.
     */
    private List<ZhiFuQingDanDTO.DanJuBean> list = new ArrayList<>();
    private DingDanAdapter adapter;
    private RecyclerView zhi_fu_fragment_item;
    private LinearLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhi_fu_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewInit relies on getView(), which only returns a view once onCreateView has returned
        // the inflated layout.
        viewInit();
    }

    //过滤条目
    public void data(List<ZhiFuQingDanDTO.DanJuBean> list) {

        // Requires a non-null input and an adapter already built by viewInit, since neither is
        // checked here. For example, payStates 0, 2, 2 keep the last two entries.
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPayState() == 2) {
                this.list.add(list.get(i));
            }

        }
        adapter.setData(this.list);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void viewInit() {
        zhi_fu_fragment_item = (RecyclerView) getView().findViewById(R.id.zhi_fu_fragment_item);
        // Mode value 1, the same as ZhiFuQuanBuFragment; the unpaid tab passes 0.
        adapter = new DingDanAdapter(getActivity(), list, 1);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhi_fu_fragment_item.setAdapter(adapter);
        zhi_fu_fragment_item.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                                           @Override
                                           public <T> void OnItemClickListener(int position, T t) {


                                               ZhiFuQingDanDTO.DanJuBean danJuBean= (ZhiFuQingDanDTO.DanJuBean) t;
                                               Map<String, ZhiFuQingDanDTO.DanJuBean> map = new HashMap<>();
                                               // The single key is the row position as text, e.g.
                                               // "1" for the second row, the same format the detail
                                               // screen receives from the unpaid tab.
                                               map.put(position + "", danJuBean);
                                               SerializableMap serializableMap = new SerializableMap();
                                               serializableMap.setMap(map);
                                               startActivity(new Intent(getActivity(), DanJuXiangQingActivity.class).putExtra("MAP", serializableMap));
                                               // Reports the adapter's map size, which no handler
                                               // in this fragment changes.
                                               Log.d("ANXU", adapter.map.size() + "map的大小");
                                           }
                                       }
        );

    }
}
