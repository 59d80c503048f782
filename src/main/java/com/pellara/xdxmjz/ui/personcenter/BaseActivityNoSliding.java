/*
 * Base activity without a title bar that gives subclasses a wait dialog, a shared network watcher
 * and a POST helper. The sendRequest overloads all end in SGHttpClient.doPost. The dialog variants
 * add the app, system and API versions to the request, show the spinner, and pass results to the
 * onFinishRequest and onError hooks, which subclasses override. onDestroy removes the activity
 * from the application, detaches any presenter and cancels HTTP requests under TAG.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.Presenter;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.ui.base.PresentationLayerFuncHelper;
import com.pellara.xdxmjz.util.http.BaseRequest;
import com.pellara.xdxmjz.util.http.CallBack;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.http.NetWrokisAvailableListener;
import com.pellara.xdxmjz.util.http.SGHttpClient;
import com.pellara.xdxmjz.util.other.Contanls;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.SystemUtils;
import com.pellara.xdxmjz.util.update.AppManager;

/**
 * 基类
 */
public class BaseActivityNoSliding extends FragmentActivity implements OnClickListener, Contanls {

    protected DialogView dialogView;
    private PresentationLayerFuncHelper presentationLayerFuncHelper;
    /**
     * Static, so only the first instance to run onCreate creates it, and its listener calls back
     * into that instance.
     */
    private static NetWorkState netWorkState;
    protected boolean netWorkChangedFlag = false;
    protected Context context = this;
    private boolean isfail;
    private String LogTAG = "BaseActivityNoSliding";
    /**
     * Holds the runtime subclass name, so a subclass FooActivity gets "FooActivity"; onDestroy
     * uses it to cancel that screen's requests.
     */
    public final String TAG = getClass().getSimpleName();
    public BasePresenter presenter;
    private AlertDialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content view is set, so subclasses have to
        // call setContentView after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = new DialogView(this);
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(this);
        if (netWorkState == null) {
            netWorkState = new NetWorkState(this);
            netWorkState.setNetWrokisAvailableListener(new NetWrokisAvailableListener() {
                @Override
                public void isUnAvailable() {
                    BaseActivityNoSliding.this.isUnAvailable();
                }

                @Override
                public void isAvailable() {
                    BaseActivityNoSliding.this.isAvailable();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        EBApplication.ebApplication.deleteActivity(this);
        // Only a presenter that was assigned is detached, and the cast requires it to also
        // implement Presenter.
        if (null != presenter) {
            ((Presenter) presenter).detachView(this);
        }
        // The HTTP bridge is fetched by its registration key and asked to drop the requests kept
        // under this class's TAG before the activity goes away.
        OkHttpManager httpManager = (OkHttpManager)BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        httpManager.cancelActivityRequest(TAG);
        super.onDestroy();
    }

    public void isUnAvailable() {
        Toast.makeText(this, "无法连接到服务器,请检查网络", Toast.LENGTH_LONG).show();
    }

    public void isAvailable() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }



    protected void initViews() {
    }

    protected void registerListeners() {
    }

    @Override
    public void onClick(View v) {

    }


    protected void sendRequest(String url, BaseRequest baseRequest) {
        // This short form always shows the wait dialog.
        boolean isdialog = true;
        sendRequest(url, baseRequest, isdialog);
    }

    protected void sendRequest(String url, BaseRequest baseRequest, boolean isdialog) {
        if (isdialog) {
            sendRequest(url, baseRequest, dialogView);
        } else {
            // Passing a null dialog tells the next overload to skip the spinner.
            DialogView dialogViews = null;
            sendRequest(url, baseRequest, dialogViews);
        }
    }

    public void sendRequest(final String url, BaseRequest baseRequest,
                            DialogView dialogview) {

        // A non-null dialog replaces the dialogView field before it is shown, so the later dismiss
        // calls in onFinishRequest and onFail close that same dialog.
        if (dialogview != null) {
            dialogView = dialogview;
            onStartLoadingDialog();
        }
        isfail = false;
        // Every call writes these three version fields into the request before it is sent.
        baseRequest.put("appversion", AppManager.getVersionName(context));
        baseRequest.put("systemversion", SystemUtils.getSystemVersion());
        baseRequest.put("apiversion", SystemUtils.getAPIVersion());

        SGHttpClient sClient = new SGHttpClient(context);
        sClient.doPost(url, baseRequest, new CallBack() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                onFinishRequest(content, url);
                isfail = false;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // On failure, whatever dialogView holds is closed, even when the request started
                // without a dialog, and the message is then passed to onError.
                Log.e("" + LogTAG, error);
                dialogView.dimissWaitDialog();
                onError(error);
            }
        });
    }

    /**
     * Skips the dialog, the version fields and the hooks; the caller's CallBack gets the raw
     * result.
     */
    public void sendRequest(final String url, BaseRequest baseRequest, CallBack callBack) {
        SGHttpClient sClient = new SGHttpClient(context);
        sClient.doPost(url, baseRequest, callBack);
    }

    /**
     * A subclass that overrides this must close the dialog itself or call super.
     */
    protected void onFinishRequest(String content, String url) {
        dialogView.dimissWaitDialog();
    }

    protected void onError(String error) {
    }

    protected void onStartLoadingDialog() {
        if (dialogView != null) {
            // Closing first keeps a second request from stacking a new spinner on top of the one
            // already showing.
            dialogView.dimissWaitDialog();
            dialogView.showWaitProgerssDialog(true);
        }
    }
}
