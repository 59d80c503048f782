// Stand-in for the WeChat SDK answer handler (com.tencent.mm.sdk.openapi.IWXAPIEventHandler).
// Behaviour: plain interface; IWXAPI.handleIntent calls onResp with WeChat's answer.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
