package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (a billing service that can't be had here): told WeChat's answer.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
