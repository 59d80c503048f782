/*
 * Fetches the latest invitation records for one user and routes the outcome to the attached view.
 * getData shows loading, then posts userId through the shared HTTP bridge, tagged with getName().
 * The callbacks hide loading on completion, pass the decoded EventNewListResp to onSuccess, or
 * pass the error text to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.EventNewListResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

/**
 * 邀约最新
 */
public class EventNewListPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * mvpView must already be attached: showLoading runs outside any try block, so a missing view
     * throws here before any request is sent.
     */
    public void getData(String userId){

        EBLog.i("==", "userId=="+userId);
        mvpView.showLoading();

        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10/PellaRaApp/invite_record.do", getName(), new ITRequestResult<EventNewListResp>() {
        	@Override
        	public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                // Wrapped so that any exception from the view, including a NullPointerException if
                // mvpView is null by then, is printed instead of escaping from the callback.
                try {
                	mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(EventNewListResp entity) {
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
                	// Only the server's message reaches the view; the second argument is empty
                	// here.
                	mvpView.onError(errorMsg, "");	//服务器接口报错回调
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },EventNewListResp.class ,
        
                new Param("userId",userId)  //根据userId接口完成邀约最新
        );

    }
}
