/*
 * Shows the payer's bills in three tabs (unpaid, paid, all) and holds static state that the
 * payment screen reads and writes. onCreate stores the "TYPE" extra in the static type, builds the
 * bill-list URL for that type and the user, sets up the pager and fetches the list. Each
 * successful fetch passes the whole list to all three fragments. ZhiFuSelectActivity sets the
 * static sx flag, and onRestart refetches once when it finds the flag set.
 */
package cn.com.belmerio.appui.jyhd.zhifu.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuQuanBuFragment;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuWeiJiaoFragment;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuYiJiaoFragment;

import java.io.IOException;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 支付页面
 * 缴费单据列表
 */

public class ZhiFusActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPagerAdapter tabAdapter;
    private ViewPager zhifu_viewpager;
    /**
     * Tab titles in pager order; they line up with the fragment array built in viewInit.
     */
    private String[] tab = {"未缴", "已缴", "全部"};
    private ZhiFuWeiJiaoFragment weiJiaoFragment;
    private ZhiFuYiJiaoFragment yiJiaoFragment;
    private ZhiFuQuanBuFragment quanBuFragment;
    private Fragment[] fragments;

    private TextView message_title;

    /**
     * Built once in onCreate and reused by onRestart, so a reload always requests the same list.
     */
    public String Url = "";

    // 为 true 时返回本页面会重新加载单据
    public static boolean sx = false;

    /**
     * Static, so it holds the value from whichever instance ran onCreate last; ZhiFuSelectActivity
     * reads it to choose its endpoints.
     */
    public static int type = 0;//0是交费页面，1是乐康交费界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fus);
        // Falls back to 0 when "TYPE" is absent, but the intent must still carry an extras bundle.
        type = getIntent().getExtras().getInt("TYPE", 0);

        // Fills the chosen format with the user name and -1 as its two arguments.
        if (type == 0)
            Url = String.format(Connector.JIAZHANGJIAOFEIQINGDAN, DemoApplication.getInstance().getUserName(), -1);
        else
            Url = String.format(Connector.JIAZHANGFUWUFEIQINGDAN, DemoApplication.getInstance().getUserName(), -1);
        viewInit();

    }

    private void viewInit() {


        // Each fragment is assigned to its field inside the array literal, so shuaxin can reach it
        // directly while the array feeds the adapter in tab order.
        fragments = new Fragment[]{
                weiJiaoFragment = new ZhiFuWeiJiaoFragment(),
                yiJiaoFragment = new ZhiFuYiJiaoFragment(),
                quanBuFragment = new ZhiFuQuanBuFragment()
        };
        message_title = (TextView) findViewById(R.id.message_title);
        tabAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tab);
        zhifu_viewpager = (ViewPager) findViewById(R.id.zhifu_viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        if (type == 0) {
            message_title.setText(getResources().getString(R.string.jiaofei));
        } else {
            message_title.setText(getResources().getString(R.string.lekangjiaofei));
        }


        // Keeps the tab indicator in step with swipes, and setupWithViewPager below makes tab taps
        // move the pager.
        zhifu_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        zhifu_viewpager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(zhifu_viewpager);

        http(Url);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared right after the request starts, so each time it is set it causes a
        // single reload.
        if (sx) {
            http(Url);
            sx = false;
        }
    }

    public void http(String Url) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, ZhiFuQingDanDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                ZhiFuQingDanDTO dto = (ZhiFuQingDanDTO) o;
                // "ok" with a list goes to the fragments, and "no" shows the server description.
                // Any other status, or "ok" with a null list, shows the no-bills message.
                if (dto.getStatus().equals("ok") && dto.getChargeBillList() != null) {
                    shuaxin(dto.getChargeBillList());
                } else if (dto.getStatus().equals("no")) {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                } else {
                    ToastUtils.getInstance().show("您还没有缴费单据！");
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
     * A null or empty list only shows a message and leaves the fragments' earlier data untouched.
     * Otherwise the same full list goes to all three fragments.
     */
    public void shuaxin(List<ZhiFuQingDanDTO.DanJuBean> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.getInstance().show("您还没有缴费单");
            return;
        }
        weiJiaoFragment.data(list);
        yiJiaoFragment.data(list);
        quanBuFragment.data(list);
    }


}
