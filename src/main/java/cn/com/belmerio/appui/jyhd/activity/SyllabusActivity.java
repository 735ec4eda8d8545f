/*
 * Loads and lists the course schedule for the currently selected child. onCreate builds the
 * vertical list and the child selector, then httpData requests the schedule for the logged-in user
 * and the child from UserInfoUtils. A progress dialog is shown during the request, and each
 * callback dismisses it. Tapping the child name opens a popup of the user's children, and choosing
 * an entry runs the request again.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.SyllabusAdapter;
import cn.com.belmerio.appui.jyhd.base.SyllabusDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 课程表
 */
public class SyllabusActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, OnRecyclerViewItemClickListener {

    private RecyclerView mLv;
    private TextView class_select;
    private SyllabusAdapter adapter;
    private SyllabusDTO syllabus;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        initView();
        httpData();
    }

    private void initView() {
        mLv = (RecyclerView) findViewById(R.id.kc_lv);
        class_select = (TextView) findViewById(R.id.class_select);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLv.setLayoutManager(mLayoutManager);

        // Registers this activity as the popup's item listener, so onItemClick below fires when a
        // child is picked from the list that onClick shows.
        PopupWindowUtils.getInstance().setClickListener(this);


        class_select.setOnClickListener(this);
        // Shows the name of the child whose schedule is requested first.
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
    }

    private void httpData() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The pattern receives the user name, the child id and a fixed 0, in that order.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.SYLLABUS, DemoApplication.getInstance().getUserName(),
                UserInfoUtils.getInstance().getUserChild().getChildid(), 0), SyllabusDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                syllabus = (SyllabusDTO) o;
                // A non-"ok" status leaves the current list untouched and only shows the server's
                // description.
                if (syllabus.getStatus().equals("ok")) {
                    parseData();
                } else {
                    ToastUtils.getInstance().show(syllabus.getDescription().toString());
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

    private void parseData() {
        // The first successful load creates and attaches the adapter. Later loads, such as after
        // picking another child, only replace its data, so the same adapter stays on the list.
        if (adapter == null) {
            adapter = new SyllabusAdapter(this, syllabus.getCourselist(), this);
            mLv.setAdapter(adapter);
        } else {
            adapter.setData(syllabus.getCourselist());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserChildList(), class_select);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reloads with whatever child UserInfoUtils returns at this point; the label text is not
        // changed here.
        httpData();
    }

    @Override
    public <T> void OnItemClickListener(int i, T t) {

    }
}
