/*
 * Loads the kindergarten's recipe list once, in onCreate, and shows it in a vertical list. The org
 * id from UserInfoUtils fills the request address. On an "ok" status a new RecipesListAdapter over
 * the daily dish list is set; otherwise the server's description is shown in a toast. A progress
 * dialog covers the request, and each of the three reply paths dismisses it.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.RecipesListAdapter;
import cn.com.belmerio.appui.jyhd.base.RecipesListDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 每周食谱: the kindergarten's recipes, a meal and its dishes a row.
 */
public class RecipesListActivity extends BaseActivity {
    private RecyclerView recipes_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_list);
        recipes_list = (RecyclerView) findViewById(R.id.recipes_list);
        // The layout manager is set at once, but the adapter only after a successful reply, so the
        // list stays empty when a load fails.
        recipes_list.setLayoutManager(new LinearLayoutManager(this));
        httpData();
    }

    private void httpData() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.NEWRECIPELIST, UserInfoUtils.getInstance().getUserKgId()),
                RecipesListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                RecipesListDTO dto = (RecipesListDTO) o;
                if (dto.getStatus().equals("ok")) {
                    // The adapter is built with this screen as its context and the reply's dish
                    // list exactly as returned.
                    recipes_list.setAdapter(new RecipesListAdapter(RecipesListActivity.this, dto.getDailylDishList()));
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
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
}
