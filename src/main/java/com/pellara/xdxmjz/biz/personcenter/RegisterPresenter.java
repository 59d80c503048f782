/*
 * Registers an account. register() shows loading, hashes the password, and posts it asynchronously
 * with the phone number, verification code and device id. The callback hides loading in
 * onCompleted and passes the RegisterResp or the error text to the view. The security bridge is
 * what turns the plain password into the value that is sent.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.RegisterResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class RegisterPresenter extends BasePresenter<IUserRegisterView> {

    /**
     * Only password is transformed, into securityManager.get32MD5Str(password), so the server
     * receives the digest and not the text; tel, code and imei are sent exactly as given.
     */
    public void register(final String tel, String password, String code, String imei) {

        // The log line includes tel, code and imei but leaves out password.
        EBLog.i("RegisterPresenter", "tel==" + tel + "```" + "code==" + code + "```" + "imei==" + imei);

        EBLog.i("==", "URLUtil.User_Register==http://203.0.113.10:83/PellaRaApp/jzsignup.do");

        mvpView.showLoading();

        // Both bridges are fetched by string key and cast, and a key bound to a different type
        // fails with ClassCastException.
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttp = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        okHttp.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jzsignup.do", getName(), new ITRequestResult<RegisterResp>() {

            @Override
            public void onCompleted() {
                // If hideLoading throws, the stack trace is printed and the log line below still
                // runs.
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EBLog.i("Request", "111111111111111111111");
            }

            @Override
            public void onSuccessful(RegisterResp entity) {
                try {
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                    // The view gets the failure text with an empty second argument.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, RegisterResp.class, new Param("tel", tel), new Param("password", securityManager.get32MD5Str(password)), new Param("code", code), new Param("imei", imei));

    }
}
