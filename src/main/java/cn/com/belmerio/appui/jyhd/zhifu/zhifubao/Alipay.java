package cn.com.belmerio.appui.jyhd.zhifu.zhifubao;

import android.app.Activity;

import cn.com.belmerio.appui.jyhd.zhifu.utils.ZhiFuSuccessListener;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: hands the signed order to Alipay's cashier and tells the listener whether it was paid
 * (resultStatus "9000").
 */
public class Alipay {
    private final Activity activity;
    private final String orderInfo;
    private ZhiFuSuccessListener listener;

    public Alipay(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void setListener(ZhiFuSuccessListener listener) {
        this.listener = listener;
    }

    public void startPay() {
        // The cashier blocks while the payer pays, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.ZhiFuSuccess(paid);
                    }
                });
            }
        }).start();
    }
}
