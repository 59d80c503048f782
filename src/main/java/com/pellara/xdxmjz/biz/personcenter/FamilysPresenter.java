/*
 * Posts a code and reports the outcome: forgetr sends code as the only form field. Unlike the
 * other presenters here, it checks the reply's success field and calls onSuccess only when that
 * field equals "0"; otherwise it calls onError with a fixed failure message. Loading is shown
 * before the post and hidden in onCompleted.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.ForgetrResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class FamilysPresenter extends BasePresenter<IUserFamilyView> {

	public void forgetr(String code) {
		// Logged under the tag RegisterPresenter, so look for that tag rather than this class name
		// when reading logs.
		EBLog.i("RegisterPresenter","```code=="+code);
		mvpView.showLoading();
		com.pellara.xdxmjz.bridge.security.SecurityManager  bridge = (com.pellara.xdxmjz.bridge.security.SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
		
		OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jzupdatepwd.do",
				getName(), 
				new ITRequestResult<ForgetrResp>() {

					@Override
					public void onCompleted() {
						try {
							mvpView.hideLoading();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Logged after hideLoading, so it still appears if hiding failed and that
						// exception was printed.
						EBLog.i("Request","111111111111111111111");
					}

					@Override
					public void onSuccessful(ForgetrResp entity) {
						EBLog.i("Request","22222222222222222222222");
					
						// Unlike onCompleted and onFailure, this callback has no try/catch, so an
						// exception from the entity or the view propagates out of it.
						EBLog.i("entity.getSuccess==", entity.getSuccess());
						// Putting the constant first means a null from getSuccess() does not
						// throw; null or any value other than "0", e.g. "1", goes to the else
						// branch.
						if ("0".equals(entity.getSuccess())) {
							
							mvpView.onSuccess(entity);
							EBLog.i("Request","成功");
						} else {
							// The view gets the fixed text 失败 (failure) instead of any message
							// taken from the reply.
							mvpView.onError("失败", "");
							EBLog.i("Request","失败");
						}
					}

					
					@Override
					public void onFailure(String errorMsg) {
						try {
							// Transport or parse failures pass the manager's own error text
							// through, unlike the fixed text used for a non-"0" reply.
							mvpView.onError(errorMsg, "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				ForgetrResp.class, 
				new Param("code", code)
				);

	}

}
