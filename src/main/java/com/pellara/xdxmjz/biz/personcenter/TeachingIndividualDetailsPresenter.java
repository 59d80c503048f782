/*
 * Requests one record with an asynchronous POST and passes the parsed TeachingIndividualResp to an
 * IUserFamilyView. getData raises the loading state, looks up the HTTP bridge, and posts row_id
 * and row_laoshi. The anonymous ITRequestResult then sends completion, success or failure back to
 * the view.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.TeachingIndividualResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class TeachingIndividualDetailsPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String row_id, String row_laoshi) {
        EBLog.i("==", "---row_id==" + row_id + "---row_laoshi==" + row_laoshi);

        // This call is not wrapped like the callbacks are, so the view must be attached before
        // getData runs or the call throws before any request is sent.
        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The request is tagged with getName() from BasePresenter, and the class token after the
        // callback sets the type delivered to onSuccessful. TeachingIndividualPresenter posts to
        // the same endpoint with gs_id added.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/gaifk.do", getName(), new ITRequestResult<TeachingIndividualResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                try {
                    // Guarded so that an exception from the view is printed rather than thrown
                    // back into the HTTP manager.
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSuccessful(TeachingIndividualResp entity) {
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
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }, TeachingIndividualResp.class, new Param("row_id", row_id),
                new Param("row_laoshi", row_laoshi));
    }

}
