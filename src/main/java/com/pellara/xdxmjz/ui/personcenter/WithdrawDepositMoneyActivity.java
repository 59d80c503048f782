/*
 * Submits a withdrawal of a typed whole-number amount to a channel passed in by the calling
 * screen. getcontent reads the channel, the account and the balance from the Intent and shows
 * them. On submit, getData checks the amount, builds an MD5 sign over the same fields and sends
 * them through WithdrawDepositMoneyPresenter. A success reply posts a MessageEvent carrying the
 * amount and closes the screen; a failure shows the server message and leaves the screen open.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.WithdrawDepositMoneyPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.update.MD5;

import de.greenrobot.event.EventBus;

/**
 * 提现金额：tag "1" 支付宝、"3" 银行卡（username, account, code）、"4" 微信（openid, nickname）；money 为可提现余额
 */
public class WithdrawDepositMoneyActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_bank, tv_account, tv_money;
    private EditText et_money;
    private Button btn_submit;
    private WithdrawDepositMoneyPresenter mUserWithdrawDepositMoneyPresenter;
    private DialogView dialogView;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    /**
     * getcontent sets these fields once and getData reads them. code stays "" unless tag is "3",
     * and amount keeps the last submitted text so onSuccess can send it in the event.
     */
    private String tag = "", money = "", zhanghao = "", hu_ming = "", code = "", amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_deposit_money);
        super.onCreate(savedInstanceState);
        presenter = mUserWithdrawDepositMoneyPresenter = new WithdrawDepositMoneyPresenter();
        mUserWithdrawDepositMoneyPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_money = (EditText) findViewById(R.id.et_money);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The Intent details are shown before the network check, so the labels are filled in even
        // when offline.
        getcontent();
        isNet();
    }

    /**
     * Unlike the chat screen, this check only toggles the no-network panel and starts no request.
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
            return true;
        }
    }

    /**
     * 从 Intent 取提现渠道、账户和可提现余额
     */
    public void getcontent() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra; a null tag is not "4" or "3", so it
        // falls through to the 支付宝 branch.
        tag = intent.getStringExtra("tag");
        money = intent.getStringExtra("money");
        // For 微信, zhanghao holds the openid and hu_ming the nickname, and only the nickname is
        // displayed.
        if ("4".equals(tag)) {
            zhanghao = intent.getStringExtra("openid");
            hu_ming = intent.getStringExtra("nickname");
            tv_bank.setText("微信");
            tv_account.setText(hu_ming);
        } else {
            zhanghao = intent.getStringExtra("account");
            hu_ming = intent.getStringExtra("username");
            // Only tag "3" reads code; every other non-"4" tag, "1" included, is labelled 支付宝.
            if ("3".equals(tag)) {
                code = intent.getStringExtra("code");
                tv_bank.setText("银行卡");
            } else {
                tv_bank.setText("支付宝");
            }
            tv_account.setText(hu_ming + "  " + zhanghao);
        }
        tv_money.setText("¥" + money);
    }

    @Override
    public void initListeners() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("提现");
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                // This catch also covers the NumberFormatException from Integer.valueOf, so input
                // such as "12.5" or a number beyond the int range shows the amount hint instead.
                try {
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请输入正确的提现金额");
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
                isNet();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void getData() {
        // The text is not trimmed, so " 5" fails to parse and reaches the catch in onClick.
        amount = et_money.getText().toString();
        if ("".equals(amount)) {
            showToast("请输入提现金额");
            return;
        }
        // Only positive whole numbers pass: "0" and "-3" stop here with a toast, while "50" goes
        // on.
        if (0 >= Integer.valueOf(amount)) {
            showToast("提现金额不能小于0");
            return;
        }
        String gsid = SaveData.getData(this)[3];
        String subject = "提现";
        // 签名同充值：所发各值以 & 连接后 MD5
        String sign = MD5.Encode(gsid + "&" + amount + "&" + subject + "&" + zhanghao + "&" + hu_ming + "&" + tag + "&" + code);
        EBLog.i("==", "sign==" + sign);
        mUserWithdrawDepositMoneyPresenter.getData(gsid, amount, subject, zhanghao, hu_ming, sign, tag, code);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof EmptyResp) {
            EmptyResp emptyResponse = (EmptyResp) response;
            if ("0".equals(emptyResponse.getSuccess())) {
                // 钱包刷新，提现方式页关闭
                EventBus.getDefault().post(new MessageEvent("WithdrawDepositMoneyActivity", amount));
                showToast("提现成功");
                // The screen closes only on success; a failure keeps the typed amount for another
                // try.
                finish();
            } else {
                showToast(emptyResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMsg, String code) {
        showToast(errorMsg);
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
    public void clearEditContent() {

    }
}
