/*
 * Shows one learning-feedback entry passed in through Intent extras (parent and teacher remarks,
 * total score, reward or penalty) and loads its related rows through
 * XueXiTwoPlanIndividualPresenter into a list whose height is fixed to fit all rows. initViews
 * checks the network first, and only when it is available does getcontent fill the header views
 * and post a message to mHandler, whose handler calls the presenter's getData. The presenter
 * answers through onSuccess, which accepts a response only after tag has been set to 1. The
 * feedback button forwards the same extras to XueXiTwoPlanActivity, and an event with id
 * "XueXiTwoPlanActivity" carrying a non-null obj closes this screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.XueXiTwoPlanIndividualAdapter;
import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.XueXiTwoPlanIndividualPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.MyListView;

import java.util.ArrayList;

/**
 * 类描述:学习路上  学习个性化反馈
 */
public class XueXiTwoPlanIndividualActivity extends BaseActivity implements IUserFamilyView{

    /**
     * Created in onCreate and also stored in the base class's presenter field; mHandler uses it to
     * request the list rows.
     */
    private XueXiTwoPlanIndividualPresenter mUserXueXiTwoPlanIndividualPresenter;

    private TextView tv_patriarch,// 家长
            tv_teacher,// 老师
            tv_grade,//分数
           tv_money;//奖惩

    private Button btn_regist;//立即反馈

    private LinearLayout layout_one;//家长的父布局
    private View view_layout_one;//家长的

    private ScrollView scrollView1;//滑动

    private MyListView mlistview;
    private XueXiTwoPlanIndividualAdapter mAdapter;
    /**
     * Filled from Intent extras in getcontent and forwarded by the feedback button; they start
     * empty so they are defined before getcontent runs.
     */
    private String fk_pingfen="";
    private String fk_laoshi="";
    private String fk_jiaozhang="";
    private String fk_id="";
    private String fk_gsid="";
    private String fk_money="";
    private String fk_odid="";

    /**
     * Set to 1 just before getData is requested; onSuccess ignores every response while it is
     * still 0.
     */
    int tag=0;
    /**
     * Created on the main thread with the activity, so it runs on the main looper; message 1
     * defers the data request to a later loop turn instead of running it inside getcontent.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag=1;
                        // Arguments are the fourth entry of SaveData's stored array plus the
                        // feedback's gsid and id; any exception here, including a too-short array,
                        // is printed and swallowed so the header stays shown.
                        mUserXueXiTwoPlanIndividualPresenter.getData(SaveData.getData(XueXiTwoPlanIndividualActivity.this)[3],fk_gsid,fk_id);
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
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and the presenter is attached after it; getData
        // is reached only through mHandler, so it runs after this method has returned.
        setContentView(R.layout.activity_teaching_individual_details);
        super.onCreate(savedInstanceState);

        mUserXueXiTwoPlanIndividualPresenter = new XueXiTwoPlanIndividualPresenter();
        presenter = mUserXueXiTwoPlanIndividualPresenter;
        mUserXueXiTwoPlanIndividualPresenter.attachView(this);

    }

    @Override
    public void initViews() {
        tv_patriarch = (TextView) findViewById(R.id.tv_patriarch);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_money = (TextView) findViewById(R.id.tv_money);

        btn_regist= (Button) findViewById(R.id.btn_regist);
        scrollView1= (ScrollView) findViewById(R.id.scrollView1);

        mlistview= (MyListView) findViewById(R.id.mlistview);

        layout_one= (LinearLayout) findViewById(R.id.layout_one);
        view_layout_one=findViewById(R.id.view_layout_one);
        // Content is loaded only when the network check passes; otherwise the offline overlay
        // stays up until a refresh tap.
        isNet();
    }

    /***
     * 判断网络状态
     */
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;
    /**
     * Looks up the offline overlay and its two buttons on each call and hooks them to onClick.
     * With no network it shows the overlay and a toast and returns false; otherwise it hides the
     * overlay, fills the screen through getcontent and returns true. btn_refresh calls it again.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(this)){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }
    public void getcontent(){
        fk_id = getIntent().getStringExtra("fk_id");
        fk_laoshi = getIntent().getStringExtra("fk_laoshi");
        fk_jiaozhang = getIntent().getStringExtra("fk_jiaozhang");
        fk_pingfen = getIntent().getStringExtra("fk_pingfen");
        fk_gsid= getIntent().getStringExtra("fk_gsid");
        fk_money= getIntent().getStringExtra("fk_money");
        fk_odid= getIntent().getStringExtra("fk_odid");


        EBLog.i("==","fk_id=="+fk_id+"fk_gsid=="+fk_gsid+"fk_pingfen=="+fk_pingfen+"fk_jiazhang=="+fk_jiaozhang+"fk_odid=="+fk_odid);

        // An extra is displayed only when it differs from the empty string; an empty parent remark
        // hides both its row and the view beside it, while an empty score or money leaves those
        // TextViews unchanged.
        if (!("").equals(fk_jiaozhang)){
            tv_patriarch.setText("家长: " + fk_jiaozhang);
            layout_one.setVisibility(View.VISIBLE);
            view_layout_one.setVisibility(View.VISIBLE);
        }else {
            layout_one.setVisibility(View.GONE);
            view_layout_one.setVisibility(View.GONE);
        }
        if (!("").equals(fk_pingfen)){
            tv_grade.setText("总分: " + fk_pingfen + "分");
        }
        if (!("").equals(fk_money)){
            // A minus sign marks a penalty: "-50" shows as "奖惩: -50元" in lv08, while any other
            // value gets a plus, so "30" shows as "奖惩: +30元" in hong08.
            if (fk_money.contains("-")){
                tv_money.setText("奖惩: " + fk_money + "元");
                tv_money.setTextColor(getResources().getColor(R.color.lv08));
            }else{
                tv_money.setText("奖惩: +" + fk_money+ "元");
                tv_money.setTextColor(getResources().getColor(R.color.hong08));
            }
        }
        if (!("").equals(fk_laoshi)){
            tv_teacher.setText("教师: " + fk_laoshi);
        }else{
            tv_teacher.setText("教师还未反馈！");
        }
        // The request is queued on mHandler as message 1 rather than made by a direct presenter
        // call.
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void initListeners() {

        btn_regist.setOnClickListener(this);

    }

    @Override
    public void initData() {
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Closes this screen only when the event id matches and obj is non-null; the base class
        // still receives every event afterwards.
        if ("XueXiTwoPlanActivity".equals(event.id)){
            if (event.obj!=null){
                finish();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {

        // Clicks in quick succession are dropped entirely, including the call to the base class's
        // onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_regist:
                    //立即反馈
                    Intent intent = new Intent(this, XueXiTwoPlanActivity.class);
                    // Forwards the feedback's identifiers, remarks and score; fk_money is not
                    // passed on.
                    intent.putExtra("fk_id",fk_id);
                    intent.putExtra("fk_laoshi",fk_laoshi);
                    intent.putExtra("fk_jiaozhang",fk_jiaozhang);
                    intent.putExtra("fk_pingfen",fk_pingfen);
                    intent.putExtra("fk_gsid",fk_gsid);
                    intent.putExtra("fk_odid",fk_odid);
                    startActivity(intent);
                    break;
                //打开网络设置
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; if that screen cannot be started, the
                        // exception is printed and the click does nothing more.
                        Intent intents = new Intent(
                                android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("反馈内容");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMsg,String code) {
    }

    @Override
    public void onSuccess(Object response) {
        // Only a XueXiTwoPlanResp received after a request counts; a success code of "0" replaces
        // the rows and rebuilds the list, any other code shows the response's message as a toast.
        if (1==tag&&response instanceof XueXiTwoPlanResp){
            EBLog.i("tag==","tag==1111111");
            XueXiTwoPlanResp familyResponse= (XueXiTwoPlanResp)response;
            if ("0".equals(familyResponse.getSuccess())){
                EBLog.i("tag==","tag==1111111");
                arrayList=familyResponse.getEntities().getRows();
                initList();
            }else{
                showToast(familyResponse.getMessage());
            }

        }
    }


    /**
     * 初始化list
     */
    private ArrayList<XueXiTwoPlanResp.Entitis.Rows> arrayList=new ArrayList<>();
    /**
     * Builds a new adapter over arrayList on each call, then sets the list's height to the sum of
     * its rows so every row is laid out at once.
     */
    private void initList(){
        EBLog.i("==","rows=="+arrayList.toString());
        mAdapter = new XueXiTwoPlanIndividualAdapter(this,arrayList);
        mlistview.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(mlistview);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Measures each row with measure(0, 0), an unspecified spec, and adds the natural heights plus
     * one divider between each pair of rows: three rows of 100 px with 2 px dividers give 300 + 2
     * × 2 = 304 px. Returns without change when no adapter is set.
     */
    public  void setListViewHeightBasedOnChildren(MyListView listView) {
        XueXiTwoPlanIndividualAdapter listAdapter = (XueXiTwoPlanIndividualAdapter) listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len=listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }




    @Override
    public void clearEditContent() {

    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard using btn_regist's window token before the back press is passed
        // on.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm!=null){
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
        }
        super.onBackPressed();

    }
}
