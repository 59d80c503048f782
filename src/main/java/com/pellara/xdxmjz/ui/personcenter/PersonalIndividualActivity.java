/*
 * Single text-entry screen that pre-fills its field from Intent extra "1". On btn_regist it posts
 * the cleaned text through EventBus under eventId, then closes. The layout, title, empty-input
 * toast and event id are protected fields, so a subclass can reuse the whole flow with other
 * values. Loading the Intent data waits on isNet's network check.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

public class PersonalIndividualActivity extends BaseActivity{

    private LinearLayout ll_back;
    private Button btn_regist;
    private EditText et_personal;
    private String personal = "";
    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;
    private Bundle getbundle = new Bundle();
    // PersonalIndividualTwoActivity（详细需求）改这几项：布局、标题、空内容提示、返回事件 id
    protected int layoutId = R.layout.activity_personal_individual;
    protected String titleText = "授课地址", emptyToast = "请填写您的授课地址!", eventId = "11";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(layoutId);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        btn_regist = (Button) findViewById(R.id.btn_regist);
        et_personal = (EditText) findViewById(R.id.et_personal);
        // When offline, getcontent is skipped and the field stays empty until btn_refresh finds a
        // network.
        isNet();

    }
    //网络是否连接
    public boolean isNet(){
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if(!NetWorkState.netIsEnable(PersonalIndividualActivity.this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(PersonalIndividualActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }


    /**
     * 从Intent获取已填写的授课地址
     */
    public void getcontent(){
        // getbundle is replaced by the Intent's extras. Key "1" fills the field only when present
        // and non-empty, so a blank value leaves any typed text alone on a refresh.
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        if(getbundle.getString("1") != null && !"".equals(getbundle.getString("1"))) {
            et_personal.setText(getbundle.getString("1"));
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
        // The fast-double-click guard covers every button here, including back and refresh, and
        // also skips super.onClick.
        if(Utils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.ll_back:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm1 != null) {
                    imm1.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                }
                finish();
                break;
            case R.id.btn_regist:
                // The input is trimmed and passed through StringUtil.splitSpace. A non-empty
                // result is posted as MessageEvent(eventId, text) before finish; an empty one
                // shows emptyToast and keeps the screen open.
                personal = StringUtil.splitSpace(et_personal.getText().toString().trim());
                if(!"".equals(personal)) {
                    EventBus.getDefault().post(new MessageEvent(eventId,personal));
                    finish();
                }else{
                    showToast(emptyToast);
                }
                // Runs in both branches, so the keyboard is hidden whether the screen closes or
                // stays for another try.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                }
                break;
            case R.id.btn_refresh_two:
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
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
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText(titleText);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard using btn_regist's window token before the default back handling
        // closes the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0); //隐藏键盘
        }
        super.onBackPressed();
    }

    @Override
    public void onError(String errorMsg, String code) {
    }
    @Override
    public void onSuccess(Object response) {
    }

}
