/*
 * Shows a parent's course timetable: a calendar with marks on days that have courses, and a list
 * area for the chosen day. When the network is up, the calendar marks are requested first. Tapping
 * a date requests that day's courses and shows or hides the list area according to the reply. All
 * requests pass through mHandler, which sets tag and then calls one of three presenters; onSuccess
 * reads tag to decide how to parse each reply. A delete reply reloads the marks, and
 * pendingDeleteReload chains a reload of the chosen day after them. A course-added event reloads
 * the marks and reopens the calendar. Tapping the list header toggles the calendar.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.StudentAdapter;
import com.pellara.xdxmjz.bean.home.StudentOneResp;
import com.pellara.xdxmjz.bean.home.StudentResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.StudentDeletePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentOnePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.model.ScheduleViewGroupResult;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.pellara.xdxmjz.view.kebiao.CalendarView;
import com.pellara.xdxmjz.view.kebiao.ClickDataListener;

import java.util.ArrayList;

/**
 * 家长端--课表--主页面--学生
 */
public class StudentActivity extends BaseActivity  implements IUserFamilyView{
    private AutoListView listView ;

    private TextView tv_right;//右上角

    private CalendarView calendarview;

    private StudentOnePresenter mUserStudentOnePresenter;
    private StudentPresenter mUserStudentPresenter;//点击日期之后的数据
    private StudentDeletePresenter mUserStudentDeletePresenter;//删除课程
    private StudentAdapter mAdapter;

    private int count = 8;
    private int page = 1;//默认初始化为第一页
    private int currentPage = 1;//记录服务器数据是第几页

    public boolean isfresh = false;
    public boolean isfreshListView = false;

    /**
     * view_xian0 and view_xian00 are shown and hidden together with the calendar; view_xian01 to
     * view_xian03 go with the list area.
     */
    private View view_xian0 , view_xian00, view_xian01, view_xian02, view_xian03;
    private LinearLayout layout_list_head;
    private TextView tv_list_title;
    private  ImageView iv_list_title;

    /**
     * Routes onSuccess replies: 1 is the calendar marks, 2 the courses for the chosen day, 3 the
     * delete. It is set in the handler right before each request, so a reply is read as the most
     * recent request type, except that a calendar-marks reply is still taken after a day request.
     */
    private int tag = 0;
    private RelativeLayout rlayout_net;//网络异常布局
    private Button btn_refresh;
    private Button btn_refresh_two;

    /**
     * Set to 1 when a delete reply arrives. When the reloaded marks come back, it triggers the day
     * request and is reset to 0.
     */
    private int pendingDeleteReload = 0;
    /**
     * 日期改变时
     */
    private  String dataTime = "";
    /**
     * Course id sent with the delete request in handler case 3.
     */
    private int row_id = 0;
    /**
     * Scratch values used while each od_fbdate is turned into a calendar mark in onSuccess; time
     * holds the raw string.
     */
    private String year_c = "";
    private String month_c = "";
    private String day_c = "";
    private String time ="";

    /**
     * months and days hold the zero-padded month and day of the last tapped date. The click
     * listener's own years parameter hides the years field, so the year goes into dataTime
     * straight from the parameter.
     */
    private String years = "";
    private String months = "";
    private String days = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schedule);
        super.onCreate(savedInstanceState);
        // The presenter field is reassigned three times and ends up holding the delete presenter.
        // Each of the three presenters still has this activity attached as its view.
        presenter = mUserStudentOnePresenter = new StudentOnePresenter();
        mUserStudentOnePresenter.attachView(this);
        presenter = mUserStudentPresenter = new StudentPresenter();
        mUserStudentPresenter.attachView(this);
        presenter = mUserStudentDeletePresenter = new StudentDeletePresenter();
        mUserStudentDeletePresenter.attachView(this);

    }

    @Override
    public void initViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        calendarview = (CalendarView) findViewById(R.id.calendarview);
        listView = (AutoListView) findViewById(R.id.listView);
        view_xian0 = (View) findViewById(R.id.view_xian0);
        view_xian00 = (View) findViewById(R.id.view_xian00);
        view_xian01 = (View) findViewById(R.id.view_xian01);
        view_xian02 = (View) findViewById(R.id.view_xian02);
        view_xian03 = (View) findViewById(R.id.view_xian03);
        layout_list_head = (LinearLayout) findViewById(R.id.layout_list_head);
        tv_list_title = (TextView) findViewById(R.id.tv_list_title);
        iv_list_title = (ImageView) findViewById(R.id.iv_list_title);
        // The list area stays hidden until a day's courses arrive with at least one row.
        view_xian01.setVisibility(View.GONE);
        view_xian02.setVisibility(View.GONE);
        view_xian03.setVisibility(View.GONE);
        layout_list_head.setVisibility(View.GONE);
        // Network permitting, this starts the calendar-marks request.
        isNet();

    }
    /**
     * 先判断网络是否可用
     */
    public boolean isNet(){
        boolean flag;
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Without network, the retry layout is shown and nothing is requested. With network,
        // message 1 goes to the handler so tag is set before the request.
        if(!NetWorkState.netIsEnable(this)){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            flag = false;
        }else{
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            flag = true;
        }
        return flag;
    }

    @Override
    public void initListeners() {
        tv_right.setOnClickListener(this);
        calendarview.setClickDataListener(new ClickDataListener() {
            @Override
            public void clickData(String years, String months, String days) {
                // Month and day are padded to two digits: "3" becomes "03" and "11" stays as is.
                // So a four-digit year gives an eight-character dataTime such as the year followed
                // by "03" and "05".
                if(1 == months.length()){
                     StudentActivity.this.months = "0"+months;
                }else{
                    StudentActivity.this.months = months;
                }
                if(1 == days.length()){
                    StudentActivity.this.days = "0"+days;
                }else{
                    StudentActivity.this.days = days;
                }
                dataTime = years+StudentActivity.this.months+StudentActivity.this.days;
                tv_list_title.setText(years+"年"+StudentActivity.this.months+"月"+StudentActivity.this.days+"日"+"课程");
                // Routed through the handler so that tag becomes 2 before the day request.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        });
        layout_list_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                // State 0 means the calendar is shown. A tap hides it with its two separators,
                // switches the arrow to kebiao_jian_tou_2 and sets the state to 1; the next tap
                // undoes this.
                if(calendarToggleState == 0){//关闭
                    calendarview.setVisibility(View.GONE);
                    view_xian00.setVisibility(View.GONE);
                    view_xian0.setVisibility(View.GONE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
                    calendarToggleState = 1;
                }else{//打开
                    calendarview.setVisibility(View.VISIBLE);
                    view_xian00.setVisibility(View.VISIBLE);
                    view_xian0.setVisibility(View.VISIBLE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                    calendarToggleState = 0;
                }
            }
        });

    }


    @Override
    public void initData() {



    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any case runs, including the call to
        // BaseActivity.onClick.
        if(Utils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refresh_two:
                try {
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
        // After its own cases, every click also goes to BaseActivity.onClick, including tv_right,
        // which has this activity as its listener and no case here.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // title is a field from BaseActivity.
        title.setText("课表");
        tv_right.setText("排课");
    }


    @Override
    public void onError(String errorMsg, String code) {
    }
    @Override
    public void onSuccess(Object response) {
        // The inner instanceof check means a tag 1 reply of any other type is ignored.
        if(1 == tag || (2 == tag && response instanceof StudentOneResp)){
            if(response instanceof StudentOneResp){
                StudentOneResp mResponse2 = (StudentOneResp)response;
                if("0".equals(mResponse2.getSuccess())){
                    EBLog.i("==",mResponse2.getEntities().getRows().toString());
                    ArrayList<StudentOneResp.Entitis.Rows> list = mResponse2.getEntities().getRows();
                    // The static mark list is cleared and rebuilt, so marks from an earlier reply
                    // do not linger. CalendarView reads these marks through static fields.
                    ScheduleViewGroupResult.Result.clear();
                    EBLog.i("==","list.size()=="+list.size());
                    for(int i =0;i<list.size();i++){
                        time = list.get(i).getOd_fbdate();
                        // od_fbdate must be at least seven characters: four for the year, two for
                        // the month, and the rest for the day.
                        year_c = time.substring(0, 4);
                        month_c = time.substring(4, 6);
                        // A leading zero is removed from month and day, so a value ending "0305"
                        // yields the mark year plus "35". This matches how the calendar keys its
                        // dates.
                        if("0".equals(month_c.substring(0, 1))){
                            month_c = month_c.substring(1);
                        }
                        day_c = time.substring(6);
                        if("0".equals(day_c.substring(0, 1))){
                            day_c = day_c.substring(1);
                        }
                        EBLog.i("==","year_c=="+year_c+"---month_c"+month_c+"---day_c"+day_c);
                        EBLog.i("==","time=="+year_c+month_c+day_c );
                        //将时间填入到小红点中
                        CalendarView.GroupResult = new ScheduleViewGroupResult();
                        CalendarView.GroupResult.setAll(year_c+month_c+day_c);
                        ScheduleViewGroupResult.Result.add(CalendarView.GroupResult);

                    }
                    // Redraws the calendar so the new marks appear.
                    CalendarView.calV.notifyDataSetChanged();

                    // After a delete, the chosen day's list is reloaded with the current dataTime
                    // only once the marks have come back.
                    if (1 == pendingDeleteReload) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                        pendingDeleteReload = 0;
                    }
                }else {
                    // A failed marks reply hides the whole list area but leaves the calendar as it
                    // is.
                    showToast(mResponse2.getMessage());
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);
                }
            }
        }else if(2 == tag){
            if(response instanceof StudentResp){
                StudentResp mResponse = (StudentResp)response;
                if("0".equals(mResponse.getSuccess())){
                    EBLog.i("==",mResponse.getEntities().getRows().toString());

                    ArrayList<StudentResp.Entitis.Rows> list1 = mResponse.getEntities().getRows();
                    EBLog.i("==","=="+list1);
                    // An empty day only shows the server message; the list area keeps its previous
                    // visibility.
                    if(list1.size() != 0){
                        listView.setVisibility(View.VISIBLE);
                        view_xian01.setVisibility(View.VISIBLE);
                        view_xian02.setVisibility(View.VISIBLE);
                        view_xian03.setVisibility(View.VISIBLE);
                        layout_list_head.setVisibility(View.VISIBLE);
                    }else{
                        showToast(mResponse.getMessage());
                    }
                }else {
                    // A failed day reply hides the list area and reopens the calendar, putting the
                    // toggle back to state 0.
                    showToast(mResponse.getMessage());
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);

                    calendarview.setVisibility(View.VISIBLE);
                    view_xian00.setVisibility(View.VISIBLE);
                    view_xian0.setVisibility(View.VISIBLE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                    calendarToggleState = 0;
                }
            }
        }else if(3 == tag){
            // Any reply while tag is 3, whatever its type or result, starts the marks reload.
            pendingDeleteReload = 1;
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }
    private int calendarToggleState = 0;
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void clearEditContent() {
    }


    /**
     * Each case sets tag before calling its presenter, so onSuccess reads the reply as belonging
     * to the latest request. The user id comes from stored slot 3. If reading it throws, the error
     * is printed and no request is sent, but tag has already changed.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        mUserStudentOnePresenter.get(SaveData.getData(StudentActivity.this)[3].toString(), "1");//填充日历的数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // dataTime is empty until a date has been tapped.
                        mUserStudentPresenter.get(SaveData.getData(StudentActivity.this)[3].toString(), dataTime);//点击日期
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag = 3;
                        mUserStudentDeletePresenter.put(row_id,SaveData.getData(StudentActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        };
    };
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only events from CourseSchedulingAddActivity that carry a non-null obj cause a refresh.
        if("CourseSchedulingAddActivity".equals(event.id)){
            if(null != event.obj){
                EBLog.i("event.obj=1=",event.obj);
                EBLog.i("event.obj=1=","刷新");
                //日历标示的
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);

                // The old day's list is hidden and the calendar reopened, since the marks are
                // being reloaded.
                listView.setVisibility(View.GONE);
                view_xian01.setVisibility(View.GONE);
                view_xian02.setVisibility(View.GONE);
                view_xian03.setVisibility(View.GONE);
                layout_list_head.setVisibility(View.GONE);

                calendarview.setVisibility(View.VISIBLE);
                view_xian00.setVisibility(View.VISIBLE);
                view_xian0.setVisibility(View.VISIBLE);
                iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                calendarToggleState = 0;
            }
        }
        // The event is passed on to BaseActivity after this class's own handling.
        super.onEventMainThread(event);
    }
    private PopupWindow popWindow;
    private void showPopupWindow(View parent) {
        if (popWindow == null) {
            // 加载布局
            View view = LayoutInflater.from(StudentActivity.this).inflate(R.layout.pop_lisi_out, null);
            // 创建
            popWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 初始
            initPop(view);
        }
        // 设置动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 获取获取焦点，这样可以点击屏幕其它地方让PopWindow消失
        popWindow.setFocusable(true);
        // 监听touch事件。这样可以点击屏幕其它地方让PopWindow消失
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    private TextView tv_yes;//确定
    private TextView tv_no;//取消

    /**
     * 初始布局
     * @param view
     */
    public void initPop(View view){
        // Confirming dismisses the popup, queues the delete request through handler case 3 and
        // shows a toast before any reply arrives. Cancelling only dismisses the popup.
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no = (TextView) view.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindow.dismiss();
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
                showToast("删除");
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindow.dismiss();
                showToast("取消");
            }
        });
    }
    private TranslateAnimation mShowAction, mHiddenAction;
}
