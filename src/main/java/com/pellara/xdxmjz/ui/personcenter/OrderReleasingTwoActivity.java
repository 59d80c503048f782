/*
 * Second page of the demand posting: it receives the fields collected by OrderReleasingOneActivity
 * and submits them through OrderReleasingTwoPresenter. A button press is routed through mHandler
 * message 1, which calls the presenter's getData with these fields plus a value from SaveData. A
 * successful EmptyResp posts a MessageEvent named after this class, which makes the first page
 * finish, and then this page finishes too.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.OrderReleasingTwoPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

public class OrderReleasingTwoActivity extends BaseActivity implements IUserFamilyView{

    private Button btn_regist;


    /**
     * Filled from the launch extras by getcontent; they stay empty strings if it never runs or
     * fails.
     */
    private String od_gsid = "";
    private String od_sdname = "";
    private String od_sex = "";
    private String od_tel = "";
    private String od_adds = "";
    private String od_grade = "";
    private String od_course = "";
    private String od_peoples = "";
    private String od_concrete = "";
    private String od_yesnos = "";
    private String od_yesno = "";

    private Bundle getbundle = new Bundle();



    private OrderReleasingTwoPresenter mUserOrderReleasingTwoPresenter;


    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_order_releasing_two);
        super.onCreate(savedInstanceState);

        //统一加载
        this.presenter = mUserOrderReleasingTwoPresenter = new OrderReleasingTwoPresenter();
        mUserOrderReleasingTwoPresenter.attachView(this);


    }


    @Override
    public void initViews()
    {


        btn_regist = (Button) findViewById(R.id.btn_regist);

        // Unlike the first page, extras are loaded only when the network is up at that moment; a
        // later refresh through btn_refresh that finds a network loads them then.
        isNet();

    }

    /**
     * 监测网络是否可用
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        boolean isNetWorkEnable = NetWorkState.netIsEnable(this);
        if (!isNetWorkEnable) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            rlayout_net.setVisibility(View.GONE);

            try {
                getcontent();

            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return isNetWorkEnable;
    }


    public void getcontent(){
        Intent intent= getIntent();
        getbundle = intent.getExtras();

        // Copies all ten fields unless od_sdname is exactly the empty string; an absent key
        // returns null, which still passes this test.
        if(!"".equals(getbundle.getString("od_sdname"))){
            od_gsid = getbundle.getString("od_gsid");
            od_sdname = getbundle.getString("od_sdname");
            od_sex = getbundle.getString("od_sex");
            od_tel = getbundle.getString("od_tel");
            od_adds = getbundle.getString("od_adds");
            od_grade = getbundle.getString("od_grade");
            od_course = getbundle.getString("od_course");
            od_peoples = getbundle.getString("od_peoples");
            od_concrete = getbundle.getString("od_concrete");
            od_yesno = getbundle.getString("od_yesno");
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
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {

        // Only EmptyResp responses are handled; any other response type is ignored.
        if (response instanceof EmptyResp)
        {
            EBLog.i("tag==","tag==" +"1111111");
            EmptyResp signInResponse = (EmptyResp) response;
            // A success value of "0" means the post went through. The event id matches the check
            // in OrderReleasingOneActivity.onEventMainThread, which closes that page. Any other
            // value shows the server's message and keeps this page open.
            if ("0".equals(signInResponse.getSuccess())) {
                EBLog.i("tag==","tag==" +"1111111");
                EventBus.getDefault().post(new MessageEvent("OrderReleasingTwoActivity", "1"));
                showToast("发布成功,等待审核！");
                finish();
            } else {
                EBLog.i("tag==","tag==" +"22222222");
                showToast(signInResponse.getMessage());

            }
        }

    }



    @Override
    public void onClick(View v)
    {
        // Fast repeated taps are ignored, which also keeps one quick double tap from sending the
        // submission twice.
        if(!Utils.isFastDoubleClick()) {
            Message msg;
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_regist:
                    // The submission is queued as message 1 on mHandler rather than called
                    // directly.
                    msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    break;
                case R.id.btn_refresh_two://网络不可用时打开WLAN设置
                    try {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh://网络不可用刷新
                    isNet();
                    break;
            }
            super.onClick(v);

        }

    }



    public Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
                // Element 3 of the SaveData array is passed as the second argument. Any exception
                // while building the arguments or calling the presenter is printed, and the
                // submission is dropped without telling the user.
                case 1:
                    try
                    {
                        mUserOrderReleasingTwoPresenter.getData(od_gsid,
                                SaveData.getData(OrderReleasingTwoActivity.this)[3].toString(),"0",od_sdname,od_sex,od_tel,od_adds,
                                od_course,od_grade,od_peoples,od_concrete,od_yesno,"0","0","0");

                    }catch (Exception e){
                        e.printStackTrace();
                    }

            }
        }
    };




    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("发布需求");

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void clearEditContent()
    {}


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard through btn_regist's window token before normal back handling.
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0); //强制隐藏键盘
        }
        super.onBackPressed();
    }


}
