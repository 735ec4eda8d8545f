package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (a billing service that can't be had here): WeChat answers each
 * order unpaid (errCode -2, left by the payer) by opening the app's wxapi.WXPayEntryActivity, as
 * the real one does. The cashier field is what answers.
 */
public class IWXAPI {

    public interface Cashier {
        /** The errCode of an order: 0 paid, another code not paid. */
        int pay(PayReq req);
    }

    public static Cashier cashier = new Cashier() {
        @Override
        public int pay(PayReq req) {
            return -2;
        }
    };

    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq req) {
        context.startActivity(new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra("errCode", cashier.pay(req)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra("errCode", -1);
        handler.onResp(resp);
        return true;
    }
}
