/*
 * Shows a course purchase screen, checks the network, loads the course for the order ids passed in
 * the Intent, and hands the chosen price and count on to PayActivity. When online, initViews leads
 * through isNet and getcontent to a message 1 on mHandler, which asks the presenter for data;
 * onSuccess then fills the views and sets the price floor. The plus and minus icons step the price
 * in tv_money: holding one starts a scheduled executor that posts messages 2 or 3 to the same
 * handler every 100 ms, until the finger lifts. The total is always count × price × 2, and
 * PayActivity events with obj "2" or "3" close this screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.PurchaseOfCourseResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.PurchaseOfCoursePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 购买课程
 */
public class PurchaseOfCourseTwoActivity extends BaseActivity implements IUserFamilyView {
    private TextView tv_name,tv_grade,tv_subject,tv_money,tv_total_money,tv_refund,tv_yes,tv_no,tv_iphone;
    private EditText et_number;
    private Button btn_pay,btn_refresh,btn_refresh_two;
    /**
     * Runs the press-and-hold repeater; it is non-null only while a plus or minus icon is held,
     * and it is replaced on each new press.
     */
    private ScheduledExecutorService scheduledExecutor;
    private PurchaseOfCoursePresenter mUserPurchaseOfCoursePresenter;
    private RelativeLayout rlayout_net;
    /**
     * Selects what onSuccess does with a response; only value 1 (course data) is handled, and the
     * handler sets it just before each load.
     */
    private int tag = 1;
    private DialogView dialogView;
    private ImageView iv_head,iv_jian,iv_jia;
    /**
     * total_money is the field getData checks and forwards. It is set only by the count watcher
     * and the stepper, so it stays "" until one of them has produced a number.
     */
    private String name = "",grade = "",subject = "",money = "",total_money = "",od_have = "",od_id = "",ifs = "";
    //电话
    private String phone = "";
    private PopupWindow popWindow;
    //1:加载课程数据  2:减  3:加
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // tag is set before the request so that the response arriving in onSuccess
                        // is read as course data.
                        mUserPurchaseOfCoursePresenter.getData(od_gsid, od_id,od_grade,od_course,remark);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    getDataint(1);
                    break;
                case 3:
                    getDataint(2);
                    break;

            }
        };
    };
    //更新加减号
    private void updateAddOrSubtract(int id) {
        // Copied into a final local so the anonymous Runnable can capture it; 2 means minus and 3
        // means plus, matching the handler cases.
        final int vid = id;
        // Any earlier repeater is stopped first, so only one runs even if a second DOWN arrives
        // without an UP.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0 gives one step right away, then one every 100 ms. For example, holding
        // plus for half a second steps the price about six times.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                Message message2 = new Message();
                message2.what = vid;
                mHandler.sendMessage(message2);
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }
    //停止加减号
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow cancels future runs, but messages already queued on mHandler are still
            // handled, so one step may land after the finger lifts.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }
    private String od_gsid = "",od_grade = "",od_course = "",remark = "";
    /**
     * adjustCount is not read or written by any code in this file.
     */
    private int adjustCount = 0;
    /**
     * When 1, the stepper sets the total to price × 2 and ignores the count; nothing here changes
     * it from 0.
     */
    private int fixedTotalFlag = 0;
    private int moneys = 0;
    /**
     * Price floor: set in onSuccess to the loaded course price, so minus can never go below the
     * server's price.
     */
    private int max = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so view lookups made during the base class's
        // creation find this layout.
        setContentView(R.layout.activity_purchase_of_course_two);
        super.onCreate(savedInstanceState);
        // If initViews runs inside super.onCreate, the message posted by getcontent is handled
        // only on a later turn of the main loop, after this presenter is assigned and attached.
        presenter = mUserPurchaseOfCoursePresenter= new PurchaseOfCoursePresenter();
        mUserPurchaseOfCoursePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        ll_go = (LinearLayout) findViewById(R.id.ll_go);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_jian = (ImageView) findViewById(R.id.iv_jian);
        iv_jia = (ImageView) findViewById(R.id.iv_jia);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_refund = (TextView) findViewById(R.id.tv_refund);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        isNet();
    }
    //判断网络状态
    public boolean isNet(){
        // The refresh buttons are looked up and bound again on each call, including retries from
        // btn_refresh.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Offline shows the banner and a toast, and loads nothing. Online hides the banner and
        // starts the load through getcontent.
        if (!NetWorkState.netIsEnable(this)){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this,"当前没有网络",Toast.LENGTH_LONG);
            return  false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return  true;
        }
    }

    public void getcontent(){
        od_id = getIntent().getStringExtra("od_id");
        od_gsid = getIntent().getStringExtra("od_gsid");
        od_grade = getIntent().getStringExtra("od_grade");//课程年级
        od_course = getIntent().getStringExtra("od_course");//课程科目
        remark = getIntent().getStringExtra("remark");
        ifs = getIntent().getStringExtra("ifs");
        EBLog.i("==","od_id=="+od_id+"---od_gsid=="+od_gsid);
        // Stops only when all three values equal "". A missing extra gives null, which is not
        // equal to "", so the load still goes ahead.
        if ("".equals(od_gsid) && "".equals(od_grade) && "".equals(od_course)){
            showToast("请重新购买！");
        }else{
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void initListeners() {
        ll_go.setOnClickListener(this);
        iv_jian.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        //加号
        iv_jia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        updateAddOrSubtract(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    try {
                        stopAddOrSubtract();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, so ACTION_UP or ACTION_CANCEL arrives and stops the repeater.
                return true;
            }
        });
        //减号
        iv_jian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        updateAddOrSubtract(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    try {
                        stopAddOrSubtract();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        //购买次数
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes on every edit: count 3 at price 50 gives 3 × 50 × 2 = 300. A
                // non-numeric count is caught and leaves the previous total in place.
                try{
                    money = StringUtil.splitSpace(tv_money.getText().toString().trim());
                    od_have = StringUtil.splitSpace(et_number.getText().toString().trim());
                    if("".equals(od_have)){
                        // An empty count shows "0" but leaves the total_money field at its last
                        // value.
                        tv_total_money.setText("0");
                    }else{
                        total_money = String.valueOf(Integer.valueOf(od_have)*Integer.valueOf(money)*2);
                        tv_total_money.setText(total_money);
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_go:
                showPopupWindow(v);
                break;
            // The double-click guard returns early, so a rejected tap also skips super.onClick
            // below. The try swallows the NumberFormatException that parseInt in getData throws
            // for a non-numeric count.
            case R.id.btn_pay:
                if (!Utils.isFastDoubleClick()){
                    try {
                        getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
                break;
            case R.id.iv_jian:
                getDataint(1);
                break;
            case R.id.iv_jia:
                getDataint(2);
                break;

            case R.id.tv_refund://退课
                try{
                    Intent intent = new Intent(this,RefundActivity.class);
                    intent.putExtra("od_id",od_id);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh_two:
                try{
                    // Opens the system Wi-Fi settings; returning still needs btn_refresh, which
                    // reruns isNet, to retry the load.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                isNet();
                break;
        }
        super.onClick(v);
    }

    //加减号
    private void getDataint(int id){

        money = StringUtil.splitSpace(tv_money.getText().toString().trim());
        moneys = Integer.parseInt(money);
        if(1 == id){
            // Example: with max 40, a price of 41 steps to 40 and swaps the icon, and a further
            // minus at 40 only shows the toast.
            if(max >= moneys){
                showToast("不能再减了");
                Glide.with(this)
                        .load(R.drawable.jian_pic)
                        .override(100, 100)
                        .into(iv_jian);
            }else{
                tv_money.setText(""+(moneys-1));
                if(max == (moneys-1)){
                    Glide.with(this)
                            .load(R.drawable.jian_pic)
                            .override(100, 100)
                            .into(iv_jian);
                }
            }
        }else{
            try {
                tv_money.setText(""+(moneys+1));
                Glide.with(this)
                        .load(R.drawable.jian_pic1)
                        .override(100, 100)
                        .into(iv_jian);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (1 == fixedTotalFlag) {
            // Here money still holds the price read before this step, not the new value shown in
            // tv_money.
            total_money = String.valueOf(Integer.valueOf(money)*2);
            tv_total_money.setText(total_money);
        } else if (!"".equals(et_number.getText().toString())) {//根据次数算总费用
            money = StringUtil.splitSpace(tv_money.getText().toString().trim());
            od_have = StringUtil.splitSpace(et_number.getText().toString().trim());
            total_money = String.valueOf(Integer.valueOf(od_have)*Integer.valueOf(money)*2);
            tv_total_money.setText(total_money);
        }
    }


    private void getData() {
        name = StringUtil.splitSpace(tv_name.getText().toString().trim());
        grade = StringUtil.splitSpace(tv_grade.getText().toString().trim());
        subject = StringUtil.splitSpace(tv_subject.getText().toString().trim());
        money = StringUtil.splitSpace(tv_money.getText().toString().trim());
        od_have = StringUtil.splitSpace(et_number.getText().toString().trim());
        // The count is checked before the total. An empty count or a count below one stops here
        // with a toast, before the total is looked at.
        if ("".equals(od_have)){
            showToast("请输入购买次数");
        } else if (Integer.parseInt(od_have)<1){
            showToast("购买次数不能少于1次课程");
        }else if ("0".equals(total_money)) {
            showToast("订单出现问题，请联系客服！");
        } else {
            EBLog.i("==","name=="+name+"   grade=="+grade+"   subject=="+subject+"   money=="+money+"   total_money=="+total_money+"   od_have=="+od_have+"   od_id=="+od_id+"   ifs=="+ifs);
            // PayActivity gets the values as shown on screen. od_id is the one from the server
            // response when a load has succeeded, not the one first passed in.
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("grade", grade);
            intent.putExtra("subject", subject);
            intent.putExtra("money", money);
            intent.putExtra("od_gsid", od_gsid);
            intent.putExtra("total_money", total_money);
            intent.putExtra("od_id", od_id);
            intent.putExtra("od_have", od_have);
            intent.putExtra("ifs", ifs);
            startActivity(intent);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // ll_go is the header entry that opens the customer-service phone pop-up through onClick.
        ll_go.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        title.setText("购买课程");
    }
    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==","tag=="+tag);
        // Only responses that arrive while tag is 1 and are of type PurchaseOfCourseResp are
        // applied; others are ignored.
        if(1 == tag){
            if (response instanceof PurchaseOfCourseResp) {
                EBLog.i("tag==","tag==1111111");
                PurchaseOfCourseResp familyResponse = (PurchaseOfCourseResp) response;
                // A success code of "0" fills the screen from the first row. Any other code shows
                // the server's message.
                if ("0".equals(familyResponse.getSuccess())) {
                    tv_name.setText(familyResponse.getEntities().getRows().get(0).getOd_thname());
                    tv_grade.setText(familyResponse.getEntities().getRows().get(0).getOd_grade());
                    // The same price field sets both the floor and the starting price, so the
                    // course starts at its minimum and minus is blocked until plus is used.
                    max = Integer.parseInt(familyResponse.getEntities().getRows().get(0).getOd_moeny());
                    tv_money.setText(familyResponse.getEntities().getRows().get(0).getOd_moeny());
                    tv_subject.setText(familyResponse.getEntities().getRows().get(0).getOd_course());
                    od_id = familyResponse.getEntities().getRows().get(0).getOd_id()+"";//订单ID
                    // Stored so that the pop-up and the dial button can use it later.
                    phone = familyResponse.getEntities().getRows().get(0).getTel();//电话
                    EBLog.i("==","111==od_have=="+od_have+"---od_id=="+od_id);
                    EBLog.i("==","222=="+familyResponse.getEntities().getRows().toString());
                    Glide.with(this)
                            .load("http://203.0.113.10:83/File/coursehead/"+familyResponse.getEntities().getRows().get(0).getOd_head())
                            .override(200, 200)
                            .error(R.drawable.head_jz_js)
                            .transform(new GlideCircleTransform(this))
                            .into(iv_head);
                    EBLog.i("tag==","tag==1111111");
                }else {
                    EBLog.i("tag==","tag==22222222");
                    showToast(familyResponse.getMessage());
                }
            }
        }
    }
    @Override
    public void onEventMainThread(MessageEvent event) {
        // obj values "2" and "3" from PayActivity both close this screen; the event is then passed
        // to the base class either way.
        if ("PayActivity".equals(event.id)) {
            if ("2".equals(event.obj)) {
                finish();
            }
            if ("3".equals(event.obj)) {
                finish();
            }
        }
        super.onEventMainThread(event);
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
    private void showPopupWindow(View parent) {
        // The pop-up is built once and reused. The number text is set again each time it is shown,
        // and the dial button reads phone again at click time.
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_iphone, null);
            popWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        } else {
            initPop(popWindow.getContentView());
        }

        // 使其聚集
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Focusable together with outside-touchable and a background drawable lets a tap outside
        // the pop-up or the back key dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centred over the whole window, since the pop-up was created at MATCH_PARENT in both
        // dimensions.
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    public void initPop(View view) {
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_iphone = (TextView) view.findViewById(R.id.tv_iphone);
        try {
            // "".endsWith(phone) is true only for an empty phone, so the test means "phone is not
            // empty". A null phone makes endsWith throw; the catch absorbs it and leaves the
            // previous text in place.
            if(!"".endsWith(phone)){
                tv_iphone.setText(phone);
            }else{
                tv_iphone.setText("抱歉,客服正在休息中！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are set again on every show; they capture no state and read phone when
        // clicked.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The pop-up is dismissed first, whatever happens next, so it never stays open
                // behind the dialer or the toast.
                popWindow.dismiss();
                if(phone != null && !"".endsWith(phone)){
                    // 调用系统的拨号服务实现电话拨打功能
                    // 封装一个拨打电话的intent,并且将电话号码包装成一个Uri对象传入
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    showToast("抱歉,客服正在休息中！");
                }

            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancelling only closes the pop-up; phone and the text shown are left unchanged.
                popWindow.dismiss();
            }
        });
    }
}
