package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK (a billing service that can't be had here): WeChat's answer, errCode
 * 0 paid, -1 failed, -2 left by the payer.
 */
public class BaseResp {
    public int errCode;
}
