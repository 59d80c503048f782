/*
 * Posts eight order fields to wechatpay.do and hands the outcome back to an IUserFamilyView. put
 * logs its arguments, shows the view's loading state, gets the HTTP bridge from BridgeFactory and
 * sends the fields asynchronously. The anonymous ITRequestResult then routes the result to the
 * view: onCompleted clears loading, onSuccessful passes a parsed PayWxResp to onSuccess, and
 * onFailure passes the message to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PayWxResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PayWXPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * Each argument is posted unchanged under a form name equal to its parameter name, e.g. od_id
     * becomes Param("od_id", od_id). The method returns without waiting for the response; the
     * result arrives later through the callback.
     */
    public void put(final String subject, final String money, final String od_id, final String od_have, final String od_remark, final String od_gsid, final String od_amount, final String od_jzid) {
        EBLog.i("==", "subject==" + subject + "money==" + money + "od_id==" + od_id+"od_have=="+od_have+"od_remark=="+od_remark+ "od_gsid==" + od_gsid+ "od_amount==" + od_amount + "od_jzid==" + od_jzid);
        // This call is outside any try block, so the view must already be attached. An exception
        // here reaches the caller and no request is sent.
        this.mvpView.showLoading();
        final SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/wechatpay.do", getName(), new ITRequestResult<PayWxResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                // Exceptions from the view are printed and swallowed so they do not escape into
                // the HTTP layer's callback.
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(PayWxResp OrderResp) {
                EBLog.i("333333", "33333333333");
                try {
                    mvpView.onSuccess(OrderResp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The second onError argument is always an empty string here, so only the failure
                // text reaches the view.
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PayWxResp.class, new Param("subject", subject), new Param("money", money), new Param("od_id", od_id),
                new Param("od_have", od_have), new Param("od_remark", od_remark),
                new Param("od_gsid", od_gsid), new Param("od_amount", od_amount),
                new Param("od_jzid", od_jzid));

    }
}
