/*
 * Shows the web page whose address arrives in the "url" extra, with JavaScript enabled and link
 * navigation kept inside the embedded WebView. initViews loads the page before running the network
 * check, so the check only shows or hides the no-network panel and never reloads the page. The
 * WebView is resumed, paused and destroyed together with the activity.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

public class WebActivity extends BaseActivity implements IUserFamilyView {
    private WebView myWebView;
    private String linkurl = "";
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so view lookups made during that call
        // can find the WebView.
        setContentView(R.layout.activity_web);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        myWebView = (WebView) findViewById(R.id.webview);
        // The address is read only here; pressing refresh does not read it again or reload it.
        linkurl = getIntent().getStringExtra("url");
        // The client is set before the first loadUrl, so the first page and every later link go
        // through it.
        myWebView.setWebViewClient(new webViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(linkurl);
        isNet();
    }

    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //  如果要在本地webview中打开网页，这句必须要。否则会跳到系统浏览器。
            view.loadUrl(url);
            return true; // 这里返回true的话表示由自己处理，android默认会弹出系统浏览器来处理url链接
        }
    }


    /**
     * Unlike the sibling screens, the online branch loads nothing. The page was already requested
     * in initViews, so refresh only rechecks the connection and updates the panel. Returns true
     * when the network is reachable.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try{
                        // If starting the settings screen throws, the exception is caught and
                        // printed, and the tap has no visible effect.
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
                default:
                    break;
            }
            // After this screen's own handling, every click that passed the double-click check is
            // also passed to the base onClick.
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("学弟学妹");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive before initViews has assigned the
        // WebView.
        if (null != myWebView) {
            myWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != myWebView) {
            // Pausing the WebView with the activity keeps its page work in step with the screen's
            // visibility.
            myWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs after the base onDestroy, once the activity itself is shutting down.
        if (null != myWebView) {
            myWebView.destroy();
        }
    }

    @Override
    public void clearEditContent() {

    }
}
