/*
 * Shows a month calendar that marks each day with lessons and, below it, the lesson list for one
 * chosen day, both loaded through StudentOnePresenter. Every request goes through mHandler:
 * message 1 asks for the marked days, message 2 asks for the list of dataTime, and message 3 asks
 * StudentDeletePresenter to delete row_id. Replies come back to onSuccess or onError, which use
 * the shared tag to tell a calendar reply from a list or delete reply. They also use
 * refreshPending to replay a list request that arrived while the calendar was loading. The
 * calendar can be folded by tapping or swiping the list header, tracked in calendarHidden, and
 * lazyLoad starts the first calendar request.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.StudentAdapter;
import com.pellara.xdxmjz.bean.home.StudentOneResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.StudentDeletePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentOnePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.model.ScheduleViewGroupResult;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.pellara.xdxmjz.view.kebiao.CalendarView;
import com.pellara.xdxmjz.view.kebiao.ClickDataListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 个人中心二级页面 ---My学习
 */
public class XueXiOneFragment extends BaseFragment implements View.OnClickListener,IUserFamilyView {

    /**
     * The offline banner and its two buttons are looked up only in isNet, so these fields stay
     * null until isNet first runs.
     */
    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;


    private View view;

    /**
     * Set to true by isNet when the network is on; nothing in this class sets it back to false.
     */
    private boolean isPrepared = false;


    private LinearLayout layout_list_head;
    private ImageView iv_xian,iv_list_title;
    private TextView tv_list_title;
    private View view_xian00,view_xian01,view_xian02,view_xian03;
    private AutoListView listView;
    private CalendarView calendarview;//日历
    private StudentAdapter mAdapter;

    public BasePresenter presenter;
    private StudentPresenter mUserStudentPresenter;
    private StudentOnePresenter mUserStudentOnePresenter;
    private StudentDeletePresenter mUserStudentDeletePresenter;


    /**
     * Page size handed to the list view in initList, eight rows.
     */
    private int count =8;
    private  int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;

    /**
     * A single field is shared by all requests. onSuccess reads it to decide how to treat a
     * response, so if a second request is sent before the first returns, both responses are
     * handled as the later kind. A list request made while the calendar is pending waits for it.
     */
    private int tag = 0;//0 没有请求  1日历请求  2 列表请求 点击选择  3 删除

    private int refreshPending = 0;//如果请求日历的时候，后面又发出请求列表的请求，要制定标签

    /**
     * The selected day as yyyyMMdd, sent with each list request; it is empty until a day is
     * clicked or the calendar reply contains today.
     */
    private String dataTime = "";
    /**
     * The row handed to StudentDeletePresenter.put when message 3 is handled.
     */
    private int row_id = 0;
    /**
     * Scratch values for the calendar row being parsed in onSuccess, with month and day held
     * without a leading zero.
     */
    private String year_c  = "";
    private String month_c  = "";
    private String day_c  = "";
    private String time = "";
    private String years = "";
    private String months = "";
    private String days = "";

    /**
     * Today's padded year, month and day, rebuilt for every calendar row and used for the title
     * when today has lessons.
     */
    private String yearstwo = "";
    private String monthstwo = "";
    private String daystwo = "";

    /**
     * Padded month and day of the calendar row being parsed, used to build its yyyyMMdd mark.
     */
    private String monthsone = "";
    private String daysone = "";

    /**
     * Set when any calendar row matches today, and cleared once the list request for today has
     * been queued.
     */
    int ifs = 0;//1 表示今天有课程

    /**
     * Each presenter is attached to this fragment, so all their results arrive in the same
     * onSuccess and onError; the shared presenter field keeps only the last one assigned, the
     * delete presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //个人学习 课表查询
        mUserStudentOnePresenter = new StudentOnePresenter();
        presenter = mUserStudentOnePresenter;
        mUserStudentOnePresenter.attachView(this);

        //个人学习
        mUserStudentPresenter = new StudentPresenter();
        presenter = mUserStudentPresenter;
        mUserStudentPresenter.attachView(this);

        //个人学习 删除
        mUserStudentDeletePresenter = new StudentDeletePresenter();
        presenter = mUserStudentDeletePresenter;
        mUserStudentDeletePresenter.attachView(this);

    }

    /**
     * Any exception during inflation or wiring is only printed, and view is returned as it stands.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_xue_xi_one, container, false);
            initView();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The list header and the lower divider lines start hidden and are shown only when a list
     * reply succeeds; view_xian00 under the calendar stays visible.
     */
    public void initView(){
        calendarview = (CalendarView)view.findViewById(R.id.calendarview);
        listView = (AutoListView)view.findViewById(R.id.listView);
        view_xian00 = (View)view.findViewById(R.id.view_xian00);
        view_xian01 = (View)view.findViewById(R.id.view_xian01);
        view_xian02 = (View)view.findViewById(R.id.view_xian02);
        view_xian03 = (View)view.findViewById(R.id.view_xian03);
        iv_xian = (ImageView)view.findViewById(R.id.iv_xian);
        layout_list_head = (LinearLayout)view.findViewById(R.id.layout_list_head);
        tv_list_title = (TextView)view.findViewById(R.id.tv_list_title);
        iv_list_title = (ImageView)view.findViewById(R.id.iv_list_title);


        view_xian01.setVisibility(View.GONE);
        view_xian02.setVisibility(View.GONE);
        view_xian03.setVisibility(View.GONE);
        layout_list_head.setVisibility(View.GONE);

    }

    /**
     * Looks up the offline banner and its buttons on each call and makes this fragment their click
     * handler. It then shows the banner with a toast when NetWorkState reports no network, or
     * hides it otherwise, and returns whether the network is on.
     */
    public boolean isNet(){

        rlayout_net = (RelativeLayout)view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button)view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button)view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(getActivity())) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            isPrepared = true;
            return true;
        }

    }


    public void setTabIndex(int index) {

    }


    public XueXiOneFragment(){
    }

    public static Fragment newInstance() {
        XueXiOneFragment syFragment = new XueXiOneFragment();
        return syFragment;
    }

    /**
     * Must run after initView, since it uses calendarview, layout_list_head and the title views
     * found there.
     */
    private void registerListeners() {
        calendarview.setClickDataListener(new ClickDataListener() {
            @Override
            public void clickData(String year_, String month_, String day_) {

                // Pads month and day to two digits so dataTime is always yyyyMMdd; for example,
                // month "7" and day "15" give "07" and "15".
                if (1 == month_.length()){
                    months = "0" + month_;
                }else{
                    months = month_;
                }

                if (1 == day_.length()){
                    days = "0" + day_;
                }else{
                    days = day_;
                }

                dataTime = year_+months+days;

                tv_list_title.setText(year_+"年"+months+"月"+days+"日课程");
                // The list is asked for through message 2 rather than directly, so a click while
                // the calendar is loading is held in refreshPending instead of overwriting tag.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }

        });

        layout_list_head.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the fast-click window are dropped; otherwise calendarHidden picks
                // the direction of the toggle, and the arrow drawable is switched to match.
                if (!Utils.isFastDoubleClick()){//防止重复提交
                    //实现点击头部展开日历逻辑
                    //0 展开 1 收缩
                    if (0 == calendarHidden){
                        calendarview.setVisibility(View.GONE);
                        iv_xian.setVisibility(View.GONE);
                        view_xian00.setVisibility(View.GONE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
                        calendarHidden = 1;
                    }else{
                        calendarview.setVisibility(View.VISIBLE);
                        iv_xian.setVisibility(View.VISIBLE);
                        view_xian00.setVisibility(View.VISIBLE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                        calendarHidden = 0;
                    }
                }
            }
        });


        // Records where a touch went down and up on the header, and folds or unfolds the calendar
        // when the vertical move exceeds 300 pixels. For example, down at y 800 and up at y 400
        // gives y1 - y2 = 400, so the calendar folds; smaller moves leave it as it is.
        layout_list_head.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    x2 = event.getX();
                    y2 = event.getY();
                    if(y1 - y2 > 300) {
                        //向上滑 收起日历
                        calendarview.setVisibility(View.GONE);
                        iv_xian.setVisibility(View.GONE);
                        view_xian00.setVisibility(View.GONE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
                        calendarHidden = 1;
                    } else if(y2 - y1 > 300) {
                        //向下滑 展开日历
                        calendarview.setVisibility(View.VISIBLE);
                        view_xian00.setVisibility(View.VISIBLE);
                        iv_xian.setVisibility(View.VISIBLE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                        calendarHidden = 0;
                    }else if(x1 - x2 > 50) {
                        //横向滑动不处理
                    }
                }
                // Returning false leaves the event unconsumed, so the header's click listener
                // still receives the tap.
                return false;
            }
        });
    }


    //0 展开 1 收缩
    private int calendarHidden = 0;
    /**
     * Coordinates of the last down and up touches on the header, compared by the swipe check.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * The page-timing start here and the end in onPause use the same page name, so MobclickAgent
     * can pair them.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XueXiOneFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XueXiOneFragment");
    }

    @Override
    public void showLoading() {



    }

    @Override
    public void hideLoading() {

    }

    /**
     * A failed calendar request clears tag and sends any waiting list request. Other failures
     * leave tag and refreshPending as they were.
     */
    @Override
    public void onError(String errorMsg, String code) {
        if (1 == tag) {
            tag = 0;
            if (1 == refreshPending) {
                refreshPending = 0;
                // The waiting list request goes through the handler, where tag is now 0, so it is
                // sent at once.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Branches on tag rather than on the response type: 1 rebuilds the calendar marks, 2 refills
     * the list, and 3 reloads the calendar after a delete. A response that is not a StudentOneResp
     * is ignored in branches 1 and 2, and nothing happens when tag is 0.
     */
    @Override
    public void onSuccess(Object response) {

        //获取日历

        if (1 == tag ){
            // tag is cleared before the list requests below are queued, so message 2 sends them
            // instead of holding them as pending.
            tag = 0;
            if (response instanceof StudentOneResp){
                final StudentOneResp mResponse = (StudentOneResp)response;
                if ("0".equals(mResponse.getSuccess())){
                    EBLog.i("==",mResponse.getEntities().getRows().toString());
                    ArrayList<StudentOneResp.Entitis.Rows> list = mResponse.getEntities().getRows();
                    // The shared static mark list is emptied before the loop, so marks from an
                    // earlier successful reply do not remain.
                    ScheduleViewGroupResult.Result.clear();
                    EBLog.i("==","list.size()=="+list.size());
                    for (int i2 = 0; i2 <list.size();i2++){

                        // od_fbdate is sliced as yyyyMMdd: four characters of year, two of month,
                        // and the rest as the day.
                        time = list.get(i2).getOd_fbdate();
                        year_c = time.substring(0,4);
                        month_c = time.substring(4,6);
                        // Leading zeros are stripped here and padded back below; the calendar mark
                        // is the padded yyyyMMdd.
                        if ("0".equals(month_c.substring(0,1))) {
                            month_c = month_c.substring(1);
                        }

                        day_c = time.substring(6);
                        if ("0".equals(day_c.substring(0,1))) {
                            day_c = day_c.substring(1);
                        }

                        EBLog.i("==","year_c=="+year_c+"---month_c"+month_c+"---day_c"+day_c);

                        EBLog.i("==","time=="+year_c+month_c+day_c);

                        try {
                            // Today's date is rebuilt for each row; Calendar.MONTH counts from 0,
                            // hence the +1, so January gives "1" and then "01".
                            final Calendar c=Calendar.getInstance();
                            yearstwo=c.get(Calendar.YEAR)+"";
                            String month=(c.get(Calendar.MONTH)+1)+"";
                            String day=c.get(Calendar.DAY_OF_MONTH)+"";
                            if (1 == month_c.length()){
                                monthsone = "0" + month_c;
                            }else{
                                monthsone = month_c;
                            }

                            if (1 == day_c.length()){
                                daysone = "0" + day_c;
                            }else{
                                daysone = day_c;
                            }


                            if (1 == month.length()){
                                monthstwo = "0" + month;
                            }else{
                                monthstwo = month;
                            }

                            if (1 == day.length()){
                                daystwo = "0" + day;
                            }else{
                                daystwo = day;
                            }

                            // When the row's padded date equals today's, dataTime moves to today
                            // and ifs records that today's lessons should be listed.
                            String timeone = year_c+monthsone+daysone;
                            String timetwo = yearstwo+monthstwo+daystwo;
                            if (timeone.equals(timetwo)){
                                dataTime = timetwo;
                                EBLog.i("==","dataTime=1="+dataTime);
                                ifs = 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Each row gets a new ScheduleViewGroupResult, held in the static
                        // CalendarView.GroupResult and appended to the static Result list; calV is
                        // notified once after the loop.
                        CalendarView.GroupResult = new ScheduleViewGroupResult();
                        CalendarView.GroupResult.setAll(year_c+monthsone+daysone);
                        ScheduleViewGroupResult.Result.add(CalendarView.GroupResult);

                    }

                    CalendarView.calV.notifyDataSetChanged();

                    // If today has lessons, the title shows today and its list is requested
                    // through message 2.
                    if (1 == ifs ){
                        EBLog.i("==","dataTime=2="+dataTime);
                        tv_list_title.setText(yearstwo+"年"+monthstwo+"月"+daystwo+"日课程");
                        Message message1 = new Message();
                        message1.what = 2;
                        mHandler.sendMessage(message1);
                        ifs = 0;
                    }

                    // A list request held while the calendar loaded is replayed here. If today
                    // also matched, two list requests are queued, and each uses the dataTime in
                    // effect when it runs.
                    if (1 == refreshPending ){
                        Message message1 = new Message();
                        message1.what = 2;
                        mHandler.sendMessage(message1);
                        refreshPending = 0;
                    }

                }else{
                    // On a reported failure, the reply's message is shown and the list area is
                    // hidden; the calendar marks are left as they were.
                    ToastHelper.showToast(getActivity(),mResponse.getMessage(),Toast.LENGTH_SHORT);
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);
                }
            }
        }else  if (2 == tag ){
            //1 日历 2列表 3删除
            if (response instanceof StudentOneResp){
                // tag is not reset after a list reply, so it stays 2 until the next calendar
                // request, and later list requests go out at once.
                final StudentOneResp mResponse = (StudentOneResp)response;
                if ("0".equals(mResponse.getSuccess())){
                    EBLog.i("==",mResponse.getEntities().getRows().toString());
                    mResponse.getEntities().getRows();
                    EBLog.i("==","=="+mResponse.getEntities().getRows());

                    // An empty row list empties the list, so a day without lessons lists none.
                    listView.setVisibility(View.VISIBLE);
                    view_xian01.setVisibility(View.VISIBLE);
                    view_xian02.setVisibility(View.VISIBLE);
                    view_xian03.setVisibility(View.VISIBLE);
                    layout_list_head.setVisibility(View.VISIBLE);
                    // initList builds a new adapter over these rows each time rather than updating
                    // the old one.
                    initList(mResponse.getEntities().getRows());
                }else{
                    ToastHelper.showToast(getActivity(), mResponse.getMessage(), Toast.LENGTH_SHORT);
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);

                    // On failure the calendar is forced open again and the arrow reset, and
                    // calendarHidden is set to match.
                    calendarview.setVisibility(View.VISIBLE);
                    iv_xian.setVisibility(View.VISIBLE);
                    view_xian00.setVisibility(View.VISIBLE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                    calendarHidden = 0;

                }

            }
        }else if (3 == tag){
            // A delete reply, whatever its content, sets refreshPending and reloads the calendar,
            // so the list for dataTime is fetched again once the marks return.
            refreshPending = 1;
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }

    }

    @Override
    public void clearEditContent() {

    }


    /**
     * Sets the page size, attaches a new StudentAdapter over the rows and registers the list
     * listeners again on every call.
     */
    private void initList(ArrayList<StudentOneResp.Entitis.Rows> rows) {
        listView.setPageSize(count);
        mAdapter = new StudentAdapter(getActivity(),rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {

                    // Pull-to-refresh asks again for the current day through message 2 and marks
                    // the refresh complete at once, without waiting for the reply.
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);

                    listView.onRefreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {

                    // Loading more only ends the load state; no further page is requested.
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Both buttons sit on the offline banner, and fast repeat clicks are dropped.
        if (!Utils.isFastDoubleClick()){//防止重复提交
            switch (view.getId()) {
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; a failure to start it is only printed.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Once the network is back, the timetable is loaded again.
                    if (isNet()) {
                        lazyLoad();
                    }
                    break;
            }
        }

    }



    /**
     * Message 1 requests the calendar with an empty date, 2 requests the list for dataTime, and 3
     * deletes row_id. Each sets tag before calling its presenter so onSuccess can tell the replies
     * apart, and each passes the value at index 3 of SaveData.getData.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    try {
                        tag = 1;
                        mUserStudentOnePresenter.get(SaveData.getData(getActivity())[3].toString(),"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // While a calendar request is outstanding, the list request is only recorded
                    // in refreshPending, then replayed by the calendar's reply or error.
                    if (1 == tag) {
                        refreshPending = 1;
                        break;
                    }
                    try {
                        tag = 2;
                        mUserStudentOnePresenter.get(SaveData.getData(getActivity())[3].toString(),dataTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    try {
                        tag = 3;
                        mUserStudentDeletePresenter.put(row_id,SaveData.getData(getActivity())[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Queues message 1 so the first calendar load sets tag and goes through the same path as later
     * reloads.
     */
    @Override
    protected void lazyLoad() {
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

}
