/*
 * Robolectric tests of the request path. A presenter, or OkHttpManager directly, sends a request
 * to the backend that Host starts. Host.settle lets the pending work finish, and the tests then
 * check which callbacks ran, with what values and on which thread.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.pellara.xdxmjz.bean.home.UpDataResp;
import com.pellara.xdxmjz.biz.personcenter.IUserLoginView;
import com.pellara.xdxmjz.biz.personcenter.UpDataPresenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame: a presenter's request goes through OkHttpManager to the backend and comes back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Before
    public void setUp() {
        // Starts the backend; the returned server is not needed here.
        Host.server();
    }

    @Test
    public void versionCheckComesBackOnTheMainThreadAsTheServersValues() {
        // Slot 0 receives the entity or the failure message, and slot 1 the thread that delivered
        // a success.
        final Object[] got = new Object[2];
        UpDataPresenter presenter = new UpDataPresenter();
        presenter.attachView(new IUserLoginView() {
            public void clearEditContent() { }
            public void showLoading() { }
            public void hideLoading() { }
            public void onError(String failure, String tag) { got[0] = failure; }
            public void onSuccess(Object entity) {
                got[0] = entity;
                got[1] = Thread.currentThread();
            }
        });
        presenter.getData("android", "0", "0.9", "0");
        // Runs pending work until the response has been delivered.
        Host.settle();

        UpDataResp resp = (UpDataResp) got[0];
        // The success callback must run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), got[1]);
        assertEquals("0", resp.getSuccess());
        UpDataResp.Entitis.Rows row = resp.getEntities().getRows().get(0);
        assertEquals("1", row.getVs_update());
        assertEquals("1", row.getVs_num());
    }

    @Test
    public void aFailedRequestEndsInOnFailureThenOnCompleted() {
        final StringBuilder log = new StringBuilder();
        // The HTTP bridge is looked up by its registered key string.
        OkHttpManager http = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // A path the server does not have, so the request must fail.
        http.requestAsyncPostByTag("http://203.0.113.10:83/PellaRaApp/no_such_path.do", "t",
                new ITRequestResult<UpDataResp>() {
                    public void onSuccessful(UpDataResp result) { log.append("success;"); }
                    public void onFailure(String message) { log.append("failure:").append(message).append(';'); }
                    public void onCompleted() { log.append("completed"); }
                }, UpDataResp.class, new Param("vs_xt", "android"));
        Host.settle();

        // The log must start with the failure and end with the completion, so onCompleted is
        // called after onFailure.
        assertTrue(log.toString(), log.toString().startsWith("failure:"));
        assertTrue(log.toString(), log.toString().endsWith(";completed"));
    }
}
