/*
 * Lets the user enter plan text and submits it, together with an id from the launching intent,
 * through TeachingPlanPresenter. When a network connection is present, isNet calls getcontent,
 * which reads num_id from extra "1" and fills the text box from extra "2". Tapping btn_regist
 * stores the cleaned text in num_jihua and posts message 1. The handler then passes SaveData entry
 * 3, num_id and num_jihua to the presenter. On a success value of "0", onSuccess posts a
 * MessageEvent on EventBus and closes the screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.TeachingPlanResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.TeachingPlanPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

/**
 * 添加计划
 */
public class XueXiThreePlanActivity extends BaseActivity implements IUserFamilyView {
    private LinearLayout ll_back;
    private EditText et_personal;
    private Button btn_regist;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private RelativeLayout rlayout_net;
    private TeachingPlanPresenter mUserTeachingPlanPresenter;
    /**
     * Both stay "" unless the matching extra is non-empty, so an empty num_id is sent when extra
     * "1" is missing.
     */
    private String num_id = "";
    private String num_jihua = "";

    private Bundle getbundle = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // onCreate does with the views.
        setContentView(R.layout.activity_teaching_plan);
        super.onCreate(savedInstanceState);
        presenter = mUserTeachingPlanPresenter = new TeachingPlanPresenter();
        mUserTeachingPlanPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        btn_regist = (Button) findViewById(R.id.btn_regist);
        et_personal = (EditText) findViewById(R.id.et_personal);
        // isNet binds the refresh buttons and, when online, fills the fields from the intent.
        isNet();
    }

    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(XueXiThreePlanActivity.this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(XueXiThreePlanActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
        }
        return true;
    }

    /**
     * The launching intent must carry extras, because getExtras is used without a null check. A
     * null or empty value under a key leaves the matching field unchanged.
     */
    public void getcontent(){
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        if (getbundle.getString("1") !=null && !"".equals(getbundle.getString("1"))){
            num_id = getbundle.getString("1");
        }
        if (getbundle.getString("2") != null && !"".equals(getbundle.getString("2"))){
            num_jihua = getbundle.getString("2");
            et_personal.setText(num_jihua);
        }
    }

    @Override
    public void initListeners() {
        ll_back.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // Taps that Utils.isFastDoubleClick flags skip both the switch and super.onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if( imm != null ) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    finish();

                    break;
                case R.id.btn_regist:

                    // The text is trimmed and passed through StringUtil.splitSpace; only a
                    // non-empty result is submitted, otherwise a toast asks for content. The
                    // keyboard is hidden in both cases.
                    num_jihua = StringUtil.splitSpace(et_personal.getText().toString().trim());
                    if (!"".equals(num_jihua)) {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else {
                        showToast("请添加计划内容");
                    }
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if( imm1 != null ) {
                        imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    break;
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // On success the check calls getcontent again, which resets the text box to
                    // extra "2" if that extra is set.
                    isNet();
                    break;
            }
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("添加计划");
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

    @Override
    public void onSuccess(Object response) {
        if (response instanceof TeachingPlanResp) {
            EBLog.i("tag==","tag==1111111");
            TeachingPlanResp familyResponse = (TeachingPlanResp) response;
            // A success value of "0" posts MessageEvent("TeachingPlanActivity", "1") to EventBus
            // subscribers, toasts and closes. Any other value shows the server message and keeps
            // the entered text.
            if ("0".equals(familyResponse.getSuccess())) {
                EBLog.i("tag==","tag==1111111");
                EventBus.getDefault().post(new MessageEvent("TeachingPlanActivity", "1"));
                showToast("添加成功");
                finish();
            } else {
                EBLog.i("tag==","tag==22222222");
                showToast(familyResponse.getMessage());
            }
        }
    }

    @Override
    public void clearEditContent() {

    }
    
    @Override
    public void onBackPressed() {
       
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      
        if( imm != null ) {

            // Any view attached to this window gives a valid token for hiding the keyboard;
            // btn_regist is used here.
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
        }

        super.onBackPressed();
         
    }
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Entry 3 of SaveData.getData is read on each submit. If that read or the
                        // presenter call throws, the error is printed and nothing is sent.
                        mUserTeachingPlanPresenter.getData(SaveData.getData(XueXiThreePlanActivity.this)[3].toString(), num_id,num_jihua);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
