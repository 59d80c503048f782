// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory).
// Behaviour: WeChat is not installed on this device. The returned IWXAPI answers
// isWXAppInstalled false, isWXAppSupportAPI false, registerApp true, sendReq false (nothing sent).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
