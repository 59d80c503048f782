/*
 * Posts four teacher fields, gs_id, fc_name, fc_matk and fc_state, as form parameters, and relays
 * the reply as a TeacherResp to the IUserFamilyView held by BasePresenter. put logs the values and
 * the endpoint address, shows the loading indicator, gets the HTTP bridge, and supplies a callback
 * that hides the indicator, forwards the parsed response to onSuccess, or reports the failure text
 * through onError. Despite its name, put sends the values as a POST, like the other presenters.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.TeacherResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class TeacherPresenter extends BasePresenter<IUserFamilyView> {

    public TeacherPresenter() {
    }

    /**
     * All four values are sent as given; mvpView must be non-null before this call, since
     * showLoading is not guarded.
     */
    public void put(String gs_id, String fc_name, String fc_matk, String fc_state) {
        EBLog.i("==", "gs_id==" + gs_id+"---fc_name=="+fc_name+"---fc_matk=="+fc_matk+"---fc_state=="+fc_state);
        // The endpoint address is logged as a fixed string, so it must be edited by hand if the
        // request address changes.
        EBLog.i("==", "URLUtil.User_Teacher==http://203.0.113.10:83/PellaRaApp/fengcai.do");
        mvpView.showLoading();
        SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The request is tagged with getName() from BasePresenter, and TeacherResp.class after the
        // callback matches its type argument.
        hm.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/fengcai.do", getName(), new ITRequestResult<TeacherResp>() {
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
            public void onSuccessful(TeacherResp entity) {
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
                    // Only the failure message is passed to the view; the second argument is
                    // always empty.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, TeacherResp.class, new Param("gs_id", gs_id)
                , new Param("fc_name", fc_name)
                , new Param("fc_matk", fc_matk)
                , new Param("fc_state", fc_state));
    }
}
