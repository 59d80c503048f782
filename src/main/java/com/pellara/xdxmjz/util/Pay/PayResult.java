/*
 * Turns the Map returned by an Alipay payment call into a small object with getters for the result
 * status and the result text.
 */
package com.pellara.xdxmjz.util.Pay;

import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2 返回的 Map)
 */
public class PayResult {

    private String resultStatus;
    private String result;
    /** 说明文字 */
    private String memo;

    /**
     * Only the three known keys are copied; other keys are ignored, and a key missing from the map
     * leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * 结果码: 9000 成功, 8000 处理中, 6001 用户取消, 6002 网络错误 ...
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
