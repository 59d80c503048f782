/*
 * Posts a gsid, course, grade and amount to newadd.do and reports the outcome to an
 * IUserFamilyView. putData shows loading, then sends an asynchronous POST. Its callback hides
 * loading on completion, passes a parsed PaymentResp to onSuccess, or passes the failure text to
 * onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PaymentResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PaymentPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * new_money is an int, unlike the other String fields, and is wrapped in a Param with that int
     * value. The method returns before any response arrives.
     */
    public void putData(final String new_gsid, final String new_course, final String new_grade, final int new_money) {
        EBLog.i("==", "new_gsid==" + new_gsid + "---new_course==" + new_course + "---new_grade==" + new_grade+"---new_money=="+new_money);
        this.mvpView.showLoading();
        final SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/newadd.do", getName(), new ITRequestResult<PaymentResp>() {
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
            public void onSuccessful(PaymentResp OrderResp) {
                EBLog.i("333333", "33333333333");
                // Any exception thrown by the view is printed and swallowed so it does not
                // propagate into the HTTP callback.
                try {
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
        }, PaymentResp.class, new Param("new_gsid", new_gsid), new Param("new_course", new_course), new Param("new_grade", new_grade),  new Param("new_money", new_money));

    }
}
