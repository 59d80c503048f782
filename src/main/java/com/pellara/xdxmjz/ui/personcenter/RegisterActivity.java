/*
 * Collects a phone number, SMS code and password, checks them locally and hands them to a
 * presenter, which reports back through the IUserRegisterView methods. onCreate sets the layout
 * before BaseActivity.onCreate so the title-bar lookups and initViews find their widgets, then
 * attaches the presenter. Subclasses change the screen through layoutId, doneText, attach and
 * send. A reply counts as success only when its success field is "0"; otherwise the server's
 * message is shown.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.BaseResp;
import com.pellara.xdxmjz.biz.personcenter.IUserRegisterView;
import com.pellara.xdxmjz.biz.personcenter.RegisterPresenter;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

/**
 * 注册：手机号 + 验证码 + 密码
 */
public class RegisterActivity extends BaseActivity implements IUserRegisterView {

    private EditText et_phone, et_yzm, et_password;
    private Button btn_regist;
    private RegisterPresenter mUserRegisterPresenter;
    private DialogView dialogView;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    /**
     * These hold the last values read by register(). Phone and code are sent as stored, while the
     * stored password only drives the length check.
     */
    private String phone = "", code = "", password = "";
    // ForgetrActivity is this screen with another layout, title, call and toast
    protected int layoutId = R.layout.activity_register;
    /**
     * Shown as the toast when the reply's success field is "0".
     */
    protected String doneText = "注册成功";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity finds the title bar and calls
        // initViews there, and both need this layout in place.
        setContentView(layoutId);
        super.onCreate(savedInstanceState);
        // The presenter is attached only after initViews, initListeners, initData and setHeader
        // have run, so none of them may use it.
        attach();
    }

    protected void attach() {
        presenter = mUserRegisterPresenter = new RegisterPresenter();
        mUserRegisterPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_regist = (Button) findViewById(R.id.btn_regist);
        isNet();
    }

    /**
     * With no connection, shows the network panel and a long toast and returns false; otherwise
     * hides the panel and returns true. It rebinds both refresh buttons on each call.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(RegisterActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("注册");
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, taps on back included, because super.onClick is skipped
        // as well.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_regist:
                register();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opening Wi-Fi settings can fail on devices without that screen; the
                    // exception is printed and the page stays open.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                isNet();
                break;
            default:
                break;
        }
        // Every click is passed on to BaseActivity, which closes the page only for ll_back.
        super.onClick(v);
    }

    /**
     * 与登录相同的手机号、密码校验；验证码为用户填写的短信验证码
     */
    private void register() {
        phone = StringUtil.splitSpace(et_phone.getText().toString().trim());
        code = StringUtil.splitSpace(et_yzm.getText().toString().trim());
        password = StringUtil.splitSpace(et_password.getText().toString().trim());
        if ("".equals(phone)) {
            showToast("手机号不能为空！");
            return;
        }
        // Only the length is checked here, so any 11-character entry passes this step whatever its
        // characters.
        if (phone.length() != 11) {
            showToast("您输入的手机号不正确");
            return;
        }
        if ("".equals(code)) {
            showToast("请输入验证码");
            return;
        }
        // Accepts 6 to 15 characters inclusive: lengths 5 and 16 fail, while 6 and 15 pass.
        if (6 > password.length() || 15 < password.length()) {
            showToast("密码不能少于6位和大于15位！");
            return;
        }
        // 与登录相同：校验去掉空格后的长度，发送输入框里原样的密码
        send(phone, et_password.getText().toString(), code);
    }

    /**
     * ForgetrActivity overrides this to call its own presenter without the device id.
     */
    protected void send(String phone, String password, String code) {
        // 设备标识：ANDROID_ID，无需权限
        String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mUserRegisterPresenter.register(phone, password, code, imei);
    }

    @Override
    public void clearEditContent() {
        et_phone.setText("");
        et_yzm.setText("");
        et_password.setText("");
    }

    @Override
    public void showLoading() {
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void onError(String errorMsg, String code) {
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object response) {
        // Replies of any other type are ignored, with no toast and no finish.
        if (response instanceof BaseResp) {
            BaseResp registerResponse = (BaseResp) response;
            // Only "0" closes the page, so after a failed attempt the entered values stay in the
            // fields.
            if ("0".equals(registerResponse.getSuccess())) {
                showToast(doneText);
                finish();
            } else {
                showToast(registerResponse.getMessage());
            }
        }
    }
}
