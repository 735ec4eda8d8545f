/*
 * Lists extracurricular tasks for the selected child's class, with pull-to-refresh and paged
 * loading. http(rindex, articleId) fetches one page: (0, 0) loads the first page and replaces the
 * adapter data, while load-more passes the current item count and the last item's articleId so the
 * result is appended. Refresh, a child choice in the popup and every return to the activity
 * restart from the first page. Tapping an item opens BrowseHomeworkActivity for media type 4, and
 * otherwise opens a web view of the item's content path appended to Connector.URL.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ExtracurricularMissionAdapter;
import cn.com.belmerio.appui.jyhd.base.ExtracurricularMissionList;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.RecycleViewDivider;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 功能描述：课外任务
 **/

public class ExtracurricularMissionActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView class_select;
    private RecyclerView recy_zy;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout mission_swipe_layout;
    private List<String> list = new ArrayList<>();
    private ExtracurricularMissionAdapter adapter;
    /**
     * Wait, in milliseconds, before both the refresh request and the load-more request run.
     */
    private final long delayMillis = 3000;
    private int rindex = 0;
    private int articleId = 0;
    /**
     * Holds the most recent parsed response and is overwritten on each success.
     */
    private ExtracurricularMissionList missionList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extracurricular_mission);
        viewInit();
    }

    private void viewInit() {
        class_select = (TextView) findViewById(R.id.class_select);
        recy_zy = (RecyclerView) findViewById(R.id.recy_zy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Created without data; the first http(0,0) supplies the list through setNewData.
        adapter = new ExtracurricularMissionAdapter(R.layout.extracurricular_mission_itme, null);
        recy_zy.setLayoutManager(layoutManager);
        recy_zy.setAdapter(adapter);
        recy_zy.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The click listener gives the adapter's data untyped, so the item is cast to the
                // bean type.
                ExtracurricularMissionList.ArticleListBean base = (ExtracurricularMissionList.ArticleListBean) baseQuickAdapter.getData().get(position);
                if (base.getMediaType()==4){
                    startActivity(new Intent(ExtracurricularMissionActivity.this,BrowseHomeworkActivity.class).putExtra("ZY",base));
                }else {
                    startActivity(new Intent(ExtracurricularMissionActivity.this, FunctionWebViewActivity.class)
                            .putExtra("TITLE", "课外任务查看").putExtra("URL", Connector.URL + base.getContent()));
                }
            }
        });
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setOnClickListener(this);
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        // Called before mission_swipe_layout is assigned; this is harmless because none of the
        // request callbacks touch the swipe layout.
        http(0,0);
        mission_swipe_layout = (SwipeRefreshLayout) findViewById(R.id.mission_swipe_layout);
        mission_swipe_layout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mission_swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts only after 3 s. setRefreshing(false) runs right after the
                // request is started, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http(0,0);
                        mission_swipe_layout.setRefreshing(false);
                    }
                }, delayMillis);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recy_zy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A next page needs the last item's articleId, so nothing is requested
                        // while the list is empty. For example, 10 items whose last articleId is
                        // 57 produce http(10, 57).
                        if (adapter.getData().size()>0){
                            http(adapter.getData().size(), adapter.getData().get(adapter.getData().size()-1).getArticleId());
                        }

                    }
                }, delayMillis);

            }
        }, recy_zy);
    }

    /**
     * 功能描述：网络请求
     **/

    public void http(int rindex, int articleId) {


        // The query is built from the kindergarten id, the class id, the offset rindex and the
        // articleId. The child is read from UserInfoUtils at call time, so a new popup selection
        // takes effect on the next call.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.CMSHOMEWORKLIST,
                UserInfoUtils.getInstance().getUserKgId(),
                UserInfoUtils.getInstance().getUserChild().getClassInfoID(),
                rindex,
                articleId), ExtracurricularMissionList.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object obj, int code) {
                missionList = (ExtracurricularMissionList) obj;
                if (missionList.getStatus().equals("ok")) {
                    // An empty page ends paging through loadMoreEnd; on the first page it also
                    // replaces the list with the empty one, so a refresh clears the old items. A
                    // non-empty first page replaces the data, and a later page is appended; both
                    // finish the current load with loadMoreComplete.
                    if (missionList.getArticleList().size() == 0) {
                        if (rindex==0){
                            adapter.setNewData(missionList.getArticleList());
                        }
                        adapter.loadMoreEnd();
                    } else if (rindex==0){
                        adapter.setNewData(missionList.getArticleList());
                        adapter.loadMoreComplete();
                    }else {
                        adapter.addData(missionList.getArticleList());
                        adapter.loadMoreComplete();
                    }
                }else {
                    ToastUtils.getInstance().show(missionList.getDescription().toString());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserChildList(),
                        class_select);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new child selection restarts from the first page.
        http(0,0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reattaches this activity as the popup listener when isListener() reports none, so child
        // choices reach onItemClick again. The first page is then reloaded on every return to the
        // activity.
        if (!PopupWindowUtils.getInstance().isListener()){
            PopupWindowUtils.getInstance().setClickListener(this);
        }

        http(0,0);
    }
}
