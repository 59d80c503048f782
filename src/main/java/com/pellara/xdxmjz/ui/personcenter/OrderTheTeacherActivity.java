/*
 * Shows a list of teachers for an order, using the order details passed in the starting Intent. On
 * start, initViews checks the network, and if it is up, getcontent reads the extras and posts
 * message 1 to mHandler. The handler asks the presenter for data. The presenter reports back
 * through onSuccess, which fills the AutoListView or shows the blank layout. Tapping a row opens
 * TeacherInfoActivity and passes on the order extras. A PayActivity event with obj "1" closes this
 * screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.OrderTheTeacherAdapter;
import com.pellara.xdxmjz.bean.home.OrderTheTeacherResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.OrderTheTeacherPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

public class OrderTheTeacherActivity extends BaseActivity implements IUserFamilyView {
    private DialogView dialogView;
    private AutoListView listView;
    private Button   btn_refresh,btn_refresh_two;
    private RelativeLayout rlayout_blank,rlayout_net;
    /**
     * Passed to the list as its page size. Nothing in the request changes with it, so every
     * refresh loads the full list again.
     */
    private int count =8;// 每页显示数
    private int page=1,currentPage=1;// 页码标识
    public boolean isfresh =false,isfreshListView=false;

    private OrderTheTeacherAdapter mAdapter;
    private OrderTheTeacherPresenter mUserOrderTheTeacherPresenter;

    /**
     * Checked in onSuccess, which handles a response only when tag is 1. In this code it is only
     * ever set to 1.
     */
    private int tag=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordertheteac);
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, and also handed to the base class through
        // presenter.
        mUserOrderTheTeacherPresenter =new OrderTheTeacherPresenter();
        presenter =mUserOrderTheTeacherPresenter;
        mUserOrderTheTeacherPresenter.attachView(this);
    }

    @Override
    public void initViews() {

        dialogView = new DialogView(this);


        rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);
        listView= (AutoListView) findViewById(R.id.listView);
        isNet();

    }


    /**
     * Binds the network layout and both refresh buttons again on every call, so calling it from
     * the refresh button is harmless. It returns true only when the network is enabled, and in
     * that case it also starts the fetch through getcontent. With no network, it shows the network
     * layout and a long toast and fetches nothing.
     */
    public boolean isNet(){
        boolean flage=false;
        rlayout_net=(RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh=(Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(OrderTheTeacherActivity.this,
                    "当前没有网络", Toast.LENGTH_LONG);
        } else {
            rlayout_net.setVisibility(View.GONE);
            flage=true;
            getcontent();
        }
        return flage;
    }
    private String od_gsid="";
    private String od_grade="";
    private String od_course="";
    private String od_id="";
    private String remark ="";
    /**
     * Copies the order extras into fields so that a row tap can forward them later. Java string
     * concatenation turns a missing od_gsid into "[null]", not null.
     */
    public void getcontent(){
        od_id=getIntent().getStringExtra("od_id");
        od_gsid="["+getIntent().getStringExtra("od_gsid")+"]";
        od_grade=getIntent().getStringExtra("od_grade");
        od_course=getIntent().getStringExtra("od_course");
        remark=getIntent().getStringExtra("remark");
        // The fetch is posted to the handler rather than called directly, so it runs on a later
        // pass of the main message loop.
        Message msg=new Message();
        msg.what=1;
        mHandler.sendMessage(msg);
    }
    /**
     * Created when the activity is constructed, so it uses the main thread's looper. This queue is
     * the single path for both the first load and pull-to-refresh.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Any exception from reading SaveData or from the presenter call is only
                    // printed, and the list stays as it was.
                    try {
                        tag=1;
                        mUserOrderTheTeacherPresenter.getData(SaveData.getData(OrderTheTeacherActivity.this)[3].toString(),od_gsid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        };
    };


    @Override
    public void initListeners() {



    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        // The whole click, including super.onClick, is skipped when Utils reports a fast double
        // click.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_WIFI_SETTINGS);
                        // Opens the system Wi-Fi settings. Connecting there does not reload
                        // anything until the user presses btn_refresh.
                        startActivity(intent);// 显示联网设置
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
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("接单老师");
    }



    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==","tag=="+tag);
        // Only OrderTheTeacherResp instances are handled, and only while tag is 1. A success value
        // of "0" shows the rows. Any other value hides the list, shows the blank layout and toasts
        // the server message.
        if(1==tag){
            if(response instanceof OrderTheTeacherResp){
                EBLog.i("tag==","tag==1111111");
                OrderTheTeacherResp familyResponse =(OrderTheTeacherResp) response;
                if("0".equals(familyResponse.getSuccess())){
                    EBLog.i("tag==","tag==1111111");
                    initList(familyResponse.getEntities().getRows());
                    listView.setVisibility(View.VISIBLE);
                    rlayout_blank.setVisibility(View.GONE);
                }else{
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    EBLog.i("tag==","tag==22222222");
                    showToast(familyResponse.getMessage());
                }
            }
        }
    }

    /**
     * Runs on every successful response, so each refresh builds a new adapter and sets all three
     * listeners again. The rows argument is final because the item click listener keeps it.
     */
    private void initList(final ArrayList<OrderTheTeacherResp.Entitis.Rows> rows){
        EBLog.i("==","rows=="+rows.toString());
        listView.setPageSize(count);
        mAdapter =new OrderTheTeacherAdapter(this,rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // 设置下拉刷新监听
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    Message msg=new Message();
                    msg.what=1;
                    mHandler.sendMessage(msg);
                    // Called right after the message is posted, so the refresh indicator ends
                    // before the new response arrives.
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 设置上拉加载更多监听
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    // Loading more only shows a toast and ends the load state. No next page is
                    // ever requested.
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!Utils.isFastDoubleClick()){
                    EBLog.i("==","position=="+position);
                    try{
                        Intent in = new Intent(OrderTheTeacherActivity.this,TeacherInfoActivity.class);
                        // Rows are read at position - 1, so list position 1 maps to rows.get(0).
                        // Position 0 would give index -1, and the exception is caught below and
                        // only printed. The "ifs" value "2" is passed as a fixed string.
                        in.putExtra("gs_id", rows.get(position-1).getThid());
                        in.putExtra("od_id", od_id);
                        in.putExtra("od_grade", od_grade);
                        in.putExtra("od_course", od_course);
                        in.putExtra("ifs","2");
                        in.putExtra("remark",remark);
                        startActivity(in);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
    @Override
    public void onEventMainThread(MessageEvent message) {
         // Only an event with id "PayActivity" and obj "1" closes the screen. Every event,
         // including that one, still goes on to the base handler.
         if("PayActivity".equals(message.id)){
             if("1".equals(message.obj)){
                 finish();
             }
         }
        super.onEventMainThread(message);

    }
    @Override
    public void showLoading() {
        // Paired with hideLoading. The presenter presumably decides when each is called, since
        // neither is called here.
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
