/*
 * Loads order data: getData posts gs_id and remark, shows loading first, then passes the
 * DingDanOneResp or the failure text to the view and hides loading in onCompleted. Both arguments
 * are sent exactly as received.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.DingDanOneResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class DingDanOnePresenter extends BasePresenter<IUserFamilyView> {

	public void getData(String gs_id, String remark) {
		// Logs both arguments, which are then sent unchanged as the gs_id and remark form fields.
		EBLog.i("==", "gs_id==" + gs_id + "---remark==" + remark);
		mvpView.showLoading();
		com.pellara.xdxmjz.bridge.security.SecurityManager  bridge = (com.pellara.xdxmjz.bridge.security.SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
		OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		// The request, view callbacks and error handling follow the same pattern as the other
		// presenters in this package; only the URL, response type and fields change.
		httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/order.do", 
				getName(), 
				new ITRequestResult<DingDanOneResp>() {

					@Override
					public void onCompleted() {
						EBLog.i("22222222222","2222222222222");
						try {
							mvpView.hideLoading();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccessful(DingDanOneResp entity) {
						EBLog.i("333333","33333333333");
						try {
							// The entity is forwarded without checking any success field, so code
							// behind onSuccess must inspect it.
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
							// Exceptions from the view are printed and dropped, so the callback
							// returns normally even if the view throws.
							e.printStackTrace();
						}
					}
				}, DingDanOneResp.class,
				new Param("gs_id", gs_id), 
				new Param("remark", remark)
				);

	}

}
