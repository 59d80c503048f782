/*
 * Posts a gsid, order id, grade, course and remark to goumai.do and reports the parsed
 * PurchaseOfCourseResp to an IUserFamilyView. getData shows loading, posts the five strings
 * asynchronously and returns. The callback hides loading on completion, hands a response to
 * onSuccess and hands a failure message to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PurchaseOfCourseResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PurchaseOfCoursePresenter extends BasePresenter<IUserFamilyView> {
    /**
     * The five arguments become the POST's form fields, named gsid, od_id, grade, course and
     * remark. Only od_id shares the od_ prefix that PayWXPresenter uses for its order fields.
     */
    public void getData(final String gsid, final String od_id, final String grade, final String course, final String remark) {
        EBLog.i("==", "gsid==" + gsid + "--od_id==" + od_id + "--grade==" + grade + "--course==" + course + "--remark==" + remark);
        this.mvpView.showLoading();
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/goumai.do", getName(), new ITRequestResult<PurchaseOfCourseResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                try {
                    // Guarded so an exception from the view is printed instead of propagating into
                    // the HTTP callback.
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(PurchaseOfCourseResp OrderResp) {
                EBLog.i("333333", "33333333333");
                try {
                    mvpView.onSuccess(OrderResp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The view receives the failure text with an empty string as its second argument.
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PurchaseOfCourseResp.class, new Param("gsid", gsid), new Param("od_id", od_id), new Param("grade", grade),
                new Param("course", course), new Param("remark", remark));

    }
}
