// Stand-in for the WeChat SDK request base class (com.tencent.mm.sdk.modelbase.BaseReq).
// Behaviour: empty; it only gives IWXAPI.sendReq its parameter type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
