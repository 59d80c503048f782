/*
 * Posts fk_jzid, order_no and type asynchronously and returns the parsed XueXiThreeResp to an
 * IUserFamilyView. getData raises loading, fetches the HTTP bridge by key and sends the request.
 * The anonymous ITRequestResult clears loading on completion and forwards either the entity or the
 * error message to the view.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.XueXiThreeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class XueXiThreePresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String fk_jzid,String order_no,String type) {
        EBLog.i("==", "---fk_jzid==" + fk_jzid+"---order_no=="+order_no+"---type=="+type);

        // Must run with a view attached, because only the callbacks guard their view calls.
        mvpView.showLoading();
        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() tags the request, and XueXiThreeResp.class sets the type handed to
        // onSuccessful.
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/jzjihua.do", getName(), new ITRequestResult<XueXiThreeResp>() {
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
            public void onSuccessful(XueXiThreeResp entity) {
                EBLog.i("333333", "33333333333");
                try {
                    // An exception from onSuccess is caught and printed so that it does not
                    // propagate into the HTTP manager.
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


        }, XueXiThreeResp.class, new Param("fk_jzid", fk_jzid),
                new Param("order_no", order_no), new Param("type", type));
    }

}
