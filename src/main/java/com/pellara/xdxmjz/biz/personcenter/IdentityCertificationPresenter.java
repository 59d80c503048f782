/*
 * Uploads an image file together with gsid and username and reports the outcome to an
 * IUserLoginView. putPic first works out a file name from the path. It then shows loading, gets
 * the HTTP bridge, and calls the file-upload overload of requestAsyncPostByTag. The callback hides
 * loading on completion and passes the IdentityCertificationResp or the error text to mvpView.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.IdentityCertificationResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class IdentityCertificationPresenter extends BasePresenter<IUserLoginView>{

    public void putPic(String gsid,String username,String path) {

        // Backslashes become slashes, so both separator styles split the same way. For example,
        // C:\pics\a.jpg becomes C:/pics/a.jpg, splits into C:, pics and a.jpg, and fileName is
        // a.jpg. A bare a.jpg gives length 1, so fileName stays empty, and a null path throws here
        // before loading is shown.
        String[] temp = path.replaceAll("\\\\", "/").split("/");
        String fileName = "";
        if (temp.length > 1) {
            fileName = temp[temp.length - 1];
        }
        EBLog.i("==","gsid=="+gsid+"-----username=="+username+"-----path=="+path+"-----url=="+"http://203.0.113.10:83/PellaRaApp/sc.do"
                +"-----fileName=="+fileName);
        mvpView.showLoading();
        OkHttpManager httpManager = (OkHttpManager) BridgeFactory.getBridge(
                "com.focustech.electronicbrand.HTTP");
        ITRequestResult<IdentityCertificationResp> result = new ITRequestResult<IdentityCertificationResp>() {
            @Override
            public void onCompleted() {
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(IdentityCertificationResp entity) {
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

        httpManager.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/sc.do", getName(), path,fileName,"", result,
                IdentityCertificationResp.class, new Param("gsid",gsid), new Param("username",
                        username));
    }
}
