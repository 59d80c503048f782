/*
 * Runs a four-tab main screen whose tabs swap fragments in one container, and checks once for an
 * app update after a connection is first found. A tab click sets tag, then setBack recolors the
 * labels and icons, and showFragment hides every created fragment before it shows or adds the
 * chosen one. isNet either shows the no-network panel or shows the tab and, while
 * updateCheckPending is 1, posts message 3 to mHandler, which asks UpDataPresenter for version
 * info. onSuccess reads the first row of the reply and may open UpdateDialog, and its
 * forced-update flag, kept in ifsUp, changes how the back key works.
 */
package com.pellara.xdxmjz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.bean.home.UpDataResp;
import com.pellara.xdxmjz.biz.personcenter.IUserLoginView;
import com.pellara.xdxmjz.biz.personcenter.LoginPresenter;
import com.pellara.xdxmjz.biz.personcenter.UpDataPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.ui.personcenter.DingDanFragment;
import com.pellara.xdxmjz.ui.personcenter.LoginActivity;
import com.pellara.xdxmjz.ui.personcenter.MyFragment;
import com.pellara.xdxmjz.ui.personcenter.ShouYeFragmentTwo;
import com.pellara.xdxmjz.ui.personcenter.XueXiFragment;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.update.AppManager;
import com.pellara.xdxmjz.util.update.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 主菜单
 */

public class MainActivity extends BaseActivity implements IUserLoginView{

    /**
     * Both presenters are created and attached in onCreate, each with this activity as its view.
     */
    private LoginPresenter mUserLoginPresenter;
    private UpDataPresenter mUserUpDataPresenter;

    private EditText userName;
    private EditText password;
    private Button login;

    private LinearLayout layout_shouye;
    private LinearLayout layout_dingdan;
    private LinearLayout layout_xuexi;
    private LinearLayout layout_wode;

    private TextView tv_shouye;
    private TextView tv_dingdan;
    private TextView tv_xuexi;
    private TextView tv_wode;

    private ImageView iv_shouye;
    private ImageView iv_dingdan;
    private ImageView iv_xuexi;
    private ImageView iv_wode;

    /**
     * Panel shown while there is no connection; isNet looks it and its two buttons up again and
     * rewires their clicks on every call.
     */
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    /**
     * Each tab fragment is created on its first display and later only hidden or shown, so null
     * means that tab was never added.
     */
    private FragmentManager fm;
    private ShouYeFragmentTwo syFragment;
    private DingDanFragment ddFragment;
    private XueXiFragment xxFragment;
    private MyFragment myFragment;
    /**
     * Forced-update flag copied from the update reply's vs_upforce; "1" makes onBackPressed exit
     * at once without the confirming second press.
     */
    private String ifsUp = "0";

    /**
     * The selected tab, from 1 to 4. It is also set to 3 when the update check starts.
     */
    private int tag = 1;
    /**
     * isNet sets this to 0 once it posts the check, so later tab switches and refreshes do not
     * repeat the request.
     */
    private int updateCheckPending = 1; //1表示需要启动检测

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 透明状态栏
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // The inherited presenter field is assigned twice, so after the next assignment it refers
        // to the update presenter.
        presenter = mUserLoginPresenter = new LoginPresenter();
        mUserLoginPresenter.attachView(this);

        presenter = mUserUpDataPresenter = new UpDataPresenter();
        mUserUpDataPresenter.attachView(this);

    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {

        // 加载框: 版本检查结束时(hideLoading)关闭
        showProgressDialog();

        // This must be set before the isNet call at the end of this method, because isNet calls
        // showFragment, which opens a transaction on it.
        fm = getSupportFragmentManager();

        userName = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.passowrd);
        login = (Button) findViewById(R.id.login);


        layout_shouye = (LinearLayout) findViewById(R.id.layout_shouye);
        layout_dingdan = (LinearLayout) findViewById(R.id.layout_dingdan);
        layout_xuexi = (LinearLayout) findViewById(R.id.layout_xuexi);
        layout_wode = (LinearLayout) findViewById(R.id.layout_wode);

        tv_shouye = (TextView) findViewById(R.id.tv_shouye);
        tv_dingdan = (TextView) findViewById(R.id.tv_dingdan);
        tv_xuexi = (TextView) findViewById(R.id.tv_xuexi);
        tv_wode = (TextView) findViewById(R.id.tv_wode);

        iv_shouye = (ImageView) findViewById(R.id.iv_shouye);
        iv_dingdan = (ImageView) findViewById(R.id.iv_dingdan);
        iv_xuexi = (ImageView) findViewById(R.id.iv_xuexi);
        iv_wode = (ImageView) findViewById(R.id.iv_wode);

        // Tab 1 needs no login; with a connection isNet already shows the fragment, so the
        // showFragment after it runs the same hide-and-show again.
        layout_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tag = 1;
                try {
                    isNet(tag);
                    setBack(tag);
                    showFragment(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        layout_dingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty entry at index 3 of SaveData's array opens LoginActivity instead,
                    // leaving tag and the visible tab unchanged.
                    if ("".equals(SaveData.getData(MainActivity.this)[3])){
                        startActivity(LoginActivity.class, null);
                    }else{
                        tag = 2;
                        try {
                            setBack(tag);
                            showFragment(tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        layout_xuexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same login check as tab 2; the tab switches only when index 3 of the saved
                    // data is not empty.
                    if ("".equals(SaveData.getData(MainActivity.this)[3])){
                        startActivity(LoginActivity.class, null);
                    }else{
                        tag = 3;
                        try {
                            setBack(tag);
                            showFragment(tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tab 4, like tab 1, has no login check, but unlike tab 1 it skips the network check.
        layout_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    tag = 4;
                    setBack(tag);
                    showFragment(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // First display: shows tab 1 and posts the update check when connected, or shows the
        // no-network panel otherwise.
        isNet(tag);
    }
    /*
 *  默认返回键
 */

    private long lastTounchKeyBack = 0L;

    /**
     * 判断网络
     * */
    public boolean isNet(int position){
        // Returns true only when NetWorkState reports a connection.
        boolean flag = false;

        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(this)) {
            // Without a connection no update request is sent, so the dialog opened in initViews is
            // closed here; updateCheckPending stays 1, so a later successful refresh still runs
            // the check.
            hideProgressDialog();
            rlayout_net.setVisibility(View.VISIBLE);
            showToast("当前没有网络");
        } else {
            rlayout_net.setVisibility(View.GONE);

            // Any position outside 1 to 4 leaves the fragments as they are.
            if (1 == position){
                showFragment(1);
            }else if(2 == position){
                showFragment(2);
            }else if(3 == position){
                showFragment(3);
            }else if(4 == position){
                showFragment(4);
            }

            if (1 == updateCheckPending) { //标志为1时才进行启动检测
                // sendMessage only queues the message, so the request is made later on the looper
                // the handler was created on, after this call returns.
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
                updateCheckPending = 0;
            }

            flag = true;
        }

        return flag;
    }


    @SuppressLint("NewApi")
    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Message 1 only sets tag to 1; any other value but 3 is ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag = 3;
                        // Sends the platform "android", the version code turned to text, the
                        // version name and "0"; any exception from building or sending the request
                        // is only printed.
                        mUserUpDataPresenter.getData("android",AppManager.getVersionCode(MainActivity.this)+"",AppManager.getVersionName(MainActivity.this),"0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void clearEditContent() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // An UpdateDialog event whose obj is "1" closes this activity; every event is then passed
        // on to the base class.
        if ("UpdateDialog".equals(event.id)) {
            if (event.obj != null && "1".equals(event.obj)) {
                finish();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onError(String errorMsg, String code) {
    }

    @Override
    public void onBackPressed() {

        // Otherwise a first press, or one more than 3000 ms after the last recorded press, only
        // records the time and shows a toast. Example: presses at 10000 and 12000 ms exit on the
        // second press; presses at 10000 and 14000 ms only show the toast again.
        if ("1".equals(ifsUp)){
            lastTounchKeyBack = System.currentTimeMillis();
            MobclickAgent.onProfileSignOff();
        }else {
            if (System.currentTimeMillis() - lastTounchKeyBack > 3000) {
                lastTounchKeyBack = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出学弟学妹", Toast.LENGTH_SHORT).show();
                MobclickAgent.onProfileSignOff();

                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be an UpDataResp. Any other response is ignored.
        if (response instanceof UpDataResp) {
            UpDataResp familyResponse = (UpDataResp) response;
            // A success value of "0" counts as a good reply; any other value only logs the
            // message.
            if ("0".equals(familyResponse.getSuccess())) {
                // Only the first row is read, and vs_update "1" means an update is offered.
                if ("1".equals(familyResponse.getEntities().getRows().get(0).getVs_update())){
                    EBLog.i("==","需要更新");
                    try {
                        // ifsUp is set before the dialog is built, so the back key behavior
                        // changes even when hintUpdate does not show the dialog.
                        ifsUp = familyResponse.getEntities().getRows().get(0).getVs_upforce();
                        hintUpdate(MainActivity.this, familyResponse.getEntities().getRows().get(0).getVs_url(),familyResponse.getEntities().getRows().get(0).getVs_content(), ifsUp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    EBLog.i("==","不需要更新");
                }
            } else {
                EBLog.i("==","=="+familyResponse.getMessage());
            }
        }
    }

    /**
     * The dialog is shown only if AppManager reports this activity as the running one, so a reply
     * that arrives while another screen is in front shows nothing.
     */
    private void hintUpdate(Activity context, String fileUrl, String updateContent, String vs_upforce) {
        try {
            UpdateDialog dialog = new UpdateDialog(context, "您有新的版本需要更新,是否更新?\n" + updateContent, fileUrl, vs_upforce);
            String current = AppManager.getRunningActivityName(context);
            if ("com.pellara.xdxmjz.MainActivity".equals(current)) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that Utils.isFastDoubleClick flags are dropped before the base class handler sees
        // them.
        if (!Utils.isFastDoubleClick()) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; a failure to start them is only
                        // printed.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Each tab value from 1 to 4 leads to the same isNet(tag) call; any other tag
                    // does nothing.
                    if (1 == tag){
                        isNet(tag);
                    }else if (2 == tag) {
                        isNet(tag);
                    }else if (3 == tag) {
                        isNet(tag);
                    }else if (4 == tag) {
                        isNet(tag);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //设置切换
    public void setBack(int position){
        // Highlights one label with type 1 and dims the other three, then swaps the icons to
        // match; a position outside 1 to 4 changes neither labels nor icons.
        if (1 == position){
            setTextsColor(tv_shouye, 1);
            setTextsColor(tv_dingdan, 2);
            setTextsColor(tv_xuexi, 2);
            setTextsColor(tv_wode, 2);
        }else if(2 == position){
            setTextsColor(tv_shouye, 2);
            setTextsColor(tv_dingdan, 1);
            setTextsColor(tv_xuexi, 2);
            setTextsColor(tv_wode, 2);
        }else if(3 == position){
            setTextsColor(tv_shouye, 2);
            setTextsColor(tv_dingdan, 2);
            setTextsColor(tv_xuexi, 1);
            setTextsColor(tv_wode, 2);
        }else if(4 == position){
            setTextsColor(tv_shouye, 2);
            setTextsColor(tv_dingdan, 2);
            setTextsColor(tv_xuexi, 2);
            setTextsColor(tv_wode, 1);
        }

        setPicColor(position);
    }

    //选中
    public void setTextsColor(TextView view, int type) {
        // Any type other than 1 counts as unselected.
        if (1 == type) { //选中
            view.setTextColor(getResources().getColor(R.color.catalogue_2));
        } else { //非选中
            view.setTextColor(getResources().getColor(R.color.catalogue_1));
        }
    }

    /*
     *设置图片
     */
    public void setPicColor(int position){
        // Each icon is set through the placeholder of a Glide load of "", with the _02 drawable
        // for the selected tab and the _01 drawable for the rest.
        if (1 == position){
            Glide.with(this).load("").placeholder(R.drawable.shouye_02).into(iv_shouye);
            Glide.with(this).load("").placeholder(R.drawable.m_dingdan_01).into(iv_dingdan);
            Glide.with(this).load("").placeholder(R.drawable.m_xuexi_01).into(iv_xuexi);
            Glide.with(this).load("").placeholder(R.drawable.wode_01).into(iv_wode);
        }else if(2 == position){
            Glide.with(this).load("").placeholder(R.drawable.shouye_01).into(iv_shouye);
            Glide.with(this).load("").placeholder(R.drawable.m_dingdan_02).into(iv_dingdan);
            Glide.with(this).load("").placeholder(R.drawable.m_xuexi_01).into(iv_xuexi);
            Glide.with(this).load("").placeholder(R.drawable.wode_01).into(iv_wode);
        }else if(3 == position){
            Glide.with(this).load("").placeholder(R.drawable.shouye_01).into(iv_shouye);
            Glide.with(this).load("").placeholder(R.drawable.m_dingdan_01).into(iv_dingdan);
            Glide.with(this).load("").placeholder(R.drawable.m_xuexi_02).into(iv_xuexi);
            Glide.with(this).load("").placeholder(R.drawable.wode_01).into(iv_wode);
        }else if(4 == position){
            Glide.with(this).load("").placeholder(R.drawable.shouye_01).into(iv_shouye);
            Glide.with(this).load("").placeholder(R.drawable.m_dingdan_01).into(iv_dingdan);
            Glide.with(this).load("").placeholder(R.drawable.m_xuexi_01).into(iv_xuexi);
            Glide.with(this).load("").placeholder(R.drawable.wode_02).into(iv_wode);
        }
    }

    //切换fragment
    public void showFragment(int position) {

        // All created fragments are hidden in this transaction before one is shown or added, so at
        // most one tab fragment is visible after commit.
        FragmentTransaction ft = fm.beginTransaction();

        hideFragments(ft);

        // An unknown position commits a transaction that only hides, which leaves the container
        // empty.
        switch (position) {
            case 1:
                if (syFragment != null) {
                    ft.show(syFragment);
                } else {
                    syFragment = new ShouYeFragmentTwo();
                    ft.add(R.id.fragment_container1, syFragment);
                }
                break;
            case 2:
                if (ddFragment != null) {
                    ft.show(ddFragment);
                } else {
                    ddFragment = new DingDanFragment();
                    ft.add(R.id.fragment_container1, ddFragment);
                }
                break;
            case 3:
                if (xxFragment != null) {
                    ft.show(xxFragment);
                } else {
                    xxFragment = new XueXiFragment();
                    ft.add(R.id.fragment_container1, xxFragment);
                }
                break;
            case 4:
                if (myFragment != null) {
                    ft.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    ft.add(R.id.fragment_container1, myFragment);
                }
                break;
        }
        // commit only schedules the transaction; the fragment manager applies it on a later pass
        // of the main thread.
        ft.commit();
    }

    //隐藏Fragment
    public void hideFragments(FragmentTransaction fragmentTransaction) {
        // Null checks skip fragments that have not been created yet.
        if (syFragment != null) {
            fragmentTransaction.hide(syFragment);
        }

        if (ddFragment != null) {
            fragmentTransaction.hide(ddFragment);
        }

        if (xxFragment != null) {
            fragmentTransaction.hide(xxFragment);
        }

        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }

    }

    //统计
    @Override
    public void onResume() {
        super.onResume();
        // Session statistics go to MobclickAgent on each resume and pause, after the base class
        // calls.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*
* 设置沉浸式
*/
    @SuppressLint("NewApi")
    protected void setStatusBarFullTransparent() {
        // On API 21 and up the translucent flag is cleared and the status bar is painted
        // transparent while the layout extends under it; on 19 and 20 only the translucent flag is
        // set, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//5.0以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /*
     *设置半透明状态
     */
    protected void setHalfTransparent() {
        // Unlike setStatusBarFullTransparent, this keeps FLAG_TRANSLUCENT_STATUS on API 21 and up,
        // so the system draws its own translucent shade over the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


}
