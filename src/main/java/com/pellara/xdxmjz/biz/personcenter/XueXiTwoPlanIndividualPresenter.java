/*
 * Posts fk_jzid, fk_gsid and fk_id asynchronously and hands the parsed XueXiTwoPlanResp to an
 * IUserFamilyView. The endpoint, parameters and response type are the same as in
 * XueXiTwoPlanPresenter, so both presenters issue an identical request. The anonymous
 * ITRequestResult hides loading on completion and forwards either the entity or the error message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class XueXiTwoPlanIndividualPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String fk_jzid,String fk_gsid,String fk_id) {
        EBLog.i("==", "fk_jzid==" + fk_jzid+"fk_gsid=="+fk_gsid+"fk_id=="+fk_id);

        // Not wrapped in try, so an unattached view makes getData throw before the request is
        // sent.
        mvpView.showLoading();
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The request is tagged with getName() from BasePresenter.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/pingfen.do", getName(), new ITRequestResult<XueXiTwoPlanResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                try {
                    // Exceptions are printed and dropped so that a failing view cannot break the
                    // completion callback.
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSuccessful(XueXiTwoPlanResp entity) {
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
                    // Failures carry an empty second argument, and a view exception is only
                    // printed.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }, XueXiTwoPlanResp.class, new Param("fk_jzid", fk_jzid),
                new Param("fk_gsid", fk_gsid), new Param("fk_id", fk_id));
    }

}
