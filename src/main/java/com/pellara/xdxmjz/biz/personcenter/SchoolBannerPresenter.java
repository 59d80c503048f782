/*
 * Loads the school banner data and forwards it to the attached view. getData takes no input and
 * posts a request with no form parameters through the shared HTTP bridge, tagged with getName().
 * The callback hides loading on completion and sends either the decoded SchoolBannerResp or the
 * error text to the view.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.SchoolBannerResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.log.EBLog;

/**
 * 学堂Presenter
 */
public class SchoolBannerPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(){

        // Runs before the request and outside any try block, so the view must be attached first.
        mvpView.showLoading();

        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The response class passed after the callback matches the callback's type argument;
        // changing one means changing the other.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10/PellaRaApp/xtBanner.do", getName(), new ITRequestResult<SchoolBannerResp>() {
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
            public void onSuccessful(SchoolBannerResp entity) {
                EBLog.i("333333", "33333333333");
                // A failing onSuccess in the view is only printed, so the loading state is still
                // cleared by onCompleted.
                try {
                	
                	mvpView.onSuccess(entity);
                	
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                	mvpView.onError(errorMsg, "");	//服务器接口报错回调
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },SchoolBannerResp.class
        
        );

    }
}
