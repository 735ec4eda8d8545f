package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for the WeChat SDK (a billing service that can't be had here): a payment order.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
