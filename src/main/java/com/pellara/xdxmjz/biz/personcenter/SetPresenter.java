/*
 * Sends one us_gsid value with a fixed remark and reports the EmptyResp or error text to the view.
 * putData shows loading, then posts asynchronously under the presenter's tag. onCompleted hides
 * loading, and success and failure go to separate view methods.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class SetPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * Only us_gsid comes from the caller. remark is hard-wired to "0" in the parameter list, so
     * changing it means editing that literal. us_gsid is final, but the callback does not read it.
     */
    public void putData(final String us_gsid) {

        EBLog.i("==", "us_gsid==" + us_gsid);


        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        OkHttpManager okHttp = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // EmptyResp.class pairs with the callback's type parameter, so onSuccessful receives an
        // EmptyResp.
        okHttp.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/return.do", getName(), new ITRequestResult<EmptyResp>() {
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
            public void onSuccessful(EmptyResp entity) {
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
                    // The error text is passed on as received, with an empty second argument.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, EmptyResp.class, new Param("us_gsid", us_gsid), new Param("remark", "0"));
    }
}
