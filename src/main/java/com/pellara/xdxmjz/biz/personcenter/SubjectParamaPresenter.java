/*
 * Posts a subject and a param value as form parameters and forwards the result to the
 * IUserFamilyView held by BasePresenter. getData shows the loading indicator, looks up the HTTP
 * bridge, and registers a callback that hides the indicator on completion, delivers a
 * SubjectParamaResp through onSuccess, or reports the failure text through onError.
 * SubjectParamasPresenter posts to the same endpoint with the same two parameter names and differs
 * only in the response class it asks for.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.SubjectParamaResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class SubjectParamaPresenter extends BasePresenter<IUserFamilyView> {

    public SubjectParamaPresenter() {
    }

    /**
     * mvpView must be set before this call; showLoading is unguarded, so a null view throws a
     * NullPointerException and no request is sent.
     */
    public void getData(String subject, String param) {
        EBLog.i("==","subject=="+subject+"---param=="+param);
        mvpView.showLoading();
        SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The request is tagged with whatever getName() from BasePresenter returns.
        hm.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/parama.do", getName(), new ITRequestResult<SubjectParamaResp>() {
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
            public void onSuccessful(SubjectParamaResp entity) {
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
                    // The empty second argument means the view receives only the failure message.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SubjectParamaResp.class, new Param("subject", subject)
                , new Param("param", param));
    }
}
