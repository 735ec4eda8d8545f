package cn.com.belmerio.appui.jyhd.zhifu.weixin;

import android.app.Activity;

import cn.com.belmerio.appui.jyhd.zhifu.utils.ZhiFuSuccessListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the signed order (JSON from the server) to WeChat; WeChat's answer comes back
 * through the app's WXPayEntryActivity, and the listener is told whether it was paid (errCode 0).
 */
public class WXPay {
    private static WXPay current;
    private final Activity activity;
    private final String json;
    private ZhiFuSuccessListener listener;

    public WXPay(Activity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    public void setListener(ZhiFuSuccessListener listener) {
        this.listener = listener;
    }

    public void startPay() {
        JsonObject order = JsonParser.parseString(json).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = order.get("appid").getAsString();
        req.partnerId = order.get("partnerid").getAsString();
        req.prepayId = order.get("prepayid").getAsString();
        req.packageValue = order.get("package").getAsString();
        req.nonceStr = order.get("noncestr").getAsString();
        req.timeStamp = order.get("timestamp").getAsString();
        req.sign = order.get("sign").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        current = this;
        api.sendReq(req);
    }

    /**
     * WeChat's answer to the last order sent.
     */
    public static void onResp(int errCode) {
        if (current != null && current.listener != null) current.listener.ZhiFuSuccess(errCode == 0);
        current = null;
    }
}
