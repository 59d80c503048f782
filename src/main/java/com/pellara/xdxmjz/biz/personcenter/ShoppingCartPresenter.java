/*
 * Posts a ten-field record to the server and forwards the ShoppingCartResp or error text to the
 * view. getData shows loading first and then sends every argument as a request parameter in one
 * asynchronous post under the presenter's tag. onCompleted hides loading, and onSuccessful and
 * onFailure deliver the outcome. Every view call in the callback is wrapped so exceptions from the
 * view are printed rather than passed back to the HTTP layer.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.ShoppingCartResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class ShoppingCartPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * Each argument is sent under a parameter name equal to its own name. Because all ten are
     * strings, swapping two arguments at a call site still compiles and sends the values under the
     * wrong names. No argument is validated.
     */
    public void getData(String gs_id, String bx_jzid,String bx_name, String bx_stars, String bx_course, String bx_time, String bx_school, String bx_head, String bx_grade, String bx_level) {

        // Every one of the ten fields is written to the log.
        EBLog.i("==", "---gs_id==" + gs_id + "---bx_jzid==" +bx_jzid + "---bx_name==" + bx_name + "---bx_stars==" + bx_stars + "---bx_course==" + bx_course + "---bx_time=="
                + bx_time + "---bx_school==" + bx_school + "---bx_head==" + bx_head + "---bx_grade==" + bx_grade + "---bx_level==" + bx_level);


        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        OkHttpManager okHttp = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The response is parsed as ShoppingCartResp, the same type the delete presenter uses.
        okHttp.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/beixuan.do", getName(), new ITRequestResult<ShoppingCartResp>() {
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
            public void onSuccessful(ShoppingCartResp entity) {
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
                    // Failures reach the view with the received message and an empty second
                    // argument.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, ShoppingCartResp.class, new Param("gs_id", gs_id), new Param("bx_jzid", bx_jzid),new Param("bx_name", bx_name), new Param("bx_stars", bx_stars), new Param("bx_course", bx_course),
                new Param("bx_time", bx_time), new Param("bx_school", bx_school), new Param("bx_head", bx_head), new Param("bx_grade", bx_grade), new Param("bx_level", bx_level));
    }
}
