/*
 * Lets a parent load, edit and submit the behavior comment record of type 2 for the current child
 * and today's date. viewInit binds the views, puts a non-scrolling list inside a ScrollView and
 * requests the saved record. dataInit copies the record's comment and items into the editor and
 * adapter, then enables tj. A click on tj writes the edits back into the fetched record and posts
 * it with user, child, date, type and its record id. On success it closes the activity.
 * evaluateDTO is the state shared between the fetch and the submit.
 */
package cn.com.belmerio.appui.jyhd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.PjAdapter;
import cn.com.belmerio.appui.jyhd.base.PingJiaDTO;
import cn.com.belmerio.appui.jyhd.base.PostOkDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;
import cn.com.belmerio.appui.jyhd.view.AutoLinearLayoutManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PatriarchPjFragment extends Fragment implements View.OnClickListener {
    private EditText add_content;
    private Button tj;
    private TextView time_tv_pj;
    private RecyclerView pj_list;
    private PingJiaDTO evaluateDTO;
    private LinearLayout ll_evaluate;
    private PjAdapter adapter;
    private AutoLinearLayoutManager manager;
    private ScrollView sv_container;
    private long cur = 0;
    /**
     * Sent both in the query string and as the type field of the post, so the fetch and the submit
     * address the same kind of record.
     */
    private final int TYPE = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pj, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    /**
     * Runs only after an answer with status "ok". The date text comes from the same SystemUtils
     * time() call that built the request.
     */
    private void dataInit() {
        time_tv_pj.setText(SystemUtils.getInstance().time());
        if (evaluateDTO.getTeacherBehaviorList().getBehaviorComment() != null) {
            add_content.setText(evaluateDTO.getTeacherBehaviorList().getBehaviorComment());
        } else {
            add_content.setText("");
        }
        // tjHttp reads the items back through getData, so whatever the adapter holds at click time
        // is what gets submitted.
        adapter.setData(evaluateDTO.getTeacherBehaviorList().getItemList());
        tj.setEnabled(true);
    }

    private void viewInit() {
        tj = (Button) getView().findViewById(R.id.tj);
        add_content = (EditText) getView().findViewById(R.id.add_content);
        pj_list = (RecyclerView) getView().findViewById(R.id.pj_list);
        sv_container = (ScrollView) getView().findViewById(R.id.sv_container);
        // Starts the page at the top.
        sv_container.smoothScrollTo(0, 0);
        // Nested scrolling and the manager's scrolling are both turned off, so the surrounding
        // ScrollView handles scrolling instead of the list.
        pj_list.setNestedScrollingEnabled(false);
        pj_list.setLayoutManager(manager = new AutoLinearLayoutManager(getActivity()));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        pj_list.setAdapter(adapter = new PjAdapter(getActivity(), null, true));


        time_tv_pj = (TextView) getView().findViewById(R.id.time_tv_pj);
        tj = (Button) getView().findViewById(R.id.tj);
        tj.setOnClickListener(this);
        tj.setVisibility(View.VISIBLE);
        add_content.setEnabled(true);
        tj.setOnClickListener(this);
        // Fetched on every build of the view, so coming back to the fragment reloads the saved
        // record.
        httpData();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tj:

                tjHttp();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
        }
    }

    public void httpData() {
        // Submit waits for this evaluation: it writes into evaluateDTO.
        tj.setEnabled(false);
        // The placeholders of BEHAVIORCOMMENTCUSTOMMOBILE are filled in this order: user name,
        // child id, today's time string, TYPE.
        String Url = String.format(Connector.BEHAVIORCOMMENTCUSTOMMOBILE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserChild().getChildid(), SystemUtils.getInstance().time(), TYPE);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PingJiaDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                evaluateDTO = (PingJiaDTO) o;
                // On any other status, and on error or failure, tj stays disabled, so nothing can
                // be submitted until a later fetch succeeds.
                if (evaluateDTO.getStatus().equals("ok")) {
                    dataInit();
                } else {
                    ToastUtils.getInstance().show(evaluateDTO.getDescription().toString());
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

    /**
     * Copies the adapter items and the comment text into the fetched record and sends it as Gson
     * JSON under childBehavior. It needs evaluateDTO from a successful fetch, which the disabled
     * button ensures.
     */
    private void tjHttp() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), getActivity());
        Map<String, String> params = new HashMap<>();
        evaluateDTO.getTeacherBehaviorList().setItemList(adapter.getData());
        // Appending "" turns the Editable into a String, so an empty editor submits an empty
        // comment.
        evaluateDTO.getTeacherBehaviorList().setBehaviorComment(add_content.getText() + "");
        params.put("childBehavior", new Gson().toJson(evaluateDTO.getTeacherBehaviorList()));
        Log.d("----", new Gson().toJson(evaluateDTO.getTeacherBehaviorList()));

        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("child", UserInfoUtils.getInstance().getUserChild().getChildid() + "");
        params.put("commentTime", SystemUtils.getInstance().time());
        params.put("type", TYPE + "");
        // Taken from the fetched record so the post refers to the same record that was loaded.
        params.put("childBehaviorId", evaluateDTO.getTeacherBehaviorList().getChildBehaviorId());
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.BEHAVIORCOMMENTMOBILECUSTOM, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                PostOkDTO ok = (PostOkDTO) o;
                if (ok.getStatus().equals("ok")) {
                    ToastUtils.getInstance().show("提交完成");
                    // Finishing the host activity closes the screen; the dismiss below still runs
                    // afterwards.
                    getActivity().finish();
                } else {
                    ToastUtils.getInstance().show(ok.getDescription().toString());
                }
                // Dismissed on every outcome of the post.
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }
}
