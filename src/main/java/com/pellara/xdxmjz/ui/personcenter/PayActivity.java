/*
 * Loads an order's details from the launching Intent, shows the total, and lets the user pick one
 * of three mutually exclusive payment checkboxes. Payment runs as a chain of mHandler messages.
 * btn_pay leads to getData, which posts 8 for Alipay or 4 for WeChat; those cases set tag and ask
 * a presenter for signed data, and onSuccess then posts 7 or 3 to launch the SDK. Alipay's answer
 * comes back as SDK_PAY_FLAG, and WeChat's as a MessageEvent with id "WXPayEntryActivity"; both
 * open the completion popup. The popup's confirm button posts a "PayActivity" event carrying ifs
 * and closes the screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.PayResp;
import com.pellara.xdxmjz.bean.home.PayWxResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.PayPresenter;
import com.pellara.xdxmjz.biz.personcenter.PayWXPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.Pay.PayResult;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.MySharepreferences;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Map;

/*
 *订单支付
 */
public class PayActivity extends BaseActivity implements IUserFamilyView{

    private LinearLayout layout_one,layout_two,layout_three;//钱包，支付宝，微信
    private TextView tv_money,tv_balance,tv_recharge;
    private CheckBox checkBox_one,checkBox_two,checkBox_three;
    private Button btn_pay;
    private DialogView dialogView;
    /**
     * Signed Alipay order string, taken from row 0 of a successful PayResp and passed to
     * PayTask.payV2 by message 7.
     */
    private String orderInfo = "";
    private String name = "";private String grade = "";
    private String subject = "";private String money = "";
    private String total_money = "";private String od_have = "";
    private String od_id = "";private String ifs = "";
    private String od_gsid = "";
    /**
     * Fixed text passed as the first argument to both presenters' put calls.
     */
    private String subjects = "学弟学妹购买课程";
    /**
     * Records which request is outstanding (8 for Alipay, 4 for WeChat). onSuccess is shared by
     * both presenters, so it handles only the response type that matches.
     */
    private String total_amount = "";private int tag = 0;
    private PayPresenter mUserPayPresenter;//支付宝
    private PayWXPresenter mUserPayWxPresenter;//微信
    /**
     * WeChat payment fields are filled from row 0 of a successful PayWxResp, then copied into
     * request when message 3 runs.
     */
    private String timeStamp = "";private String appid = "";
    private String sign = "";private String partnerId = "";
    private String prepayId = "";private String packages = "";
    private String nonceStr = "";
    /**
     * WeChat API handle created in onCreate; message 3 sends the prepared request through it.
     */
    private IWXAPI msgApi;
    private PayReq request;
    //无网络提示
    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;
    private String remark = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_pay);

        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
        msgApi.registerApp(appid);
        request = new PayReq();
        // Both presenters attach this activity as their view. The inherited presenter field ends
        // up holding the WeChat presenter, because the second assignment overwrites the first.
        presenter = mUserPayPresenter = new PayPresenter();
        mUserPayPresenter.attachView(this);

        presenter = mUserPayWxPresenter = new PayWXPresenter();
        mUserPayWxPresenter.attachView(this);
    }

    @Override
    public void initViews() {

        dialogView = new DialogView(PayActivity.this);
        layout_one = (LinearLayout) findViewById(R.id.layout_one);
        layout_two = (LinearLayout) findViewById(R.id.layout_two);
        layout_three = (LinearLayout) findViewById(R.id.layout_three);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        checkBox_one = (CheckBox) findViewById(R.id.checkBox_one);
        checkBox_two = (CheckBox) findViewById(R.id.checkBox_two);
        checkBox_three = (CheckBox) findViewById(R.id.checkBox_three);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // Besides wiring the refresh buttons, isNet loads the Intent data only when a network is
        // available.
        isNet();
    }

    //网络是否连接
    public boolean isNet(){
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // When offline, it shows the network banner and returns false without reading the order
        // fields. They stay empty until btn_refresh calls isNet again and it succeeds.
        if(!NetWorkState.netIsEnable(PayActivity.this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(PayActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }


    /**
     * 从Intent获取订单信息
     */
    public void getcontent(){
        // Every extra is read as a String. od_id later appears in the popup text, and ifs is
        // logged, saved for WeChat and sent in the final event.
        name = getIntent().getStringExtra("name");
        grade = getIntent().getStringExtra("grade");
        subject = getIntent().getStringExtra("subject");
        money = getIntent().getStringExtra("money");
        total_money = getIntent().getStringExtra("total_money");
        od_id = getIntent().getStringExtra("od_id");
        od_have = getIntent().getStringExtra("od_have");
        ifs = getIntent().getStringExtra("ifs");
        od_gsid = getIntent().getStringExtra("od_gsid");
        remark = getIntent().getStringExtra("remark");
        // An empty total_money aborts with a toast and finish, so nothing can be paid. For
        // example, total_money "99.00" shows as "¥99.00".
        if(!"".equals(total_money)){
            tv_money.setText("\u00A5"+ total_money);
        }else{
            showToast("金额出错！");
            finish();
        }
        EBLog.i("==","name=="+name +"grade=="+grade+"subject=="+subject +
                "money=="+money+"od_have=="+od_have+"total_money=="+total_money+"od_gsid=="+od_gsid);
    }

    @Override
    public void initListeners() {

        // btn_pay and tv_recharge go to onClick. Each checkbox has its own listener that writes
        // its number to selectedPayMethod and unchecks the other two, so at most one stays
        // checked.
        btn_pay.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        checkBox_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPayMethod = 1;
                checkBox_two.setChecked(false);
                checkBox_three.setChecked(false);
            }
        });
        checkBox_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPayMethod = 2;
                checkBox_one.setChecked(false);
                checkBox_three.setChecked(false);
            }
        });
        checkBox_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPayMethod = 3;
                checkBox_one.setChecked(false);
                checkBox_two.setChecked(false);
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Every non-default case returns early on a fast double click. The second tap then neither
        // acts nor reaches super.onClick.
        switch (v.getId()){
            case R.id.ll_back:
                if(Utils.isFastDoubleClick()){
                    return;
                }
                finish();
                break;
            case R.id.tv_recharge://充值
                if(Utils.isFastDoubleClick()){
                    return;
                }
                try {
                    startActivity(RechargeActivity.class,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_pay://支付
                if(Utils.isFastDoubleClick()){
                    return;
                }
                try {
                    // getData only shows toasts or posts handler messages; any exception is logged
                    // and the screen stays as it is.
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh_two://네트워크 연결
                if(Utils.isFastDoubleClick()){
                    return;
                }
                try {
                    // Opens the system Wi-Fi settings; the user comes back and taps btn_refresh to
                    // run isNet again.
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh://새로고침
                if(Utils.isFastDoubleClick()){
                    return;
                }
                isNet();
                break;
            default:
                break;
        }
        super.onClick(v);
    }
    /**
     * Stays 0 until a checkbox is clicked. Clicking an already checked box unchecks it but keeps
     * this value, which is why getData tests the boxes before dispatching on it.
     */
    private int selectedPayMethod = 0;
    private int unusedCounterB = 0;
    private int unusedCounterC = 0;
    private int moneys = 0;
    /**
     * Checks in order: money is present, at least one box is checked, then the chosen method. For
     * example, with checkBox_three picked and WeChat available, ifs is saved and message 4 is
     * posted.
     */
    private void getData() {
        if("".equals(money)){
            showToast("金额出现问题！请退出重新操作！");
        }else if(!checkBox_one.isChecked() && !checkBox_two.isChecked()
                && !checkBox_three.isChecked()){
            showToast("请选择支付方法");
        }else if (1 == selectedPayMethod) {
            // 钱包支付
            showToast("钱包");
        }else if (2 == selectedPayMethod) {
            // 支付宝
            Message msg = new Message();
            msg.what = 8;
            mHandler.sendMessage(msg);
        } else if (3 == selectedPayMethod) {
            // 微信支付
            boolean isPaySupported = isWXAppInstalledAndSupported();
            if(isPaySupported){
                // ifs is saved to preferences under "pay_ifs" before message 4 starts the WeChat
                // request.
                MySharepreferences.putString(PayActivity.this,"pay_ifs", "pay_ifs", ifs+"");
                Message msg = new Message();
                msg.what = 4;
                mHandler.sendMessage(msg);
            }else{
                showToast("请先安装微信！");
            }

        } else {
            showToast("请选择支付方法");
        }
    }
    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("支付");
    }

    /**
     * Builds a separate IWXAPI and requires both an installed WeChat app and API support; if
     * either is false, getData shows the install toast instead of posting 4.
     */
    private boolean isWXAppInstalledAndSupported() {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }
    /**
     * SDK_PAY_FLAG (1) carries the Alipay result map. The other message numbers (3, 4, 7, 8) are
     * written as literals in getData, onSuccess and the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread, so every case runs on the UI thread. For that reason the Alipay
     * worker thread posts its result here instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SDK_PAY_FLAG: {
                    try {
                        EBLog.i("==","msg.obj=="+msg.obj);

                        // msg.obj is the Map that payV2 returned in case 7. resultStatus decides
                        // between the completion popup and one of the toasts.
                        PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EBLog.i("==","ifs=="+ifs);
                            showPopupWindowTwo(btn_pay);

                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            if (TextUtils.equals(resultStatus, "8000")) {
                                showToast("支付结果确认中");

                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                showToast("取消支付！");

                            }else if (TextUtils.equals(resultStatus, "6002")) {
                                showToast("网络连接出错");

                            }else {
                                // 其他值判断为支付失败
                                showToast("支付失败！");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3:{
                    // Copies the fields stored by onSuccess into the single reused request, with
                    // packageValue set to the fixed string "Sign=WXPay". The outcome does not come
                    // back here; it arrives later as a "WXPayEntryActivity" event.
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId= prepayId;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr= nonceStr;
                    request.timeStamp= timeStamp;
                    request.sign= sign;
                    msgApi.sendReq(request);
                    break;
                }
                case 7://支付宝
                    try {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                        // result map is sent back to mHandler as SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                Map<String,String> result = alipay.payV2(orderInfo,true);
                                EBLog.i("msp",result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 8://支付宝签名
                    try {
                        EBLog.i("==","ifs=="+ifs);
                        // tag is set before put so that onSuccess accepts only a PayResp. put gets
                        // the order fields from getcontent plus element 3 of SaveData.getData.
                        tag = 8;
                        if("1".equals(ifs)) {
                            mUserPayPresenter.put(subjects, total_money,od_id,od_have,
                                    remark,od_gsid,money, SaveData.getData(PayActivity.this)[3].toString());
                        }else{
                            mUserPayPresenter.put(subjects, total_money,od_id,od_have,
                                    remark,od_gsid,money, SaveData.getData(PayActivity.this)[3].toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://微信支付
                    try {
                        EBLog.i("==","ifs=="+ifs);
                        // Same as case 8 for WeChat: tag 4 makes onSuccess accept only a
                        // PayWxResp.
                        tag = 4;
                        if("1".equals(ifs)) {
                            mUserPayWxPresenter.put(subjects, total_money,od_id,od_have,
                                    remark, od_gsid,money, SaveData.getData(PayActivity.this)[3].toString());
                        }else{
                            mUserPayWxPresenter.put(subjects, total_money,od_id,od_have,
                                    remark,od_gsid,money, SaveData.getData(PayActivity.this)[3].toString());
                        }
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
    public void showLoading() {
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void onError(String errorMsg, String code) {
    }

    @Override
    public void onSuccess(Object response) {
        // Both presenters report here, so the tag plus the instanceof check selects the branch. A
        // success value of "0" means row 0 is read; any other value shows the response message.
        if(8 == tag && response instanceof PayResp) {
            EBLog.i("==","tag=="+tag);
            PayResp familyResponse = (PayResp) response;
            //获取信息状态成功
            if ("0".equals(familyResponse.getSuccess())) {
                EBLog.i("==","=="+familyResponse.getEntities().getRows().toString());
                EBLog.i("==","tag==1111111");
                // Only the first row is used. An empty orderInfo ends the chain with just the log
                // line.
                orderInfo = familyResponse.getEntities().getRows().get(0).getOrderInfo();
                if(!"".equals(orderInfo)){
                    //支付宝支付
                    Message msg7 = new Message();
                    msg7.what = 7;
                    mHandler.sendMessage(msg7);
                }
                EBLog.i("==","orderInfo=="+orderInfo);
            } else {
                EBLog.i("tag==", "tag==22222222");
                showToast(familyResponse.getMessage());

            }
        }
        if(4 == tag && response instanceof PayWxResp){
            EBLog.i("==","tag=="+tag);
            PayWxResp familyResponse = (PayWxResp) response;
            //获取信息状态成功
            if ("0".equals(familyResponse.getSuccess())) {
                EBLog.i("==","=="+familyResponse.getEntities().getRows().toString());
                // All seven WeChat fields are copied before partnerId is tested, so they are
                // already in place when case 3 reads them.
                timeStamp = familyResponse.getEntities().getRows().get(0).getTimeStamp();
                appid =  familyResponse.getEntities().getRows().get(0).getAppid();
                sign = familyResponse.getEntities().getRows().get(0).getSign();
                partnerId = familyResponse.getEntities().getRows().get(0).getPartnerId();
                prepayId = familyResponse.getEntities().getRows().get(0).getPrepayId();
                packages = familyResponse.getEntities().getRows().get(0).getPackages();
                nonceStr = familyResponse.getEntities().getRows().get(0).getNonceStr();
                if(!"".equals(partnerId)) {
                    Message msg3 = new Message();
                    msg3.what = 3;
                    mHandler.sendMessage(msg3);
                }
            } else {
                EBLog.i("tag==", "tag==22222222");
                showToast(familyResponse.getMessage());
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // A "RechargeActivity" event with a non-null obj refreshes the balance label; for example,
        // obj 50 gives "余额¥50".
        if("RechargeActivity".equals(event.id)){
            if(event.obj != null) {
                //充值成功
                tv_balance.setText("余额\u00A5" + event.obj);
            }
        }
        // Any event with id "WXPayEntryActivity" shows the completion popup, whatever its obj,
        // just like an Alipay "9000".
        if("WXPayEntryActivity".equals(event.id)){
            showPopupWindowTwo(btn_pay);
        }
        super.onEventMainThread(event);
    }
    private PopupWindow popWindowTwo;
    private TextView tv_text,tv_yes_two;
    /**
     * 显示PopupWindow
     */
    private void showPopupWindowTwo(View parent) {

        // The popup is inflated once and reused. initPopTwo sets its text only on that first
        // build, so it keeps the od_id of that moment; the settings below are reapplied on each
        // show.
        if (popWindowTwo == null) {
            View view = LayoutInflater.from(PayActivity.this).inflate(
                    R.layout.pop_lisi_pay_three, null);
            popWindowTwo = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
            // 简单设置下PopupWindow显示
            initPopTwo(view);
        }
        popWindowTwo.setAnimationStyle(android.R.style.Animation_InputMethod);
        // With focus and outside touches turned off, a tap outside does not dismiss it;
        // tv_yes_two's handler is the close path this code provides.
        popWindowTwo.setFocusable(false);
        popWindowTwo.setOutsideTouchable(false);
        popWindowTwo.setBackgroundDrawable(new BitmapDrawable());
        popWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindowTwo.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * 初始化PopupWindow
     *
     * @param view
     */
    public void initPopTwo(View view) {
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_yes_two = (TextView) view.findViewById(R.id.tv_yes_two);

        // For example, od_id "1024" renders "订单  D1024支付完成" with "D1024" in red #DF2535.
        String string = "订单  <font color='#DF2535'>D" + od_id + "</font>支付完成";
        tv_text.setText(Html.fromHtml(string));
        tv_yes_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Posts ifs to EventBus subscribers under id "PayActivity" (ifs + "" gives "null"
                // if the extra was missing), then closes the popup and this screen.
                EventBus.getDefault().post(new MessageEvent("PayActivity", ifs + ""));
                popWindowTwo.dismiss();
                finish();
            }
        });


    }
}
