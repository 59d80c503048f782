/*
 * Posts gsid, date, money, subject, currentTime and sign to payoder.do and passes the parsed
 * PayResp back to an IUserFamilyView. put shows loading, then sends the six form fields without
 * waiting. The callback hides loading when done, forwards a response to onSuccess and forwards a
 * failure message to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PayResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class RechargePresenter extends BasePresenter<IUserFamilyView> {
    /**
     * currentTime and sign are supplied by the caller and posted unchanged; this method neither
     * computes nor checks them.
     */
    public void put (final String gsid, final String date, final String money, final String subject, final String currentTime, final String sign) {
        EBLog.i("==", "gsid==" + gsid + "/ndate==" + date + "/nmoney==" + money + "/nsubject==" + subject+"/ncurrentTime=="+currentTime+"/nsign=="+sign);
        // This runs before the request and outside any try block, so the view must be attached
        // when put is called.
        this.mvpView.showLoading();
        final SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/payoder.do", getName(), new ITRequestResult<PayResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(PayResp OrderResp) {
                EBLog.i("333333", "33333333333");
                try {
                    // Exceptions from the view are printed and swallowed so the HTTP callback
                    // finishes normally.
                    mvpView.onSuccess(OrderResp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PayResp.class, new Param("gsid", gsid), new Param("date", date), new Param("money", money), new Param("subject", subject),
                new Param("currentTime", currentTime), new Param("sign", sign));
    }
}
