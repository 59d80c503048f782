/*
 * Receives a payment result from the WeChat SDK. onCreate passes the launching intent to
 * IWXAPI.handleIntent, which calls back onResp. An errCode of 0 posts a MessageEvent on the
 * default EventBus, while -2 and every other code show a toast. The activity finishes in every
 * case.
 */
package com.pellara.xdxmjz.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.other.MySharepreferences;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/*
 *微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EBLog.i("==","errCode=="+resp.errCode);
        if (0 == resp.errCode) {
            // The event carries this activity's name and a string read through MySharepreferences
            // under "pay_ifs".
            EventBus.getDefault().post(new MessageEvent("WXPayEntryActivity",
                    MySharepreferences.getString(WXPayEntryActivity.this, "pay_ifs", "pay_ifs")));
        } else if (-2 == resp.errCode) {
            ToastHelper.showToast(WXPayEntryActivity.this, "取消支付！", Toast.LENGTH_SHORT);
        } else {
            ToastHelper.showToast(WXPayEntryActivity.this, "支付失败！", Toast.LENGTH_SHORT);
        }
        // Finishes after any result, so this screen does not stay on top.
        finish();
    }
}
