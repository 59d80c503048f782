/*
 * Submits an order made of fifteen caller-supplied text fields and reports the EmptyResp reply to
 * the attached IUserFamilyView. getData logs all the fields, shows loading, and sends one
 * asynchronous POST tagged with getName(). The callback hides loading on completion, passes the
 * reply to onSuccess, or passes the error text to onError. Each view call is wrapped, so an
 * exception from the view is printed and does not reach the HTTP manager.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class OrderReleasingTwoPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * Each parameter is sent as a POST field of exactly the same name, from od_gsid through
     * od_speed. Because all fifteen are Strings, swapping two arguments still compiles and
     * silently sends the values under the wrong field names, so callers must keep this order.
     */
    public void getData( String od_gsid,String  od_jzid, String od_people, String od_sdname,
                         String od_sex, String od_tel, String od_adds, String od_course,String od_grade,
                         String od_peoples, String od_concrete, String od_yesno, String od_remark, String od_head, String od_speed){

        // Logs every argument on one line separated by "---"; for example, od_gsid "3" and od_jzid
        // "8" begin the line as od_gsid==3---od_jzid==8.
        EBLog.i("==", "od_gsid==" + od_gsid + "---od_jzid==" + od_jzid + "---od_people==" + od_people + "---od_sdname==" + od_sdname +
                "---od_sex==" +od_sex+
                "---od_tel==" + od_tel +
                "---od_adds==" + od_adds + "---od_course==" + od_course + "---od_grade==" + od_grade + "---od_peoples==" + od_peoples +

                "---od_concrete==" + od_concrete + "---od_yesno==" + od_yesno + "---od_remark==" + od_remark +
                "---od_head==" + od_head + "---od_speed==" +od_speed  );

        // Loading is shown only after logging and just before the request is sent.
        mvpView.showLoading();

        final SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        final OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        hm.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/manord.do", getName(), new ITRequestResult<EmptyResp>() {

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
            public void onSuccessful(EmptyResp entity) {
                EBLog.i("333333", "33333333333");
                try {
                    // The EmptyResp reply is handed to the view as-is and nothing here reads it,
                    // so the view decides what counts as a successful submission.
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
        },EmptyResp.class, new Param("od_gsid", od_gsid), new Param("od_jzid",od_jzid),
                new Param("od_people",od_people),new Param("od_sdname",od_sdname),
                new Param("od_sex",od_sex), new Param("od_tel",od_tel),
                new Param("od_adds",od_adds),new Param("od_course",od_course),
                new Param("od_grade",od_grade), new Param("od_peoples",od_peoples),
                new Param("od_concrete",od_concrete),new Param("od_yesno",od_yesno),
                new Param("od_remark",od_remark), new Param("od_head",od_head),
                new Param("od_speed",od_speed));


    }



}
