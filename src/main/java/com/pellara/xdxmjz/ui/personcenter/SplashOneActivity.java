/*
 * Runs a full-screen launch screen that checks the network, asks the welcome presenter for a
 * splash image and shows it. It then opens either MainActivity or the guide screen. Every request
 * and every navigation step goes through mHandler. Before each request the handler sets tag, and
 * onSuccess reads tag to decide how to handle the reply. On a first run, as read from the
 * first_pref preferences, a second request collects up to three image URLs for
 * FirstWelcomeTwoActivity. Without network, only the retry layout is shown and nothing is
 * requested.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.MainActivity;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.FirstWelcomeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.IMvpView;
import com.pellara.xdxmjz.biz.personcenter.FirstWelcomePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

/**
 * 家长端--启动屏--广告
 *
 */
public class SplashOneActivity extends Activity implements IMvpView,View.OnClickListener,IUserFamilyView{

    /**
     * Read once in initViews, defaulting to true when the key has never been written; this class
     * only reads it. True sends the second request and leads to the guide screen, and false goes
     * straight to MainActivity.
     */
    private boolean isFirstIn = false;// 是否第一次启动应用



    /**
     * Delay used with sendEmptyMessageDelayed between a successful reply and the navigation
     * message, so the splash image stays up for about three seconds.
     */
    private long SPLASH_DELAY_MILLIS = 3000;//延迟时间

    private String SHAREDPREFERENCES_NAME = "first_pref"; //定义文件名

    public DialogView dialogView ;//进度条

    private RelativeLayout rlayout_net;//网络异常布局
    private Button btn_refresh;
    private Button btn_refresh_two;
    private ImageView iv_pic,iv_pic_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBLog.i("==","1111111111111");
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置界面语句一定要放在后面
        setContentView(R.layout.splash_two);
        // presenter and mUserFirstWelcomePresenter hold the same object. Attaching this activity
        // as its view is how replies reach onSuccess and onError.
        presenter =   mUserFirstWelcomePresenter = new FirstWelcomePresenter();
        mUserFirstWelcomePresenter.attachView(this);
        /**
         * 存储出本地集合
         */
        try {
            // Slot 3 of the stored record is later sent as the second request argument. When it is
            // null, a record of nine empty strings is saved. Exceptions from the store are only
            // printed, and startup continues.
            if(SaveData.getData(this)[3] == null){
                SaveData.saveData(this, "", "", "", "", "", "", "", "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void clearEditContent() {

    }


    public BasePresenter presenter;
    /**
     * Guide image URLs taken from the second reply, at most three, passed to
     * FirstWelcomeTwoActivity under the key "arrayList".
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> info = new ArrayList<>();

    /**
     * 跳到主界面(完结)
     */
    private void goHome() {

        Intent intent = new Intent(SplashOneActivity.this, MainActivity.class);

        startActivity(intent);

        // Finishing takes the splash off the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();

    }


    /**
     * 跳到引导界面(引导页)
     */
    private void goGuide() {
        EBLog.i("==","arraylist=="+arrayList.toString());
        Intent intent = new Intent(SplashOneActivity.this, FirstWelcomeTwoActivity.class);
        intent.putStringArrayListExtra("arrayList", arrayList);
        startActivity(intent);
        // Finished for the same reason as goHome, after the URL list has been put into the intent.
        finish();
    }

    public void initViews(){
        EBLog.i("==","222222222222");
        dialogView = new DialogView(this);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        //判断程序是否第一次运行
        SharedPreferences settings = getSharedPreferences(
                SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        isFirstIn = settings.getBoolean("isFirstIn", true);
        EBLog.i("==","33333333333");
        // The request chain starts only from here, or later from the refresh button.
        isNet();
    }


    private FirstWelcomePresenter mUserFirstWelcomePresenter;
    /**
     * 先判断网络是否可用
     */
    public boolean isNet(){
        boolean flag;
        // Views and listeners are looked up again on every call, so a retry from btn_refresh
        // simply reattaches the same listener.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Without network, the retry layout is shown and false is returned with no request. With
        // network, message 1 is queued so the handler sets tag before the request is made.
        if(!NetWorkState.netIsEnable(this)){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            flag = false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            EBLog.i("==","44444444");
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by Utils.isFastDoubleClick are dropped, so a quick double tap cannot send
        // two requests or open settings twice.
        if(Utils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings by action string. The catch covers devices
                    // that have no activity for that action.
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                isNet();
                break;
        }
    }


    /**
     * Cases 1 and 2 send the two requests. Cases 1000 and 1001 are the delayed navigation messages
     * posted from onSuccess.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tag = 1;
                    try {
                        EBLog.i("==","555555555");
                        // Sends the stored slot 3 when it is present, otherwise "0". Any store
                        // failure is printed and no request is sent.
                        if(SaveData.getData(SplashOneActivity.this)[3] != null){
                            mUserFirstWelcomePresenter.getData("3", SaveData.getData(SplashOneActivity.this)[3]);
                        }else{
                            mUserFirstWelcomePresenter.getData("3", "0");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    tag = 2;
                    try {
                        // The second request always uses the fixed arguments "0" and "0".
                        mUserFirstWelcomePresenter.getData("0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000:
                    goHome();
                    break;
                case 1001:
                    goGuide();
                    break;
                default:
                    break;
            }
        };
    };
    private void getInput(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Stays 0 until the first request. onSuccess acts only when it is 1 or 2.
     */
    private int tag = 0;//用来区分请求
    /**
     * 提交失败
     */
    @Override
    public void onError(String errorMsg,String code) {
    }
    private String picString = "";
    @Override
    public void onSuccess(Object response) {
        // Both tag checks run in turn. Message 2, sent below, is handled only after this method
        // returns, so a first reply is never also read by the tag 2 branch.
        if(1 == tag){
            if(response instanceof FirstWelcomeResp){
                EBLog.i("==","tag==1111111");
                FirstWelcomeResp familyResponse = (FirstWelcomeResp)response;
                if("0".equals(familyResponse.getSuccess())){
                    EBLog.i("==","familyResponse.getEntities().getRows()=="+familyResponse.getEntities().getRows());
                    // Only the first row is used, so a successful reply must hold at least one
                    // row. The URL is a fixed server folder followed by that row's yd_name; for
                    // example, yd_name "a.png" gives the folder path ending in "a.png".
                    picString = "http://203.0.113.10:83/File/coursehead/" + familyResponse.getEntities().getRows().get(0).getYd_name();
                    // Glide shows splash_logo until the download finishes.
                    // DiskCacheStrategy.SOURCE keeps the original downloaded file on disk.
                    Glide.with(this).load(picString)
                        .placeholder(R.drawable.splash_logo)
                           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                          .into(iv_pic);
                    // On a repeat run, navigation is scheduled now. On a first run, navigation
                    // waits for the reply to the second request.
                    if (!isFirstIn) {
                        mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                    }else{
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                }else{
                    // A failed reply only shows the server message and posts no navigation
                    // message, so the splash stays until the user leaves.
                    ToastHelper.showToast(this, familyResponse.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }
        if(2 == tag){
            if(response instanceof FirstWelcomeResp){
                EBLog.i("==","tag==1111111");
                FirstWelcomeResp familyResponse = (FirstWelcomeResp)response;
                if("0".equals(familyResponse.getSuccess())){
                    EBLog.i("==","familyResponse.getEntities().getRows()=="+familyResponse.getEntities().getRows());
                    if (isFirstIn) {
                        // Only indexes 0, 1 and 2 add a URL, so five rows give three URLs and two
                        // rows give two.
                        for(int i = 0;i<familyResponse.getEntities().getRows().size();i++){
                            if(i == 0){
                                String urlString = "http://203.0.113.10:83/File/coursehead/" + familyResponse.getEntities().getRows().get(i).getYd_name();
                                arrayList.add(urlString);
                            }else if(1 == i){
                                String urlString = "http://203.0.113.10:83/File/coursehead/" + familyResponse.getEntities().getRows().get(i).getYd_name();
                                arrayList.add(urlString);
                            }else if(2 == i){
                                String urlString = "http://203.0.113.10:83/File/coursehead/" + familyResponse.getEntities().getRows().get(i).getYd_name();
                                arrayList.add(urlString);
                            }

                        }

                        mHandler.sendEmptyMessageDelayed(1001, SPLASH_DELAY_MILLIS);
                    } else {
                        mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                    }

                }else{
                    // As in the first branch, a failure leaves the screen in place with no
                    // navigation scheduled.
                    ToastHelper.showToast(this, familyResponse.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing all pending messages stops a delayed 1000 or 1001 from opening another screen
        // after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
