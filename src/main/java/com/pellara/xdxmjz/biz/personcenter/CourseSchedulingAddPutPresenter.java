/*
 * Submits a scheduling entry: put posts tokens as row_gsid, along with row_num, row_date and
 * remark, to the URL that CourseSchedulingAddPresenter also uses. It reports to the view through
 * the same showLoading, then onSuccess or onError, then hideLoading sequence. Both presenters
 * deliver a CourseSchedulingAddResp, so one view can handle either reply.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.CourseSchedulingAddResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class CourseSchedulingAddPutPresenter extends BasePresenter<IUserFamilyView> {
	public void put(String tokens, String row_num,String row_date, String remark) {
		// remark is sent with the request but is not included in this log line.
		EBLog.i("==", "---token==" + tokens + "---row_num==" + row_num + "---row_date==" + row_date);
		mvpView.showLoading();
		OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		// URL and response type match CourseSchedulingAddPresenter.get; the two requests differ
		// only in the row_date and remark fields added here.
		httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/rowpk.do", 
				getName(), new ITRequestResult<CourseSchedulingAddResp>() {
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
			public void onSuccessful(CourseSchedulingAddResp entity) {
				EBLog.i("333333","33333333333");
				try {
					// The entity is passed on without checking any success field, so the view has
					// to inspect the reply itself.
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
		}, CourseSchedulingAddResp.class, new Param("row_gsid", tokens),new Param("row_num", row_num),
				new Param("row_date", row_date),new Param("remark", remark));
	}
}
