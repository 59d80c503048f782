/*
 * Posts the same eight profile fields to jzinfo.do as PersonalPresenter and delivers the parsed
 * PersonalResp to an IUserFamilyView. put logs every field, shows loading and sends the request
 * without waiting. The callback then hides loading, forwards the response to onSuccess, or
 * forwards the failure text to onError.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.PersonalResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class PersonalTwoPresenter extends BasePresenter<IUserFamilyView> {

    public void put(final String info_jzid, final String info_tel, final String info_sdname, final String info_sex, final String info_grade,final String info_adds,final String info_head,final String info_remark) {
        // All eight values are logged in one entry, each prefixed by its name, so what was sent
        // can be read from the log.
        EBLog.i("==", "info_jzid==" + info_jzid+"     info_tel=="+info_tel+"     info_sdname=="+info_sdname+"     info_sex=="+info_sex+"     info_grade=="+info_grade+"     info_adds=="+info_adds+"     info_head=="+info_head+"     info_remark=="+info_remark);
        this.mvpView.showLoading();
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Each argument is sent under a form name equal to its parameter name, e.g. info_tel as
        // Param("info_tel", info_tel), so renaming a Param key changes what the server receives.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jzinfo.do", getName(), new ITRequestResult<PersonalResp>() {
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
            public void onSuccessful(PersonalResp OrderResp) {
                EBLog.i("333333", "33333333333");
                try {
                    // Exceptions from the view are printed and swallowed, leaving the HTTP
                    // callback unaffected.
                    mvpView.onSuccess(OrderResp);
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
        }, PersonalResp.class, new Param("info_jzid", info_jzid), new Param("info_tel", info_tel),new Param("info_sdname", info_sdname), new Param("info_sex", info_sex),
                new Param("info_grade", info_grade), new Param("info_adds", info_adds),new Param("info_head", info_head), new Param("info_remark", info_remark));

    }
}
