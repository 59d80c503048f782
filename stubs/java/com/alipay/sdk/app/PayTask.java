// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask).
// Behaviour: Alipay cannot be reached here, so billing always answers unpaid: payV2 returns
// {resultStatus="4000", result="", memo="支付宝不可用，订单未支付"} for every order.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
