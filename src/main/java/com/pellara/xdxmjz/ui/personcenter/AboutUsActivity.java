/*
 * Shows the installed version name and a no-network banner on the about page. initViews fills in
 * the version text and runs isNet, which shows or hides the banner. The banner's refresh button
 * runs isNet again, and its second button opens the system Wi-Fi settings. The IUserFamilyView
 * callbacks are left empty because no request is made here.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.update.AppManager;

/**
 * 名称：AboutUsActivity.java
 * 描述：关于我们
 */
public class AboutUsActivity extends BaseActivity implements IUserFamilyView {
    private TextView tv_version;
    private RelativeLayout rlayout_net;
    private Button  btn_refresh, btn_refresh_two;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during the base
        // onCreate already finds this layout's views.
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        tv_version = (TextView)findViewById(R.id.tv_version);
        // Appends " 版" to the version name from AppManager, so a version name of 1.2.0 is shown as
        // "1.2.0 版".
        tv_version.setText(AppManager.getVersionName(this) + " 版");
        isNet();
    }

    /**
     * 描述：检查网络状态，无网络时显示提示
     */
    public boolean isNet() {
        // On each call, the banner and both buttons are looked up again and given this activity as
        // their listener. The method returns true only when NetWorkState reports a network.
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
        // When Utils.isFastDoubleClick reports true, the whole click is dropped, including the
        // call to super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refresh:
                isNet();
                break;
            case R.id.btn_refresh_two:
                // The Wi-Fi settings launch is wrapped, so a device without that screen only
                // prints the exception and the page stays open.
                try {
                    Intent intent = new Intent(
                            Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every click that gets past the guard, whether a case matched or not, is also passed to
        // the base class handler.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("关于我们");
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
