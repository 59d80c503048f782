/*
 * Sends seven feedback fields (id, company id, parent id, score, parent text, total and order id)
 * as POST parameters to the upfankui endpoint and passes the outcome to the attached
 * IUserFamilyView. getData shows the loading indicator first, then gets the HTTP bridge from
 * BridgeFactory and starts an asynchronous request. The callbacks hide loading when the request
 * completes, hand over the parsed EmptyResp on success, or pass the error message on failure. Each
 * view call is wrapped in try/catch, so an exception thrown by the view is printed rather than
 * raised into the HTTP callback.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class XueXiTwoPlanTwoPresenter extends BasePresenter<IUserFamilyView> {
	public void getData(String fk_id, String fk_gsid, String fk_jzid, String fk_pingfen, String fk_jiazhang, String fk_total, String fk_odid){
		EBLog.i("==","fk_id=="+fk_id +"fk_jzid=="+fk_jzid+"fk_gsid=="+fk_gsid+"fk_pingfen=="+fk_pingfen+"fk_jiazhang=="+fk_jiazhang+"fk_total=="+fk_total+"fk_odid=="+fk_odid);
		mvpView.showLoading();
		// The cast requires the bridge registered under this key to be an OkHttpManager; any other
		// type throws ClassCastException here, after showLoading has already run.
		OkHttpManager http = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		http.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/upfankui.do", getName(), new ITRequestResult<EmptyResp>() {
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
            public void onSuccessful(EmptyResp entity) {
				EBLog.i("333333","33333333333");
				try {
					mvpView.onSuccess(entity);
				}catch (Exception e){
					e.printStackTrace();
				}
            }

            @Override
            public void onFailure(String errorMsg) {
				try {
					// Only the error text is forwarded; the second argument is always an empty
					// string.
					mvpView.onError(errorMsg, "");
				}catch (Exception e){
					e.printStackTrace();
				}
            }
        }, EmptyResp.class, new Param("fk_id", fk_id), new Param("fk_jzid", fk_jzid), new Param("fk_gsid", fk_gsid), new Param("fk_pingfen", fk_pingfen),new Param("fk_jiazhang", fk_jiazhang),new Param("fk_total", fk_total),new Param("fk_odid", fk_odid));
	}


}
