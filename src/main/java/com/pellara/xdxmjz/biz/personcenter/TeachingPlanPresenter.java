/*
 * Loads a TeachingPlanResp for gs_id, num_id and num_jihua with an asynchronous POST and reports
 * it to an IUserFamilyView. The only state that getData and its callback share is the inherited
 * mvpView. Loading is shown before the request and hidden in onCompleted, and the parsed entity or
 * the error message is forwarded from onSuccessful or onFailure.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.TeachingPlanResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class TeachingPlanPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String gs_id,String num_id,String num_jihua) {
        EBLog.i("==", "gs_id==" + gs_id+"---num_id=="+num_id+"---num_jihua==" + num_jihua);

        // Runs before the request so that loading is visible while it is in flight; this call is
        // not guarded.
        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() tags the request, and TeachingPlanResp.class tells the manager which type to
        // build for onSuccessful.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/jihua.do", getName(), new ITRequestResult<TeachingPlanResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                // Each callback catches Exception around its view call, so a failing or detached
                // view only prints a stack trace.
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSuccessful(TeachingPlanResp entity) {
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


        }, TeachingPlanResp.class, new Param("gs_id", gs_id), new Param("num_id", num_id),
                new Param("num_jihua", num_jihua));
    }

}
