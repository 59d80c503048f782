/*
 * Posts a gsid, course and grade to getmoney.do and delivers the parsed PaymentTwoResp to an
 * IUserFamilyView. getData shows loading first, then posts the three strings asynchronously. The
 * callback clears loading in onCompleted, sends success to onSuccess and sends failure to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PaymentTwoResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PaymentTwoPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(final String new_gsid, final String new_course, final String new_grade) {
        EBLog.i("==", "new_gsid==" + new_gsid + "---new_course==" + new_course + "---new_grade==" + new_grade);
        this.mvpView.showLoading();
        final SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        // The HTTP bridge is looked up by key on each call and kept in a local variable, so no
        // bridge state is held between calls.
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/getmoney.do", getName(), new ITRequestResult<PaymentTwoResp>() {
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
            public void onSuccessful(PaymentTwoResp OrderResp) {
                EBLog.i("333333", "33333333333");
                try {
                    mvpView.onSuccess(OrderResp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The second onError argument is fixed to an empty string, so the view receives
                // only the message.
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PaymentTwoResp.class, new Param("new_gsid", new_gsid), new Param("new_course", new_course), new Param("new_grade", new_grade));

    }
}
