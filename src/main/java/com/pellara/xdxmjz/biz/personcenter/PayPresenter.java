/*
 * Sends a payment request made of eight text fields and passes the PayResp reply to the attached
 * IUserFamilyView. put logs the fields, shows loading, and posts asynchronously tagged with
 * getName(). The callback hides loading on completion, forwards the parsed PayResp to onSuccess,
 * or forwards the error text to onError, printing any exception the view throws.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PayResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PayPresenter extends BasePresenter<IUserFamilyView> {


    /**
     * Every argument, including total_amount and od_amount, is a String that is sent as given with
     * no arithmetic or formatting, so callers must supply amounts already in the form the server
     * expects. Being all Strings, misordered arguments still compile.
     */
    public void put(String  subject, String total_amount, String od_id, String od_have, String  od_remark,
                    String od_gsid, String od_amount, String od_jzid){

        // The log joins the fields with no separators, so subject "A" and total_amount "10" begin
        // the line as subject==Atotal_amount==10.
        EBLog.i("==", "subject==" + subject + "total_amount==" + total_amount + "od_id==" + od_id +
                "od_have==" +od_have+
                "od_remark==" + od_remark +
                "od_gsid==" + od_gsid + "od_amount==" + od_amount + "od_jzid==" + od_jzid);
        // Loading starts after logging and is cleared only by onCompleted.
        mvpView.showLoading();

        final SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        final OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        hm.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/payoder.do", getName(), new ITRequestResult<PayResp>() {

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
            public void onSuccessful(PayResp entity) {
                EBLog.i("333333", "33333333333");
                try {
                    // The PayResp reply reaches the view unchanged, and nothing in this presenter
                    // reads it.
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
        }, PayResp.class, new Param("subject", subject), new Param("total_amount",total_amount),
                new Param("od_id",od_id),new Param("od_have",od_have),new Param("od_remark",od_remark),new Param("od_gsid",od_gsid),
                new Param("od_amount",od_amount),new Param("od_jzid",od_jzid));


    }
}
