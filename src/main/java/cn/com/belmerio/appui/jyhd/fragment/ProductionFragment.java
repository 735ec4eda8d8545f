/*
 * Loads one album list (request type 2) for the current user's class and shows it in a vertical
 * RecyclerView. Tapping an album opens a viewer activity. onCreateView binds the list and starts
 * the request. Each successful answer is stored in the static acquireDTOpr and pushed to the
 * adapter through adapter(). onRefresh repeats the same request, so the host can reload the list
 * without rebuilding the view.
 */
package cn.com.belmerio.appui.jyhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.activity.StylesPhotographLookActivity;
import cn.com.belmerio.appui.jyhd.adapter.ClassStylesPoAdapter;
import cn.com.belmerio.appui.jyhd.base.Childalbum;
import cn.com.belmerio.appui.jyhd.base.PictureAcquireDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ProductionFragment extends Fragment implements OnRecyclerViewItemClickListener {
    private RecyclerView lv_zuopin;
    private LinearLayoutManager mLayoutManager;
    final int type = 2;
    private String Url;
    /**
     * Static, so the last answer is shared by every instance of this fragment and outlives the
     * view; adapter() always reads from here rather than from a parameter.
     */
    static PictureAcquireDTO acquireDTOpr;
    private ClassStylesPoAdapter classStylesPrAdapter;

    public ProductionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photograph_fragment, container, false);
        viewInit(view);
        http();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The first result creates the adapter and attaches it. Later results, such as those from
     * onRefresh, go to the existing adapter through setData, so the list is not replaced.
     */
    private void adapter() {
        if (classStylesPrAdapter == null) {
            // The fragment itself is passed as the click listener, so taps arrive in
            // OnItemClickListener below.
            classStylesPrAdapter = new ClassStylesPoAdapter(getActivity(), acquireDTOpr, this);
            lv_zuopin.setAdapter(classStylesPrAdapter);
            classStylesPrAdapter.notifyDataSetChanged();
        } else {
            classStylesPrAdapter.setData(acquireDTOpr);
        }
    }

    private void viewInit(View view) {
        lv_zuopin = (RecyclerView) view.findViewById(R.id.lv_zhaopian);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_zuopin.setLayoutManager(mLayoutManager);
        // A view built again shows the adapter of the first one (null before the first answer).
        lv_zuopin.setAdapter(classStylesPrAdapter);

    }

    public void http() {
        // The type passed here is also the TYPE extra sent on click.
        Url = String.format(Connector.TEACHERPIC, DemoApplication.getInstance().getUserName(), type, UserInfoUtils.getInstance().getUserChild().getClassInfoID(), false);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PictureAcquireDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                acquireDTOpr = (PictureAcquireDTO) response;
                // Only status "ok" counts as success; any other status shows the server's
                // description and leaves the list as it was.
                if (acquireDTOpr.getStatus().equals("ok")) {
                    // An empty album list hides the RecyclerView but still goes through adapter(),
                    // so the adapter holds the empty answer and a later non-empty answer shows
                    // fresh data.
                    if (acquireDTOpr.getChildalbum().size() == 0) {
                        lv_zuopin.setVisibility(View.GONE);
                    } else {
                        lv_zuopin.setVisibility(View.VISIBLE);
                    }
                    adapter();
                } else {
                    ToastUtils.getInstance().show(acquireDTOpr.getDescription());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onRefresh() {
        http();
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        // The item is cast to Childalbum; the viewer gets that album and the same type 2 used in
        // the request.
        startActivity(new Intent(getActivity(), StylesPhotographLookActivity.class).putExtra("TYPE", type).putExtra("IMGLIST", (Childalbum) t));
    }
}
