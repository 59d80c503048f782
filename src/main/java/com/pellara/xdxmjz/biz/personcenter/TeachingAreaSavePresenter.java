/*
 * Posts a gs_id with shi_name and qu_name values as form parameters and delivers the reply, parsed
 * as a TeachingAreaSaveResp, to the IUserFamilyView held by BasePresenter. getData logs all three
 * values, shows the loading indicator, obtains the HTTP bridge from BridgeFactory, and registers a
 * callback that hides the indicator when the call completes, calls onSuccess with the response, or
 * calls onError with the failure message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.TeachingAreaSaveResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class TeachingAreaSavePresenter extends BasePresenter<IUserFamilyView> {

    public TeachingAreaSavePresenter() {

    }

    /**
     * All three strings are logged and sent unchanged; mvpView must be non-null before calling,
     * because showLoading runs outside any try block and a null view would throw before the
     * request starts.
     */
    public void getData(String gs_id, String shi_name, String qu_name) {
        EBLog.i("==", "gs_id==" + gs_id + "---shi_name==" + shi_name + "---qu_name==" +qu_name);
        mvpView.showLoading();
        SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // TeachingAreaSaveResp.class, passed after the callback, matches the callback's type
        // argument, so the two must be edited together.
        hm.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/quyuadd.do", getName(), new ITRequestResult<TeachingAreaSaveResp>() {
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
            public void onSuccessful(TeachingAreaSaveResp entity) {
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
                    // The second onError argument is always an empty string, so the view receives
                    // only the failure message.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, TeachingAreaSaveResp.class, new Param("gs_id", gs_id)
                , new Param("shi_name", shi_name)
                , new Param("qu_name", qu_name));
    }
}
