/*
 * Fetches a WalletDetailsResp for a single gsid with an asynchronous POST and shows it in an
 * IUserFamilyView. The entry point is family rather than getData. It shows loading, obtains the
 * HTTP bridge and sends the request, and the anonymous ITRequestResult hides loading and forwards
 * either the entity or the error message.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.WalletDetailsResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class WalletDetailsPresenter extends BasePresenter<IUserFamilyView> {

    public void family(String gsid) {
        String url = "http://203.0.113.10:83/ExampleApp/jzmingxi.do";
        EBLog.i("==", "gsid==" + gsid);

        // Not guarded, so calling family with no view attached throws before anything is sent.
        mvpView.showLoading();

        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // gsid is the only parameter, and getName() is the request tag.
        okHttpManager.requestAsyncPostByTag(url, getName(), new ITRequestResult<WalletDetailsResp>() {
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
            public void onSuccessful(WalletDetailsResp entity) {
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
                    // Failures pass an empty second argument, and a view exception here is only
                    // printed.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }, WalletDetailsResp.class, new Param("gsid", gsid));
    }

}
