// Stand-in for the WeChat SDK API interface (com.tencent.mm.sdk.openapi.IWXAPI).
// Behaviour: see WXAPIFactory (WeChat is not installed on this device).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
