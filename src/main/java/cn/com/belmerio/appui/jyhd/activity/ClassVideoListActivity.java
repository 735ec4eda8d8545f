/*
 * Shows the videos available to the currently selected child, split into class videos and public
 * videos. On creation the RecyclerView is bound to an adapter that shares the `dto` map, and
 * http() requests the list from a URL built from the kindergarten id, class id and child id. A
 * successful response is split by isPublic in dataInit and passed to the adapter; failures only
 * show a toast. Picking another child in the shared popup rebuilds the URL and repeats the
 * request, and the progress dialog opened by http() is dismissed in each of its three callbacks.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ClassListVideoAdapter;
import cn.com.belmerio.appui.jyhd.base.ClassVideoListDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 功能描述：班级视频页面
 **/

public class ClassVideoListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RecyclerView list_video;
    private TextView class_select;
    private LinearLayoutManager manager;
    private ClassListVideoAdapter adapter;
    /**
     * Built once, when the activity is constructed, from the child selected at that moment; only
     * onItemClick rebuilds it afterwards.
     */
    private String URL = String.format(Connector.GETCHILDLIMITEDVIDEOLIST,
            UserInfoUtils.getInstance().getUserKgId(),
            UserInfoUtils.getInstance().getUserChild().getClassInfoID(),
            UserInfoUtils.getInstance().getUserChild().getChildid());

    /**
     * Keys are "classVideo" and "publicVideo". The same map instance is given to the adapter and
     * refilled in place, so the activity and the adapter share it.
     */
    private Map<String, List<ClassVideoListDTO.CameraListBean>> dto = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_video_list);
        viewInit();
    }

    private void viewInit() {
        list_video = (RecyclerView) findViewById(R.id.list_video);
        class_select = (TextView) findViewById(R.id.class_select);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_video.setLayoutManager(manager);
        // The adapter starts with the empty map; it is filled only after the first successful
        // response.
        list_video.setAdapter(adapter = new ClassListVideoAdapter(this, dto));
        // Makes a child choice in the popup call this activity's onItemClick.
        PopupWindowUtils.getInstance().setClickListener(this);
        http();
        class_select.setOnClickListener(this);
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
    }

    /**
     * 功能描述：网络请求
     **/

    public void http() {
        // Every outcome of the request (success, error code, IO failure) dismisses this dialog.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(URL, ClassVideoListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object obj, int code) {
                ClassVideoListDTO listDTO = (ClassVideoListDTO) obj;
                // Both checks must pass before the list is used. For example, status "ok" with
                // result false still shows the server description instead of data.
                if (listDTO.getStatus().equals("ok")) {
                    if (listDTO.isResult()) {
                        dataInit(listDTO.getCameraList());
                    } else {
                        ToastUtils.getInstance().show(listDTO.getDescription().toString());
                    }
                } else {
                    ToastUtils.getInstance().show(listDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Entries with isPublic == 1 go to publicVideo and any other value goes to classVideo. For
     * example, isPublic values [1, 0, 2] give one public entry and two class entries. A group with
     * no entries gets no key, so an empty response leaves the map empty.
     */
    private void dataInit(List<ClassVideoListDTO.CameraListBean> listDTO) {
        List<ClassVideoListDTO.CameraListBean> classVideo = new ArrayList<>();
        List<ClassVideoListDTO.CameraListBean> publicVideo = new ArrayList<>();

        // 清除上一次加载的分组，避免切换孩子后残留旧数据
        dto.clear();
        for (int i = 0; i < listDTO.size(); i++) {
            if (listDTO.get(i).getIsPublic() == 1) {
                publicVideo.add(listDTO.get(i));
            } else {
                classVideo.add(listDTO.get(i));
            }

        }
        if (classVideo.size() > 0) {
            dto.put("classVideo", classVideo);
        }
        if (publicVideo.size() > 0) {
            dto.put("publicVideo", publicVideo);
        }
        adapter.setData(dto);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:
                // Opens the popup with the user's child list, passing class_select for both view
                // arguments.
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserChildList(),
                        class_select);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected child again from UserInfoUtils, so the new request targets whichever
        // child is now current; the clicked position itself is not used.
        URL = String.format(Connector.GETCHILDLIMITEDVIDEOLIST,
                UserInfoUtils.getInstance().getUserKgId(),
                UserInfoUtils.getInstance().getUserChild().getClassInfoID(),
                UserInfoUtils.getInstance().getUserChild().getChildid());
        http();
    }
}
