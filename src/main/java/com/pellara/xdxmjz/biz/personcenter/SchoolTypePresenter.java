/*
 * Requests school type data for one sys_id and hands it to the attached view. getData shows
 * loading, then posts sys_id as a form parameter through the shared HTTP bridge, tagged with
 * getName(). The callbacks clear loading on completion and pass either the decoded SchoolTypeResp
 * or the server's error text to the view.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.SchoolTypeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

/**
 * 学堂Presenter
 */
public class SchoolTypePresenter extends BasePresenter<IUserFamilyView> {

    /**
     * Each call issues a fresh request; nothing is cached between calls, so repeated calls with
     * the same sys_id fetch again.
     */
    public void getData(String sys_id){

        EBLog.i("==", "sys_id=="+sys_id);
        // Runs unguarded, so mvpView must be attached before getData.
        mvpView.showLoading();

        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10/PellaRaApp/getSystem.do", getName(), new ITRequestResult<SchoolTypeResp>() {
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
            public void onSuccessful(SchoolTypeResp entity) {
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
                	// The view receives the server's message with an empty second argument.
                	mvpView.onError(errorMsg, "");	//服务器接口报错回调
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },SchoolTypeResp.class ,
        
                new Param("sys_id",sys_id)
        );

    }
}
