/*
 * Posts four values to a fixed endpoint and passes the parsed UpDataResp to an IUserLoginView,
 * unlike the IUserFamilyView used by the other presenters here. getData shows loading, takes the
 * HTTP bridge and sends the request. The anonymous callback hides loading and forwards either the
 * entity or the error message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.UpDataResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class UpDataPresenter extends BasePresenter<IUserLoginView> {

    public void getData(String vs_xt, String vs_num, String vs_name, String vs_remark) {
        // Kept in a local so that the same URL is both logged and requested.
        String url = "http://203.0.113.10:83/ExampleApp/version.do";
        EBLog.i("==", "vs_xt==" + vs_xt + "   vs_num==" + vs_num + "   vs_name==" + vs_name +
             "   vs_remark==" +   vs_remark+    "   url==" + url);

        // Unguarded, so the view must be attached before getData is called.
        mvpView.showLoading();

        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The four Param pairs after UpDataResp.class carry the method arguments under the same
        // names.
        okHttpManager.requestAsyncPostByTag(url, getName(), new ITRequestResult<UpDataResp>() {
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
            public void onSuccessful(UpDataResp entity) {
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
                    // The second argument is always empty, and exceptions raised by the view are
                    // printed and dropped.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }, UpDataResp.class, new Param("vs_xt", vs_xt), new Param("vs_num", vs_num),
                new Param("vs_name", vs_name), new Param("vs_remark", vs_remark));
    }

}
