package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (a billing service that can't be had here): every order comes back
 * unpaid, resultStatus "6001" (the payer left the cashier). The cashier field is what answers.
 */
public class PayTask {

    public interface Cashier {
        /** The resultStatus of an order: "9000" paid, another code not paid. */
        String pay(String orderInfo);
    }

    public static Cashier cashier = new Cashier() {
        @Override
        public String pay(String orderInfo) {
            return "6001";
        }
    };

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", cashier.pay(orderInfo));
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
