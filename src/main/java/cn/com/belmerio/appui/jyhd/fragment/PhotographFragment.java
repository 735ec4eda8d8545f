/*
 * Shows the photo albums of the child's class. http requests them from Connector.TEACHERPIC, and
 * an "ok" answer is stored in the static acquireDTOpo. The list is hidden when there are no
 * albums, and the result is handed to the adapter. Clicking an album opens
 * StylesPhotographLookActivity with the type and the clicked Childalbum. onRefresh repeats the
 * same request.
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
import android.widget.Button;
import android.widget.ImageView;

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

import com.google.gson.Gson;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PhotographFragment extends Fragment implements OnRecyclerViewItemClickListener {
    public RecyclerView lv_zhaopian;
    private ClassStylesPoAdapter classStylesPoAdapter;
    private Gson gson;
    private String Url;
    /**
     * Sent in the query and also passed to the viewer as TYPE, so both use the same value.
     */
    final int type = 1;
    private ImageView img_photo;
    private Button po_add;
    /**
     * Static, so the last answer is shared by every instance of this fragment. adapter() reads it
     * from here rather than taking a parameter.
     */
    static PictureAcquireDTO acquireDTOpo;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photograph_fragment, container, false);
        viewInit(view);
        // The request starts before the view is returned. Its callback uses lv_zhaopian, which
        // viewInit has already bound.
        http();
        return view;
    }


    /**
     * The first answer creates the adapter with this fragment as its click listener and attaches
     * it. Later answers only call setData on the existing adapter.
     */
    private void adapter() {


        if (classStylesPoAdapter == null) {

            classStylesPoAdapter = new ClassStylesPoAdapter(getActivity(), acquireDTOpo, this);
            lv_zhaopian.setAdapter(classStylesPoAdapter);

            classStylesPoAdapter.notifyDataSetChanged();

        } else {
            classStylesPoAdapter.setData(acquireDTOpo);
        }
    }

    private void viewInit(View view) {
        lv_zhaopian = (RecyclerView) view.findViewById(R.id.lv_zhaopian);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_zhaopian.setLayoutManager(mLayoutManager);
        // A view built again shows the adapter of the first one (null before the first answer).
        lv_zhaopian.setAdapter(classStylesPoAdapter);

    }

    public void http() {

        // The argument order (user name, type, class id, false) must match the placeholders in
        // TEACHERPIC.
        Url = String.format(Connector.TEACHERPIC, DemoApplication.getInstance().getUserName(), type, UserInfoUtils.getInstance().getUserChild().getClassInfoID(), false);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PictureAcquireDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                acquireDTOpo = (PictureAcquireDTO) o;
                if (acquireDTOpo.getStatus().equals("ok")) {

                    // An empty album list hides the RecyclerView, but the adapter still receives
                    // the empty result. A later non-empty answer shows the list again.
                    if (acquireDTOpo.getChildalbum().size() == 0) {
                        lv_zhaopian.setVisibility(View.GONE);
                    } else {
                        lv_zhaopian.setVisibility(View.VISIBLE);
                    }
                    adapter();
                } else {
                    ToastUtils.getInstance().show(acquireDTOpo.getDescription());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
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

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        // t is cast to Childalbum, so the adapter must report an album as the clicked item.
        startActivity(new Intent(getActivity(), StylesPhotographLookActivity.class).putExtra("TYPE", type).putExtra("IMGLIST", (Childalbum) t));
    }

    /**
     * Sends the same request again; the existing adapter then receives the new result through
     * setData.
     */
    public void onRefresh() {
        http();
    }
}
