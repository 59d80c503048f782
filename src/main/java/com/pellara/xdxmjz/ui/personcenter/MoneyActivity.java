/*
 * Shows the wallet balance and routes to the wallet details and withdrawal screens, as the view
 * side of a MoneyPresenter. Loading goes through message 1 on a main-thread Handler. That message
 * is sent from isNet when the network is up, and again when a MessageEvent arrives with id
 * "WithdrawDepositMoneyActivity" and a non-null obj. The presenter calls onSuccess, which stores
 * the first row's balance and id. The withdraw button reads that stored balance, so it sees ""
 * until the first reply arrives.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.MoneyResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.MoneyPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

public class MoneyActivity extends BaseActivity implements IUserFamilyView {

    private MoneyPresenter mUserMoneyPresenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    private Bundle bundle;
    private Button btn_look, btn_raise;
    private TextView  tv_money,tv_details;
    /**
     * Both start empty and are overwritten from the first row of each successful reply; qb_money
     * is what the withdraw button checks and passes on.
     */
    private String qb_money="",qb_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money);
        super.onCreate(savedInstanceState);
        presenter = mUserMoneyPresenter = new MoneyPresenter();
        mUserMoneyPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        btn_look = (Button) findViewById(R.id.btn_look);
        btn_raise = (Button) findViewById(R.id.btn_raise);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_details= (TextView)findViewById(R.id.tv_details);

        isNet();
    }

    //    判断网络功能
    public boolean isNet() {
        // Rebinds the banner buttons on each call. When online it hides the banner and queues a
        // balance load, so the retry button both rechecks the network and reloads.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(MoneyActivity.this, "当前没有网络",
                    Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);

            return true;
        }
    }

    @Override
    public void initListeners() {
        btn_look.setOnClickListener(this);
        btn_raise.setOnClickListener(this);
        tv_details.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only events from the withdrawal screen with a non-null payload trigger a reload; every
        // event is still passed to the base class.
        if ("WithdrawDepositMoneyActivity".equals(event.id)) {
            if (event.obj != null) {
               Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }

        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastDoubleClick()) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_look:
                // 进入充值记录界面
              startActivity(WalletDetailsActivity.class,null);
                break;
            case R.id.btn_raise:
                //传钱
                if (isZeroMoney(qb_money)) {
                    showToast("余额不足");
                } else {
                    // 提现
                    Intent intent = new Intent(MoneyActivity.this,
                            WithdrawDepositActivity.class);
                    intent.putExtra("money", qb_money);
                    startActivity(intent);

                }
                break;
            // 如果尝试开启网络没有作用，跳到设置界面
            case R.id.btn_refresh_two:

                try {
                    Intent i = new Intent(
                            "android.settings.WIFI_SETTINGS");
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 尝试再次联网
            case R.id.btn_refresh:
                isNet();
                break;
        }
        super.onClick(v);
    }}

    /**
     * Null or blank text counts as zero. Otherwise the trimmed text is parsed as a BigDecimal and
     * tested by sign, so "0", "0.00" and " 0 " are zero, while "12.50" and "-5" are not. Text that
     * does not parse returns false, so it is not treated as zero.
     */
    private boolean isZeroMoney(String money) {
        if (money == null || "".equals(money.trim())) {
            return true;
        }
        try {
            return new BigDecimal(money.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("钱包");
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // The fourth entry of the saved data is the request argument. Any
                        // exception, including one from a short array, is printed and no request
                        // is made.
                        mUserMoneyPresenter.getData(SaveData.getData(MoneyActivity.this)[3]
                                .toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onError(String errorMsg, String code) {

    }

    /**
     * Only MoneyResp replies are handled. On success code "0" the first row is read, so an empty
     * row list throws here. The label changes only for a non-empty balance and otherwise keeps its
     * previous text; other codes show the server message.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof MoneyResp) {
            EBLog.i("tag==", "tag==1111111");
            MoneyResp familyResponse = (MoneyResp) response;
            if ("0".equals(familyResponse.getSuccess())) {

                EBLog.i("tag==", "tag==1111111");
                qb_money=familyResponse.getEntities().getRows().get(0).getQb_money();
                qb_id=familyResponse.getEntities().getRows().get(0).getQb_id();
                if (qb_money != null && !"".equals(qb_money)) {
                    tv_money.setText("¥" + qb_money);
                }

            } else {
                EBLog.i("tag==", "tag==22222222");
                showToast(familyResponse.getMessage());
            }
        }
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
}
