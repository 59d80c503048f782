// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory); billing, not rebuilt.
// Behaviour: WeChat is installed and supports the API (registerApp true). sendReq of a PayReq answers
// the way WeChat does: it starts the app's wxapi.WXPayEntryActivity with the answer in the intent, always
// unpaid (errCode -1) for that PayReq's prepayId. handleIntent hands such an intent's answer to the
// handler's onResp as a BaseResp; other requests and intents are refused (false).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String ERR_CODE = "wx_errcode";
    private static final String PREPAY_ID = "wx_prepayid";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(PREPAY_ID, ((PayReq) req).prepayId);
                answer.putExtra(ERR_CODE, -1);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
