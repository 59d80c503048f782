/*
 * Sends yd_mark and userId as an asynchronous POST and passes the result to an IUserFamilyView.
 * getData first shows the view's loading state. It then builds a callback whose three methods send
 * completion, the parsed FirstWelcomeResp or an error message to the same mvpView, and finally
 * starts the request.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.FirstWelcomeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class FirstWelcomePresenter extends BasePresenter<IUserFamilyView>{

    /**
     * mvpView is used straight away, so a view must be attached before this is called. The method
     * returns without waiting for the reply because the request is asynchronous.
     */
    public void getData(String yd_mark,String userId) {
        EBLog.i("==","-----yd_mark=="+yd_mark+"--userId=="+userId);
        EBLog.i("==","User_First_Welcome=="+ "http://203.0.113.10:83/PellaRaApp/yindao.do");
        mvpView.showLoading();
        OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.HTTP");
        ITRequestResult<FirstWelcomeResp> result = new ITRequestResult<FirstWelcomeResp>() {

            // Only onCompleted hides the loading state. Each callback catches and prints any
            // exception the view throws, so it goes no further.
            @Override
            public void onCompleted() {
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(FirstWelcomeResp entity) {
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
        };
        httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/yindao.do", getName(), result, FirstWelcomeResp.class,
                new Param("yd_mark",yd_mark), new Param("userId",userId));
    }
}
