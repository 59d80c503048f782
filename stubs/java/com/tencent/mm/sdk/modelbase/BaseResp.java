// Stand-in for the WeChat SDK answer base class (com.tencent.mm.sdk.modelbase.BaseResp).
// Behaviour: carries WeChat's answer code; IWXAPI.handleIntent hands it to the app's handler.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** 0 paid, -2 cancelled, any other value failed. */
    public int errCode;
}
