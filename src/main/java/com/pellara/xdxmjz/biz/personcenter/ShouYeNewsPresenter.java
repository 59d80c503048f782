/*
 * Posts one gs_id parameter through the HTTP bridge and reports the outcome to the attached view.
 * getData logs the argument, shows the loading state, gets the HTTP bridge and starts the request.
 * Its callback sends an error message, a ShouYeNewsResp, or completion to mvpView, and only
 * completion hides the loading state.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.ShouYeNewsResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class ShouYeNewsPresenter extends BasePresenter<IUserFamilyView> {


    public void getData(String gs_id) {
        // Logs the raw value, so gs_id "12" prints gs_id==12 and a null argument prints
        // gs_id==null.
        EBLog.i("==", "gs_id==" + gs_id);
        //开始加载中
        mvpView.showLoading();
        SecurityManager s = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager http = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // gs_id goes in as a Param after the response class; getName() tags the request.
        http.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/main_news.do", getName(), new ITRequestResult<ShouYeNewsResp>() {

            //请求失败
            @Override
            public void onFailure(String message) {

                try {
                    // The same empty second argument is passed for every failure of this request.
                    mvpView.onError(message, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求成功
            @Override
            public void onSuccessful(ShouYeNewsResp entity) {
                EBLog.i("333333", "33333333333");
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
                EBLog.i("22222222222", "2222222222222");
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ShouYeNewsResp.class, new Param("gs_id", gs_id));


    }
}
