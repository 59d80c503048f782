/*
 * Requests one page of feedback records for a given fk_jzid and passes the decoded result to the
 * attached view. getData logs its inputs, shows loading, and posts fk_jzid, page and pagenum
 * through the shared HTTP bridge tagged with getName(). The callbacks clear loading on completion
 * and forward either the XueXiTwoResp or the server's error text.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

/**
 * 学习Presenter
 */
public class XueXiFkPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * All three values are sent as text exactly as given; paging is handled by the caller, since
     * the presenter keeps no page state.
     */
    public void getData(String fk_jzid , String page ,String pagenum){

        EBLog.i("==", "fk_jzid=="+fk_jzid +"---page=="+page+"---pagenum=="+pagenum);
        EBLog.i("==", "URLUtil.XueXiFkPresenter==http://203.0.113.10/PellaRaApp/jzfankui.do");
        // Runs outside any try block, so an unattached mvpView throws here before any request is
        // made.
        mvpView.showLoading();

        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag("http://203.0.113.10/PellaRaApp/jzfankui.do", getName(), new ITRequestResult<XueXiTwoResp>() {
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
            public void onSuccessful(XueXiTwoResp entity) {
                EBLog.i("333333", "33333333333");
                // The view call is wrapped so an exception from it is printed instead of escaping
                // from the callback.
                try {
                	
                	mvpView.onSuccess(entity);
                	
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                	mvpView.onError(errorMsg, "");	//服务器接口报错回调
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },XueXiTwoResp.class ,
        
                new Param("fk_jzid",fk_jzid),
                new Param("page",page),
                new Param("pagenum",pagenum)
        );

    }
}
