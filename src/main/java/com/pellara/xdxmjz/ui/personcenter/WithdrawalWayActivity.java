/*
 * Lets the user enter the payout account for a withdrawal and passes it on to
 * WithdrawDepositMoneyActivity. The "tag" intent extra picks the channel: 1 hides the bank row,
 * and 3 shows it and requires a bank chosen from a popup list. The labels are filled in only when
 * the network check in isNet passes. Pressing next runs getData, which checks the inputs in order
 * and starts the next screen with the amount, channel, name, account and bank code. The bank
 * popup, the bank list and the selection fields (code, bankSelected, popupCreated) are shared by
 * onClick, showWindow and the popup's item listener, and the screen closes itself when the next
 * step posts a matching event.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

public class WithdrawalWayActivity extends BaseActivity {

    private TextView tv_tv_title;
    private TextView tv_username, tv_account;
    private EditText et_username, et_account;
    private Button btn_next;
    private LinearLayout layout;

    /**
     * money comes from the incoming intent and is forwarded unchanged; username and account are
     * read from the inputs only when next is pressed.
     */
    private String username = "", account = "", money = "";
    /**
     * Channel parsed from the "tag" extra; only 1 and 3 change the layout or pick a validation
     * message, and other values leave the layout defaults.
     */
    private int tag = 0;
    private Bundle getbundle = new Bundle();

    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;
    //弹出PoPop
    private int heightScreen;
    /**
     * Screen size taken in initViews; showWindow uses it as the popup's width and height, so the
     * bank list covers the whole screen.
     */
    private int widthScreen;
    private LinearLayout layout_bank;//提现银行布局
    private TextView tv_bank;//提现银行
    /**
     * Bank entries shown in the popup; the item listener changes their isf flags in place, so the
     * list also carries the current selection.
     */
    private ArrayList<PersonalSexResp> list_bank = new ArrayList<PersonalSexResp>();
    private PopupWindow popupWindow;
    private ListView lv_group;//银行列表
    private Bundle bundle;
    private View view;
    private RersonalPopGroupAdapter groupAdapterEducation;//银行列表适配器
    private PersonalSexResp resp;
    private int bankSelected = 0;//判断银行是否选择(1:选择 0：未选择)
    /**
     * 0 means the next showWindow inflates a new popup view, and it is set to 1 after inflating so
     * later calls reuse that view; onClick resets it to 0 before each bank popup.
     */
    private int popupCreated = 0;
    /**
     * Bank id as text, set by the popup item listener; it stays empty until a bank is picked, and
     * getData checks it for channel 3.
     */
    private String code = "";
    private String info_bank = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so findViewById calls made during that call
        // already see these views.
        setContentView(R.layout.activity_withdrawal_way);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;

        // title is not declared in this class; it is bound to the header text here and retitled in
        // getcontent.
        title = (TextView) findViewById(R.id.tv_title);
        layout = (LinearLayout) findViewById(R.id.layout);
        layout_bank = (LinearLayout) findViewById(R.id.layout_bank);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_account = (TextView) findViewById(R.id.tv_account);
        et_username = (EditText) findViewById(R.id.et_username);
        et_account = (EditText) findViewById(R.id.et_account);
        // Runs the network check at once; the channel labels are applied only if it passes.
        isNet();
    }


    /**
     * 判断当前网络状态
     */
    public boolean isNet() {
        // Listeners are attached again on every call, including each refresh tap; setting the same
        // listener again just replaces it.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);//刷新
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);//打开网络设置
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // With no network the retry panel stays visible and getcontent is skipped, so the fields
        // keep their layout defaults until a refresh finds a connection.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
        }
        return true;
    }


    public void getcontent() {
        money = getIntent().getStringExtra("money");
        // parseInt throws if the extra is missing or not numeric; "3" gives the bank-card layout,
        // "1" hides the bank row, and anything else changes nothing.
        tag = Integer.parseInt(getIntent().getStringExtra("tag"));//平台类型：1支付宝，3银行卡
        if (1 == tag) {//支付宝
            layout_bank.setVisibility(View.GONE);
            title.setText("支付宝");
            tv_username.setText("支付宝户名");
            tv_account.setText("支付宝账号");
            et_username.setHint("请输入支付宝户名");
            et_account.setHint("请输入支付宝账号");
        } else if (3 == tag) {//银行卡
            layout_bank.setVisibility(View.VISIBLE);
            title.setText("银行卡");
            tv_username.setText("银行卡户名");
            tv_account.setText("银行卡账号");
            et_username.setHint("请输入银行卡户名");
            et_account.setHint("请输入银行卡账号");
        }
    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        layout.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(String errorMsg, String code) {
    }


    @Override
    public void onEventMainThread(MessageEvent event) {
        // Closes this screen only for the next step's event id, and only when that event carries a
        // payload; every event is still handed to the base class.
        if ("WithdrawDepositMoneyActivity".equals(event.id)) {
            if (event.obj != null) {
                finish();
            }
        }
        super.onEventMainThread(event);
    }

    private void getData() {
        username = et_username.getText().toString();
        account = et_account.getText().toString();
        EBLog.i("==", "username==" + username + "-----account==" + account);
        EBLog.i("==", "a==" + tag);
        // Checks run in order and stop at the first failure, so a tap gives at most one toast:
        // bank (channel 3 only), then name, then account. Only an exact empty string fails, so
        // spaces pass. For a tag other than 1 or 3, an empty field shows no toast but still blocks
        // the next screen.
        if (3 == tag && "".equals(code)) {
            showToast("请选择提现银行");
        } else if ("".equals(username)) {
            if (1 == tag) {
                showToast("请输入支付宝账户");
            } else if (3 == tag) {
                showToast("请输入银行卡账户");
            }
        } else if ("".equals(account)) {
            if (1 == tag) {
                showToast("请输入支付宝账号");
            } else if (3 == tag) {
                showToast("请输入银行卡账号");
            }
        } else {
            Intent intent = new Intent(this, WithdrawDepositMoneyActivity.class);
            // code is added only for bank cards; tag goes back as a string, the same form this
            // screen received it in.
            if (3 == tag) {
                intent.putExtra("code", code);//银行卡返回的码值
            }
            intent.putExtra("tag", tag + "");//管道类型
            intent.putExtra("username", username);
            intent.putExtra("account", account);
            intent.putExtra("money", money);
            startActivity(intent);
            EBLog.i("==", "a==" + tag);
        }

    }

    @Override
    public void onClick(View v) {
        //防止暴力点击
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back: {
                    finish();
                }
                break;
                case R.id.btn_next: {
                    // Hides the keyboard, then validates and possibly opens the next screen.
                    getInput(v);
                    getData();
                }
                break;
                case R.id.layout: {
                    getInput(v);
                }
                break;
                case R.id.layout_bank: {//提现银行
                    getInput(v);
                    // Forces a fresh inflate, so the popup view is rebuilt on every tap. The bank
                    // list is rebuilt only until a bank has been picked; after that the same list,
                    // with the chosen entry's isf at 1, is shown again and the selection stays
                    // marked.
                    popupCreated = 0;
                    if (0 == bankSelected) {//是否是第一次选择
                        getDataBank();
                    }

                    // layoutType 2 selects the bank popup layout, and isf 8 makes showWindow
                    // attach a bank adapter.
                    showWindow(layout_bank, list_bank, 2, 8);
                }
                break;
                case R.id.btn_refresh_two: {//打开网络
                    // Opening Wi-Fi settings can fail when no activity handles the intent; the
                    // exception is only printed.
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case R.id.btn_refresh: {//点击刷新判断网络是否可用
                    // Checks the network again; on success the panel hides and the labels are
                    // applied.
                    isNet();
                }
                break;
            }
            super.onClick(v);
        }
    }

    /**
     * 提现银行
     */
    private void getDataBank() {
        // Clearing first keeps repeated calls from duplicating entries. The loop adds one bank for
        // each index from 0 to 16, so the list ends with 17 entries in this order, all unselected
        // (isf 0). The objId becomes the code passed on; picking the first row, for example, sends
        // code "1002".
        list_bank.clear();
        for (int i = 0; i < 17; i++) {
            if (i == 0) {
                resp = new PersonalSexResp();
                resp.setObjName("工商银行");
                resp.setObjId(1002);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (1 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("农业银行");
                resp.setObjId(1005);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (2 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("中国银行");
                resp.setObjId(1026);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (3 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("建设银行");
                resp.setObjId(1003);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (4 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("招商银行");
                resp.setObjId(1001);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (5 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("邮储银行");
                resp.setObjId(1066);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (6 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("交通银行");
                resp.setObjId(1020);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (7 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("浦发银行");
                resp.setObjId(1004);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (8 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("民生银行");
                resp.setObjId(1006);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (9 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("兴业银行");
                resp.setObjId(1009);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (10 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("平安银行");
                resp.setObjId(1010);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (11 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("中信银行");
                resp.setObjId(1021);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (12 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("华夏银行");
                resp.setObjId(1025);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (13 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("广发银行");
                resp.setObjId(1027);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (14 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("光大银行");
                resp.setObjId(1022);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (15 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("北京银行");
                resp.setObjId(1032);
                resp.setIsf(0);
                list_bank.add(resp);
            }
            if (16 == i) {
                resp = new PersonalSexResp();
                resp.setObjName("宁波银行");
                resp.setObjId(1056);
                resp.setIsf(0);
                list_bank.add(resp);
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
    }

    private void getInput(View v) {
        // Hides the soft keyboard for the window that holds v, and does nothing if the service is
        // unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showWindow(View parent, final ArrayList<PersonalSexResp> groupsTwo, int layoutType, final int isf) {
        getInput(parent);
        EBLog.i("==", "c==" + popupCreated + "-----isf==" + isf);
        // Inflates only when popupCreated is 0, with layoutType 1 or 2 picking the layout;
        // otherwise the view, list and popup built earlier are reused.
        if (popupCreated == 0) {
            /*动态获取布局*/
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            if (1 == layoutType) {

                view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);

            } else if (2 == layoutType) {

                view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
            }
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            popupWindow = new PopupWindow(view, widthScreen, heightScreen);//宽，高
            popupCreated = 1;
        }

        // For isf 8 a new adapter over the given list is made on each show, so the rows reflect
        // the list's current isf flags.
        if (8 == isf) {//提现银行
            groupAdapterEducation = new RersonalPopGroupAdapter(WithdrawalWayActivity.this, groupsTwo);
            lv_group.setAdapter(groupAdapterEducation);
            groupAdapterEducation.notifyDataSetChanged();
        }

        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The listener is replaced on each show and captures this call's list and isf.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                EBLog.i("11111", "groupsTwo==" + groupsTwo.get(arg2).getObjName());
                // Single selection: the clicked index gets isf 1 and every other entry gets 0.
                // Clicking row 2, for example, marks only the third bank.
                for (int i = 0; i < groupsTwo.size(); i++) {
                    if (i == arg2) {
                        groupsTwo.get(arg2).setIsf(1);
                    } else {
                        groupsTwo.get(i).setIsf(0);
                    }
                }
                // For the bank list this records the choice. bankSelected stops onClick from
                // rebuilding the list, code takes the entry's objId as text, and the name is shown
                // in the bank row.
                if (8 == isf) {
                    bankSelected = 1;
                    groupAdapterEducation.update(groupsTwo);

                    info_bank = groupsTwo.get(arg2).getObjName();
                    code = groupsTwo.get(arg2).getObjId() + "";
                    tv_bank.setText(info_bank);
                    EBLog.i("==", "code==" + code);

                }

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }

        });

    }
}
