/*
 * Sends a refund request for one order and reports the outcome to the view inherited from
 * BasePresenter. getData shows the loading indicator and then posts three request parameters
 * asynchronously. The callback hides the indicator in onCompleted, and passes either the parsed
 * RefundResp or the error text to the view.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.RefundResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class RefundPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * All three strings go out unchanged as request parameters named od_jzid, od_id and remark,
     * with no check for null or empty values. mvpView must already be non-null, since showLoading
     * is called on it before anything else.
     */
    public void getData(String od_jzid, String od_id, String remark) {

        EBLog.i("==", "od_jzid==" + od_jzid + "--od_id==" + od_id + "--remark==" + remark);


        mvpView.showLoading();

        // The HTTP bridge is looked up by string key and cast, so a key bound to another type
        // throws ClassCastException.
        OkHttpManager okHttp = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // getName() is the request tag, and RefundResp.class matches the callback's type parameter
        // so the result arrives already typed.
        okHttp.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/refund.do", getName(), new ITRequestResult<RefundResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                // Each view call in this callback is wrapped so that an exception thrown by the
                // view is printed and does not escape into the HTTP layer.
                try {

                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onSuccessful(RefundResp entity) {
                EBLog.i("333333", "33333333333");
                try {
                    mvpView.onSuccess(entity);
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

        }, RefundResp.class, new Param("od_jzid", od_jzid), new Param("od_id", od_id), new Param("remark", remark));
    }
}
