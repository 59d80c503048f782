/*
 * Submits a withdrawal request of eight string fields by asynchronous POST and reports the outcome
 * to an IUserFamilyView. The response is parsed as EmptyResp and handed to onSuccess, while
 * failures forward the error message. getData shows loading first, and the anonymous callback
 * hides it when the request completes.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class WithdrawDepositMoneyPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * All eight arguments are sent unchanged as strings, so any formatting of money is the
     * caller's job.
     */
    public void getData(String gsid, String money, String subject, String zhanghao, String hu_ming, String sign,
                        String type, String code) {
        String url = "http://203.0.113.10:83/ExampleApp/tixian.do";
        // The log line leaves out sign and code, although both are sent.
        EBLog.i("==", "gsid==" + gsid+"money=="+money+"subject=="+subject+"zhanghao=="+zhanghao+"hu_ming=="+hu_ming+"type=="+type);

        // Unguarded, so the view must be attached before getData runs.
        mvpView.showLoading();

        OkHttpManager okHttpManager = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Tagged with getName(); the Param order after EmptyResp.class follows the method's
        // argument order.
        okHttpManager.requestAsyncPostByTag(url, getName(), new ITRequestResult<EmptyResp>() {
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
            public void onSuccessful(EmptyResp entity) {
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
                    // The empty second argument matches every other presenter here, and view
                    // exceptions are printed and dropped.
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }, EmptyResp.class, new Param("gsid", gsid), new Param("money", money),
                new Param("subject", subject), new Param("zhanghao", zhanghao), new Param("hu_ming", hu_ming),
                new Param("sign", sign), new Param("type", type), new Param("code", code));
    }

}
