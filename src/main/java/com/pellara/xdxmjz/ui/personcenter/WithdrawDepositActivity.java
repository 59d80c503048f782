/*
 * Lets the user choose how to withdraw the amount passed in the "money" extra. Three rows open
 * WithdrawalWayActivity with a tag and that amount. The WeChat row runs a ShareSDK login, and once
 * the user profile comes back it opens WithdrawDepositMoneyActivity with tag "4", the amount, and
 * the account's openid and nickname. money is read only when the network check passes, so a screen
 * opened offline forwards an empty amount until a refresh succeeds. The screen finishes itself
 * when a MessageEvent with id "WithdrawDepositMoneyActivity" and a non-null obj arrives.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.HashMap;

/**
 * 提现方式
 */
public class WithdrawDepositActivity extends BaseActivity {
    private Bundle bundle;
    private LinearLayout layout_one, layout_two, layout_three, layout_wx;
    private TextView tv_mess_one, tv_mess_two, tv_mess_three;
    /**
     * Starts empty and is set from the extra in getcontent. Every withdrawal path forwards this
     * value unchanged.
     */
    private String money = "";
    private String qb_money = "";
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;
    private Bundle getbundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so view lookups made during that call
        // can find these rows.
        setContentView(R.layout.activity_withdraw_deposit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        layout_one = (LinearLayout) findViewById(R.id.layout_one);
        layout_two = (LinearLayout) findViewById(R.id.layout_two);
        layout_three = (LinearLayout) findViewById(R.id.layout_three);
        layout_wx = (LinearLayout) findViewById(R.id.layout_wx);
        tv_mess_one = (TextView) findViewById(R.id.tv_mess_one);
        tv_mess_two = (TextView) findViewById(R.id.tv_mess_two);
        tv_mess_three = (TextView) findViewById(R.id.tv_mess_three);

        isNet();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call looks the views up again, so the refresh button can rerun it. Only the online
     * branch reads the amount. Returns false, with the no-network panel shown, when offline.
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
            getcontent();
            return true;
        }
    }

    public void getcontent() {
        // A missing extra turns money from empty into null, and that null is then forwarded by
        // every path.
        money = getIntent().getStringExtra("money");
        EBLog.i("==", "money==" + money);
    }

    @Override
    public void initListeners() {
        // The four withdrawal rows share this activity's onClick with the back and refresh
        // buttons.
        layout_one.setOnClickListener(this);
        layout_two.setOnClickListener(this);
        layout_three.setOnClickListener(this);
        layout_wx.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Events with this id but a null obj are ignored, and every event is still passed to the
        // base handler afterwards.
        if ("WithdrawDepositMoneyActivity".equals(event.id)) {
            if (null != event.obj) {
                finish();
            }
        }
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
                case R.id.layout_one:
                    // Each row sends a tag with the amount. Rows two and three both send "3", so
                    // they reach WithdrawalWayActivity with identical extras.
                    Intent intent = new Intent(this, WithdrawalWayActivity.class);
                    intent.putExtra("tag", "1");
                    intent.putExtra("money", money);
                    startActivity(intent);
                    break;
                case R.id.layout_two:
                    intent = new Intent(this, WithdrawalWayActivity.class);
                    intent.putExtra("tag", "3");
                    intent.putExtra("money", money);
                    startActivity(intent);
                    break;
                case R.id.layout_three:
                    intent = new Intent(this, WithdrawalWayActivity.class);
                    intent.putExtra("tag", "3");
                    intent.putExtra("money", money);
                    startActivity(intent);
                    break;
                case R.id.layout_wx:
                    try {
                        // Errors thrown while starting the login are caught and printed, leaving
                        // the user on this screen with no message.
                        authorize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh_two:
                    try {
                        Intent intent2 = new Intent(
                                "android.settings.WIFI_SETTINGS");
                        startActivity(intent2);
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
            // After this screen's own handling, the click is also passed to the base onClick.
            super.onClick(v);
        }
    }

    /**
     * Any existing WeChat authorization is removed first, so each tap asks for a new login. The
     * listener is registered before showUser(null) requests the current user's profile, because
     * the result arrives only through that listener.
     */
    private void authorize() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);

        //设置监听器
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors and cancellations are only logged, so the user stays on this screen
                // without a message.
                throwable.printStackTrace();
                EBLog.i("==", "mess" + throwable.getMessage());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                EBLog.i("==", "222");
                // Only the profile action goes on; completion of any other action is only logged.
                // openid and nickname are read from the platform's database and sent as extras
                // with tag "4" and the current amount.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数据库对象
                    EBLog.i("==", "openid==" + platDB.get("openid"));
                    EBLog.i("==", "nickname==" + platDB.get("nickname"));

                    Intent intent = new Intent(WithdrawDepositActivity.this, WithdrawDepositMoneyActivity.class);
                    intent.putExtra("tag", "4");
                    intent.putExtra("money", money);
                    intent.putExtra("openid", platDB.get("openid"));
                    intent.putExtra("nickname", platDB.get("nickname"));
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                EBLog.i("==", "333");
            }
        });
        // The result of isClientValid is discarded, so it does not decide whether the login goes
        // ahead.
        plat.isClientValid();
        plat.showUser(null);
    }


    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("提现方式");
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
}
