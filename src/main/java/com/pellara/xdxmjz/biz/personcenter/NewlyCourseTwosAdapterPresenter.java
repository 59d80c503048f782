/*
 * Requests subject data filtered by a caller-supplied sub_ids and hands the NewlyCourseTwosResp
 * reply to the attached IUserFamilyView. getData shows loading and posts asynchronously tagged
 * with getName(). The callback hides loading on completion and forwards the parsed reply or the
 * error text, catching and printing any exception the view throws.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.bean.home.NewlyCourseTwosResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;
import com.pellara.xdxmjz.capabilities.log.EBLog;

public class NewlyCourseTwosAdapterPresenter extends BasePresenter<IUserFamilyView> {


    /**
     * This is the mirror of NewlyCourseNoPresenter, which fixes subjects and leaves sub_ids empty,
     * whereas this call takes sub_ids from the caller and sends subjects empty.
     */
    public void getData(String sub_ids){
        mvpView.showLoading();

        final SecurityManager sm = (SecurityManager) BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        final OkHttpManager hm = (OkHttpManager) BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        hm.requestAsyncPostByTag("http://203.0.113.10:83/ExampleApp/subject.do", getName(), new ITRequestResult<NewlyCourseTwosResp>() {

            @Override
            public void onCompleted() {
                EBLog.i("22222222222","2222222222222");
                try {
                    // The loading indicator is removed only when onCompleted fires.
                    mvpView.hideLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(NewlyCourseTwosResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    mvpView.onSuccess(entity);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                    // errorMsg is passed to the view unchanged.
                    mvpView.onError(errorMsg, "");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, NewlyCourseTwosResp.class, new Param("subjects",""),new Param("sub_ids",sub_ids));

    }
}
