/*
 * Posts gsid and sdmun through the HTTP bridge and reports the reply to an IUserLoginView. put
 * logs both arguments, shows the loading state and starts an asynchronous request. Its callback
 * forwards an error message, a StudentInformationApplyResp, or completion to mvpView, and only
 * completion hides the loading state.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.StudentInformationApplyResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

/**
 * The view is an IUserLoginView, unlike the IUserFamilyView used by the ShouYe presenters, but the
 * same four view methods are called.
 */
public class StudentInformationApplyPresenter extends BasePresenter<IUserLoginView> {


    public void put(String gsid, String sdmun) {
        // With gsid "3" and sdmun "2" this logs gsid==3-----sdmun==2.
        EBLog.i("==", "gsid==" + gsid + "-----sdmun==" + sdmun);
        //开始加载中
        mvpView.showLoading();
        SecurityManager s = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager http = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The callbacks here log nothing, unlike several sibling presenters; gsid and sdmun are
        // sent as Params after the response class.
        http.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/signup.do", getName(), new ITRequestResult<StudentInformationApplyResp>() {

            //请求失败
            @Override
            public void onFailure(String message) {

                try {
                    mvpView.onError(message, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求成功
            @Override
            public void onSuccessful(StudentInformationApplyResp entity) {
                try {
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求完成
            @Override
            public void onCompleted() {
                //请求完成，隐藏加载中
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, StudentInformationApplyResp.class, new Param("gsid", gsid), new Param("sdmun", sdmun));


    }
}
