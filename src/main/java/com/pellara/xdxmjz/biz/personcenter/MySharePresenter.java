/*
 * Posts a single info_jzid to the server and reports the MyFragmentResp reply to the attached
 * IUserFamilyView. put shows loading and sends an asynchronous POST tagged with getName(). The
 * callback then hides loading on completion, forwards the parsed reply to onSuccess, or forwards
 * the error text to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.MyFragmentResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class MySharePresenter extends BasePresenter<IUserFamilyView> {


    /**
     * put sends nothing but the info_jzid field and returns at once, before any reply arrives, so
     * results reach the view only through the callback.
     */
    public void put(String info_jzid){


        EBLog.i("==","info_jzid=="+info_jzid);
        EBLog.i("==","User_My_Fragment==http://203.0.113.10:83/ExampleApp/jzme.do");
                // The loading state stays shown until onCompleted runs.
                mvpView.showLoading();

        final SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        final OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        hm.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/jzme.do", getName(), new ITRequestResult<MyFragmentResp>() {

            @Override
            public void onCompleted() {
                EBLog.i("22222222222","2222222222222");
                try {
                    mvpView.hideLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(MyFragmentResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    // Exceptions thrown by the view are caught and printed, so they do not escape
                    // into the HTTP manager.
                    mvpView.onSuccess(entity);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                    mvpView.onError(errorMsg, "");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, MyFragmentResp.class, new Param("info_jzid", info_jzid)

        );

    }

}
