/*
 * Lets the user pick a payment method for the amount and bill ids passed in the starting intent,
 * then starts the chosen payment. onCreate reads the extras, builds the method list and loads the
 * methods from one of two endpoints, picked by the static ZhiFusActivity.type. The pay handler
 * zhiFus reads the method selected in the adapter. Types 1 and 2 post an order through http2,
 * whose result string goes to Alipay or WXPay. Any other type opens a web page and closes this
 * screen. The payment outcome comes back through ZhiFuSuccess, which on success sets
 * ZhiFusActivity.sx so the bill list reloads when it is shown again.
 */
package cn.com.belmerio.appui.jyhd.zhifu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuFangShiDTO;
import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuStringDTO;
import cn.com.belmerio.appui.jyhd.zhifu.adapter.ZhiFuFangShiAdapter;
import cn.com.belmerio.appui.jyhd.zhifu.utils.ZhiFuSuccessListener;
import cn.com.belmerio.appui.jyhd.zhifu.weixin.WXPay;
import cn.com.belmerio.appui.jyhd.zhifu.zhifubao.Alipay;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ZhiFuSelectActivity extends BaseActivity implements ZhiFuSuccessListener {
    private ZhiFuFangShiAdapter adapter;
    /**
     * Starts as an empty object so the adapter built in viewInit has a list before http1 returns;
     * http1 then replaces it with the server response.
     */
    private ZhiFuFangShiDTO dto = new ZhiFuFangShiDTO();
    private RecyclerView zhi_fu_fs;

    private TextView zhi_fu_money;

    private LinearLayout ll_zhifus;
    private TextView zhi_fu_state;

    private LinearLayoutManager mLayoutManager;

    private double money;

    /**
     * username is filled in onCreate only after viewInit has run; num holds the bill ids that
     * http2 sends as "ids".
     */
    private String username = "", num;

    //支付宝相关
    private final String ZFBJYZF = "https://d.alipay.com/i/index2.htm?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000067%26url%3Dhttps%253A%252F%252Fopenauth.alipay.com%252Foauth2%252FpublicAppAuthorize.htm%253Fapp_id%253DYOUR_ALIPAY_APP_ID%2526scope%253Dauth_userinfo%2526redirect_uri%253Dhttps%253A%252F%252Fk12jiaofei.alipay-eco.com%252Fcallback%252Fhome";
    /**
     * Set by http1 to the school number of the third payment account, and only when exactly three
     * accounts come back.
     */
    private String ZFBJYZFW = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_select);
        // Both values are read through getExtras(), so the starting intent must carry a bundle:
        // "HE" is the amount as a double and "NUM" is the id string.
        money = getIntent().getExtras().getDouble("HE");
        num = getIntent().getExtras().getString("NUM");
        viewInit();
        username = DemoApplication.getInstance().getUserName();
        // type is the static value ZhiFusActivity sets from its "TYPE" extra. 0 loads the fee
        // methods, with the user name appended to the URL; any other value loads the service-fee
        // methods.
        if (ZhiFusActivity.type == 0) {
            http1(Connector.JIAZHANGZHIFUFANGSHI + username);
        } else {
            http1(Connector.JIAZHANGFUWUFEIFANGSHI);
        }

    }

    private void viewInit() {
        zhi_fu_fs = (RecyclerView) findViewById(R.id.zhi_fu_fs);
        ll_zhifus = (LinearLayout) findViewById(R.id.ll_zhifus);
        zhi_fu_state = (TextView) findViewById(R.id.zhi_fu_state);


        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhi_fu_fs.setLayoutManager(mLayoutManager);
        zhi_fu_money = (TextView) findViewById(R.id.zhi_fu_money);

        // The adapter starts with the list of the empty dto; http1 later swaps in the real
        // accounts through setData.
        zhi_fu_fs.setAdapter(adapter = new ZhiFuFangShiAdapter(this, dto.getPaymentAccountList()));
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public <T> void OnItemClickListener(int Position, T t) {
                // A click only redraws the list; the adapter keeps the chosen entry in its bean
                // field, which zhiFus reads.
                adapter.notifyDataSetChanged();
            }
        });


        // Shows the amount after a yuan sign, with zero or less shown as 0.0: 120.5 shows "￥120.5"
        // and -3 shows "￥0.0".
        if (money > 0)
            zhi_fu_money.setText("￥" + money);
        else
            zhi_fu_money.setText("￥" + "0.0");
    }

    /**
     * Takes a View, as a click handler does. Account type 1 goes to an Alipay order and 2 to a
     * WeChat order. Any other type sets sx before opening the fixed web page, so the bill list
     * reloads on return, and finish removes this screen from the back stack.
     */
    public void zhiFus(View v) {

        if (adapter.bean.getFinancialAccountType() == 1) {
            zfbZhiFu();
        } else if (adapter.bean.getFinancialAccountType() == 2) {
            wxZhiFu();
        } else {
            //启动一个意图,显示网页
            ZhiFusActivity.sx = true;
            startActivity(new Intent(this, ZhiFuWebViewActivity.class)
                    .putExtra("URL", ZFBJYZF));
            finish();
        }

    }

    /**
     * Picks the order endpoint by type, in the same way as onCreate, and passes paytype 1, which
     * http2 both sends and uses to choose the Alipay branch.
     */
    private void zfbZhiFu() {
        if (ZhiFusActivity.type == 0)
            http2(Connector.JIAZHANGTIJIAODINGDAN, 1);
        else {
            http2(Connector.JIAZHANGFUWUFEIDINGDAN, 1);
        }

    }

    /**
     * Same endpoint choice as zfbZhiFu, but with paytype 2, which leads http2 to the WeChat
     * branch.
     */
    private void wxZhiFu() {
        if (ZhiFusActivity.type == 0)
            http2(Connector.JIAZHANGTIJIAODINGDAN, 2);
        else
            http2(Connector.JIAZHANGFUWUFEIDINGDAN, 2);
    }

    /**
     * Shows the progress dialog and GETs the URL into a ZhiFuFangShiDTO. Each of the three
     * callbacks dismisses the dialog. An "ok" status refreshes the adapter; any other status shows
     * the server description.
     */
    public void http1(String Url) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);

        LK_OkHttpUtil.getOkHttpUtil().get(Url, ZhiFuFangShiDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int Type) {
                dto = (ZhiFuFangShiDTO) o;
                if (dto.getStatus().equals("ok")) {
                    adapter.setData(dto.getPaymentAccountList());
                    if (dto.getPaymentAccountList().size() == 3)
                        ZFBJYZFW = dto.getPaymentAccountList().get(2).getSchoolNo();
                } else
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int At, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + At);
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
     * Posts username, ids and paytype as form fields. The response's result field is the order
     * string handed to the payment SDK.
     */
    public void http2(String Url, final int paytype) {

        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("ids", num);
        params.put("paytype", "" + paytype);
        Log.d("--------", paytype + "---" + num + "----" + username);
        LK_OkHttpUtil.getOkHttpUtil().post(Url, params, ZhiFuStringDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int Type) {
                ZhiFuStringDTO dto = (ZhiFuStringDTO) o;

                // TextUtils.equals also accepts a null status, where http1 calls equals on the
                // status itself.
                if (TextUtils.equals(dto.getStatus(), "ok")) {
                    if (paytype == 1) {
                        // 调用支付宝支付
                        Alipay pay = new Alipay(ZhiFuSelectActivity.this, dto.getResult());
                        // Registers this activity so ZhiFuSuccess receives the Alipay outcome.
                        pay.setListener(ZhiFuSelectActivity.this);
                        pay.startPay();
                    } else if (paytype == 2) {
                        // 调用微信支付
                        WXPay pay = new WXPay(ZhiFuSelectActivity.this, dto.getResult().replace("\\", ""));
                        pay.startPay();
                        // The listener is attached after startPay here, the reverse of the Alipay
                        // branch.
                        pay.setListener(ZhiFuSelectActivity.this);
                    }

                } else {
                    // A failed order shows its description twice: once through ToastUtils and once
                    // as a short platform Toast.
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                    Toast.makeText(ZhiFuSelectActivity.this, "" + dto.getDescription(), Toast.LENGTH_SHORT).show();
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int At, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + At);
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
    public void ZhiFuSuccess(boolean money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (money) {
            builder.setMessage("支付成功！");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ZhiFusActivity.sx = true;
                    ZhiFuSelectActivity.this.finish();
                }
            });
            builder.show();
        } else {
            builder.setMessage("支付失败！");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
