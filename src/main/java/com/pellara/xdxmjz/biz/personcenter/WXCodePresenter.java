/*
 * Sends appid, scope and state in an asynchronous POST to an external OAuth2 access-token endpoint
 * and passes the parsed WXCodeResp to an IUserFamilyView. getData shows loading before the
 * request. The anonymous ITRequestResult hides loading on completion and forwards either the
 * entity or the error message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.WXCodeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class WXCodePresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String appid, String scope, String state) {
        // An absolute HTTPS URL, so this request goes to an outside service and not to the host
        // that the sibling presenters post to.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        EBLog.i("==", "appid==" + appid + "scope==" + scope + "state==" + state);

        mvpView.showLoading();

        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Tagged with getName() like the other presenters; WXCodeResp.class fixes the type passed
        // to onSuccessful.
        okHttpManager.requestAsyncPostByTag(url, getName(), new ITRequestResult<WXCodeResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222", "2222222222222");
                try {
                    // Any exception from the view, including one caused by an unset mvpView, is
                    // caught and printed.
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSuccessful(WXCodeResp entity) {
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
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        // the method arguments are sent as request parameters
        }, WXCodeResp.class, new Param("appid", appid), new Param("scope", scope),
                new Param("state", state));
    }

}
