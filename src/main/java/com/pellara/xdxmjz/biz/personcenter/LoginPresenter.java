/*
 * Logs in with a phone number and password and reports the LoginResp or error text to an
 * IUserLoginView. login shows loading, gets the security and HTTP bridges from BridgeFactory, and
 * posts asynchronously. The callback hides loading in onCompleted and passes success or failure to
 * mvpView, printing any exception the view throws.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.LoginResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class LoginPresenter extends BasePresenter<IUserLoginView>{

    /**
     * useName is sent under the key tel. An attached view is required because showLoading runs
     * before anything else.
     */
    public void login(String useName,String password) {
        EBLog.i("==","useName=="+useName);
        EBLog.i("==","URLUtil.User_Login"+ "http://203.0.113.10:83/PellaRaApp/jzlogin.do");
        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.HTTP");
        ITRequestResult<LoginResp> result = new ITRequestResult<LoginResp>() {
            @Override
            public void onCompleted() {
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(LoginResp entity) {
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
        };
        // The password param holds securityManager.get32MD5Str(password), computed before the
        // request is sent, not the typed text.
        httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jzlogin.do", getName(), result, LoginResp.class,
                new Param("tel",useName), new Param("password", securityManager.get32MD5Str(password)));
    }
}
