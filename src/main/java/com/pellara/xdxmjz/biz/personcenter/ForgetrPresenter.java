/*
 * Submits a phone number, a new password and a code to the password update endpoint and reports
 * the result to an IUserRegisterView. forgetr shows loading, gets the security and HTTP bridges
 * from BridgeFactory by key, and posts asynchronously. The callback passes completion, the
 * ForgetrResp or the error text to mvpView.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.ForgetrResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class ForgetrPresenter extends BasePresenter<IUserRegisterView>{


    /**
     * Requires an attached view, because mvpView.showLoading runs first. The inputs are not
     * checked here, so a null password reaches get32MD5Str unchanged.
     */
    public void forgetr(String tel,String password,String code) {
        EBLog.i("RegisterPresenter","tel=="+tel+"```code=="+code);
        mvpView.showLoading();
        SecurityManager securityManager = (SecurityManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.HTTP");
        ITRequestResult<ForgetrResp> result = new ITRequestResult<ForgetrResp>() {
            @Override
            public void onCompleted() {
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(ForgetrResp entity) {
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
        // The password param carries securityManager.get32MD5Str(password), not the raw text. The
        // params go out in the order tel, password, code.
        httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/jzupdatepwd.do", getName(), result, ForgetrResp.class,
                new Param("tel",tel), new Param("password", securityManager.get32MD5Str(password)),new Param("code",code));
    }
}
