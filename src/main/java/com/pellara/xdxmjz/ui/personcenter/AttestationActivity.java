/*
 * Builds the data-verification page: three clickable entry rows with their message texts, plus the
 * no-network banner. initViews looks up the views, creates the wait dialog and calls isNet.
 * initListeners makes the three rows click targets of this activity. Clicks pass a double-click
 * guard, the banner buttons recheck the network or open Wi-Fi settings, and every click that
 * passes then reaches super.onClick.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

/**
 * 名称：AttestationActivity.java
 * 描述：资料认证
 */
public class AttestationActivity extends BaseActivity {
    private DialogView dialogView;
    private LinearLayout layout_one, layout_two, layout_three;
    private TextView tv_mess_one, tv_mess_two, tv_mess_three;
    private RelativeLayout rlayout_net;
    private Button  btn_refresh, btn_refresh_two;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so any lookup done in the base onCreate
        // sees these views.
        setContentView(R.layout.activity_attestation);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Created here because showLoading and hideLoading both use it; if either is called before
        // initViews, the field is still null.
        dialogView = new DialogView(this);

        layout_one = (LinearLayout)findViewById(R.id.layout_one);
        layout_two = (LinearLayout)findViewById(R.id.layout_two);
        layout_three = (LinearLayout)findViewById(R.id.layout_three);

        tv_mess_one = (TextView)findViewById(R.id.tv_mess_one);
        tv_mess_two = (TextView)findViewById(R.id.tv_mess_two);
        tv_mess_three = (TextView)findViewById(R.id.tv_mess_three);

        isNet();
    }

    /**
     * 描述：检查网络状态，无网络时显示提示
     */
    public boolean isNet() {
        // When offline, the banner is shown with a long toast and false is returned; otherwise the
        // banner is hidden and true is returned.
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
        // The rows get this activity as their listener. onClick has no case for their ids, so
        // their taps fall to the default branch and are handled only by super.onClick.
        layout_one.setOnClickListener(this);
        layout_two.setOnClickListener(this);
        layout_three.setOnClickListener(this);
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
        // A repeat click that comes too fast returns here, so it also skips super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_refresh:
                isNet();
                break;
            case R.id.btn_refresh_two:
                // The settings launch is guarded, so a missing Wi-Fi settings screen only prints a
                // stack trace.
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

        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("资料认证");
    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void showLoading() {
        // Opens the DialogView wait dialog with true; hideLoading closes the same instance.
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }
}
