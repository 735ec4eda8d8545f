/*
 * Loads and shows one read-only set of behavior comments for the current user's child and the
 * current time. Once the activity exists, viewInit binds the views, sets up a non-scrolling list
 * inside a scroll view, hides submission, locks the comment field and starts a GET request. A
 * successful "ok" response is stored in a field and passed to dataInit, which fills the time
 * label, comment text and list. Other statuses and request errors only show a toast.
 */
package cn.com.belmerio.appui.jyhd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;
import cn.com.belmerio.appui.jyhd.view.AutoLinearLayoutManager;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class TeacherPjFragment extends Fragment implements View.OnClickListener{
    private EditText add_content;
    private RecyclerView pj_list;
    private  AutoLinearLayoutManager    manager;
    private  PjAdapter   adapter;
    private TextView time_tv_pj;
    private PingJiaDTO evaluateDTO;
    private LinearLayout ll_evaluate;
    private ScrollView sv_container;
    private Button   tj;
    private long cur=0;
    /**
     * Passed as the last argument when the request URL is formatted in httpData.
     */
    private final int TYPE=1;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pj,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because viewInit calls getView(), which is only
        // set after onCreateView has returned.
        viewInit();
    }





    /**
     * Called only from the success callback, after viewInit has created the adapter and bound the
     * views it writes to.
     */
    private void dataInit() {
        time_tv_pj.setText(SystemUtils.getInstance().time());
        if(evaluateDTO.getTeacherBehaviorList().getBehaviorComment()!=null){
            add_content.setText(evaluateDTO.getTeacherBehaviorList().getBehaviorComment());
        }else {
            add_content.setText("");
        }
        adapter.setData(evaluateDTO.getTeacherBehaviorList().getItemList());
    }

    private void viewInit() {
        add_content = (EditText) getView().findViewById(R.id.add_content);
        pj_list = (RecyclerView) getView().findViewById(R.id.pj_list);
        sv_container= (ScrollView) getView().findViewById(R.id.sv_container);
        sv_container.smoothScrollTo(0,0);
        // With nested scrolling and layout-manager scrolling both off, the outer ScrollView
        // handles all scrolling and the list shows every row.
        pj_list.setNestedScrollingEnabled(false);
        manager=new AutoLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setScrollEnabled(false);
        pj_list.setLayoutManager(manager);

        // The adapter starts with null data; dataInit supplies the items once the response
        // arrives.
        pj_list.setAdapter(adapter=new PjAdapter(getActivity(),null,false));
        time_tv_pj = (TextView) getView().findViewById(R.id.time_tv_pj);
        tj= (Button) getView().findViewById(R.id.tj);
        tj.setOnClickListener(this);
        // Read-only view: the submit button is hidden and the comment field locked
        tj.setVisibility(View.GONE);
        add_content.setEnabled(false);
        httpData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){

        }
    }


    public void httpData(){
        // The argument order (user name, child id, current time, TYPE) must match the placeholders
        // in the connector template.
        String   Url= String.format(Connector.BEHAVIORCOMMENTCUSTOMMOBILE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserChild().getChildid(),SystemUtils.getInstance().time(),TYPE);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PingJiaDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                evaluateDTO= (PingJiaDTO) response;
                if(evaluateDTO.getStatus().equals("ok")){
                    dataInit();
                }else {
                    ToastUtils.getInstance().show(evaluateDTO.getDescription().toString());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // Only the numeric code is shown; the exception is not used.
                ToastUtils.getInstance().show("错误提示："+code);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }


}
