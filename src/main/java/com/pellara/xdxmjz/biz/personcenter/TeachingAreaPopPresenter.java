/*
 * Sends the caller's token in a tagged asynchronous POST and returns the reply as a CoursesResp to
 * the IUserFamilyView held by BasePresenter. getData shows the loading indicator, fetches the HTTP
 * bridge from BridgeFactory, and registers a callback that hides the indicator when the call
 * completes, calls onSuccess with the parsed response, or calls onError with the failure message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.CoursesResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class TeachingAreaPopPresenter extends BasePresenter<IUserFamilyView> {

    public TeachingAreaPopPresenter() {
    }

    /**
     * The argument is named tokens but is sent under the key token; mvpView must be non-null here
     * because showLoading runs unguarded before the request.
     */
    public void getData(String tokens) {
        // the token value itself is kept out of the log
        EBLog.i("==", "token==***");
        mvpView.showLoading();
        SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // CoursesResp.class passed after the callback matches the callback's type argument and
        // must be changed along with it.
        hm.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jiedan.do", getName(), new ITRequestResult<CoursesResp>() {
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
            public void onSuccessful(CoursesResp entity) {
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
                    // The view gets the failure message and an empty string as the second
                    // argument.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, CoursesResp.class, new Param("token", tokens));
    }
}
