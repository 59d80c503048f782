/*
 * Fragment screen that marks a calendar with the dates of returned entries, shows one chosen day's
 * entries in a single-row grid, and loads a list from a second presenter below it. Every request
 * goes out through mHandler. Message 1 loads all dates, 2 loads the day in dataTime, 3 deletes
 * row_id and 5 loads the list, and each case first stores its number in tag. onSuccess and onError
 * pick their branch by tag alone, so the code chains requests rather than sending them together:
 * 1, then 2 when a day must be shown, then 5. Calendar marks are shared through static fields of
 * CalendarView and ScheduleViewGroupResult.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyNewAdapter;
import com.pellara.xdxmjz.adapter.StudentAdapter;
import com.pellara.xdxmjz.adapter.XxNewAdapter;
import com.pellara.xdxmjz.bean.home.StudentOneResp;
import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.StudentDeletePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentOnePresenter;
import com.pellara.xdxmjz.biz.personcenter.StudentPresenter;
import com.pellara.xdxmjz.biz.personcenter.XueXiFkPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.model.ScheduleViewGroupResult;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DensityUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.kebiao.CalendarView;
import com.pellara.xdxmjz.view.kebiao.ClickDataListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the view for all four presenters, so every reply arrives at the same onSuccess and
 * onError; setTabIndex does nothing.
 */
public class XueXiOneNewFragment extends Fragment implements View.OnClickListener,IUserFamilyView {
    private View view;
    private boolean isPrepared = false;
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;

    private MyNewAdapter myAdapter;
    private XxNewAdapter mListAdapter;
    private StudentAdapter mAdapter;
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;

    public boolean isfresh = false;
    public boolean isfreshListView = false;

    /**
     * Number of the handler case that sent the latest request (1, 2, 3 or 5). Sending a new
     * message overwrites it, which also changes how any reply still pending is read.
     */
    private int tag =0;
    /**
     * Set to 1 after a successful delete so that the following date reload also requests the
     * selected day again; reset to 0 once that message 2 is sent.
     */
    private int refreshAfterDelete = 0;
    /**
     * True while a list request is held back until the pending day request answers; cleared by the
     * tag 2 branch of onSuccess or by onError.
     */
    private boolean listAfterDay = false;

    /**
     * Selected day as yyyyMMdd, for example 20240305; set by a calendar tap or when a returned
     * date equals today, and sent by message 2.
     */
    private String dataTime ="";

    private int row_id = 0;
    /**
     * Date parts of the entry being parsed in onSuccess, with the leading zero of month and day
     * removed.
     */
    private String year_c = "";
    private String month_c = "";
    private String day_c = "";

    private String time = "";//fbdate


    private String years = "";
    private String months = "";
    private String days = "";

    /**
     * Today's year, month and day, with month and day padded to two digits for comparison.
     */
    private String yearstwo= "";
    private String monthstwo = "";
    private String daystwo = "";


    /**
     * The parsed entry's month and day padded back to two digits, so they can be compared with
     * today.
     */
    private String monthsone = "";
    private String daysone = "";

    /**
     * Set to 1 when any entry's date equals today, so message 2 is sent once after the loop; reset
     * after sending.
     */
    int ifs = 0;

    private CalendarView calendarview;
    private GridView gridView;
    private HorizontalScrollView hs_layout;

    private ListView listView;
    private View view_xian00, view_xian01;
    private LinearLayout layout_list_head;
    private TextView tv_list_empty;

    /**
     * Ends up holding the last presenter assigned in onCreate, the XueXiFkPresenter.
     */
    public BasePresenter presenter;
    private StudentPresenter mUserStudentPresenter;
    private StudentOnePresenter mUserStudentOnePresenter;
    private StudentDeletePresenter mUserStudentDeletePresenter;
    private XueXiFkPresenter mUserXueXiFkPresenter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives posts for the whole
        // life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
        // Each presenter reports to this fragment; which one answered is told apart only by tag.
        presenter = mUserStudentOnePresenter = new StudentOnePresenter();
        mUserStudentOnePresenter.attachView(this);
        presenter = mUserStudentPresenter = new StudentPresenter();
        mUserStudentPresenter.attachView(this);
        presenter = mUserStudentDeletePresenter = new StudentDeletePresenter();
        mUserStudentDeletePresenter.attachView(this);
        presenter = mUserXueXiFkPresenter = new XueXiFkPresenter();
        mUserXueXiFkPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // If inflating or setup throws, the error is only printed, and view may be null or
            // partly wired when it is returned.
            try {
                view = inflater.inflate(R.layout.fragment_xue_xi_one_new, container, false);
                initView();
                registerListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }


        return view;
    }

    public void initView() {

        calendarview = (CalendarView) view.findViewById(R.id.calendarview);
        listView = (ListView) view.findViewById(R.id.listView);
        view_xian00 = view.findViewById(R.id.view_xian00);
        view_xian01 = view.findViewById(R.id.view_xian01);
        layout_list_head = (LinearLayout) view.findViewById(R.id.layout_list_head);
        tv_list_empty = (TextView) view.findViewById(R.id.tv_list_empty);
        view_xian01.setVisibility(View.GONE);
        gridView = (GridView) view.findViewById(R.id.gridview);
        hs_layout = (HorizontalScrollView) view.findViewById(R.id.hs_layout);
        // isNet starts the first load; a failure is printed so that the view is still returned.
        try {
            isNet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否有网络，并弹出提示框
     */

    public boolean isNet() {
        // Views are looked up and listeners set again on every call, including retries from
        // btn_refresh.
        rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        boolean isNet = false;
        if (NetWorkState.netIsEnable(getActivity())) {
            isNet = true;
            rlayout_net.setVisibility(View.GONE);
            isPrepared = true;
            // Starts the chain with message 1. With no network nothing is requested, and the
            // banner with both buttons stays visible.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        } else {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
        }
        return isNet;
    }


    public void setTabIndex(int index) {
    }

    /**
     * Creates the fragment with no arguments; all its state comes from saved data and network
     * replies.
     */
    public static Fragment newInstance() {
        XueXiOneNewFragment syFragment = new XueXiOneNewFragment();
        return syFragment;
    }

    private void registerListeners() {
        calendarview.setClickDataListener(new ClickDataListener() {

            @Override
            public void clickData(String year, String month, String day) {
                // Month and day may arrive as one digit and are padded, so year 2024, month 3, day
                // 5 gives dataTime 20240305, the form message 2 sends.
                if (1 == month.length()){
                    months = "0"+month;
                }else {
                    months = month;
                }
                if (1 == day.length()){
                    days = "0"+day;
                }else {
                    days = day;
                }
                dataTime = year+months+days;

                // Goes through mHandler like every request, so tag is set to 2 before the call is
                // made.
                Message message =new Message();
                message.what=2;
                mHandler.sendMessage(message);



            }
        });

        layout_list_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick filters repeated taps so that only one activity is
                // started.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent =new Intent(getActivity(),XueXiOneNewsActivity.class);
                    startActivity(intent);
                }

            }
        });




    }
    //构建GridView中内容的方法
    private void setGridView(ArrayList<StudentOneResp.Entitis.Rows> rows) {
        //一个item的宽度
        int itemWidth = DensityUtil.dip2px(getActivity(),260);
        //item之间的padding
        int itemPaddingH = DensityUtil.dip2px(getActivity(),5);
        //数据条数
        int size = rows.size();
        //计算GridView组件的宽
        int gridviewWidth = size * (itemWidth + itemPaddingH);
        // Width is the row count times item width plus spacing. With 3 rows and dip2px returning
        // 520 and 10, the grid is 3 × 530 = 1590 px wide. Together with one column per row and
        // NO_STRETCH, this keeps every entry in one horizontal row at exactly the item width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置组件的宽度
        gridView.setLayoutParams(params);
        //列的宽度
        gridView.setColumnWidth(itemWidth);
        //设置其间隔
        gridView.setHorizontalSpacing(itemPaddingH);
        //设置对齐方式
        gridView.setStretchMode(GridView.NO_STRETCH);
        //设置列数
        gridView.setNumColumns(size);
        //加载适配器
        myAdapter = new MyNewAdapter(getActivity(), rows);
        // A new adapter is built for every day reply instead of updating the previous one.
        gridView.setAdapter(myAdapter);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking under a fixed name, started here and ended in onPause, so each
        // visible period is counted.
        MobclickAgent.onPageStart("XueXiOneNewFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XueXiOneNewFragment");
    }

    @Override
    public void onError(String errorMsg, String code) {
        ToastHelper.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
        // A failed date load, or a failed day load that had held back the list, still sends
        // message 5, so the list is requested anyway. Other failures only show the message.
        if (1 == tag || (2 == tag && listAfterDay)) {
            listAfterDay = false;
            Message message = new Message();
            message.what = 5;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(Object response) {

        if (1 ==tag ){
            // Replies of another type are ignored, and then no list request follows.
            if (response instanceof StudentOneResp) {
                StudentOneResp mResponse = (StudentOneResp) response;
                if ("0".equals(mResponse.getSuccess())) {
                    EBLog.i("==", mResponse.getEntities().getRows()
                            .toString());
                    ArrayList<StudentOneResp.Entitis.Rows> list = mResponse.getEntities().getRows();
                    // Empties the shared static mark list before refilling it, so the calendar
                    // shows only the dates in this reply.
                    ScheduleViewGroupResult.Result.clear();
                    EBLog.i("==","list.size()=="+list.size());
                    for (int i=0;i<list.size();i++){
                        // od_fbdate is cut at fixed positions as yyyyMMdd: 20240305 gives year_c
                        // 2024, month_c 3 and day_c 5. A string shorter than six characters makes
                        // substring throw outside the try block.
                        time= list.get(i).getOd_fbdate();
                        year_c = time.substring(0,4);
                        month_c = time.substring(4,6);
                        if ("0".equals(month_c.substring(0,1))){
                            month_c = month_c.substring(1);
                        }
                        day_c = time.substring(6);
                        if ("0".equals(day_c.substring(0,1))){
                            day_c = day_c.substring(1);
                        }
                        EBLog.i("==","year_c=="+year_c+"---month_c"+month_c+"---day_c"+day_c);
                        EBLog.i("==","time=="+year_c+month_c+day_c);
                        try {
                            // Today's date is rebuilt on each pass, and both dates are padded to
                            // yyyyMMdd so they can be compared as strings.
                            Calendar calendar = Calendar.getInstance();
                            yearstwo = calendar.get(Calendar.YEAR) + "";
                           String month = (calendar.get(Calendar.MONTH) + 1) + "";
                            String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                            if (1 == month_c.length()){
                                monthsone = "0"+month_c;
                            }else {
                                monthsone = month_c;
                            }
                            if (1 == day_c.length()){
                                daysone = "0"+day_c;
                            }else {
                                daysone = day_c;
                            }
                            if (1 == month.length()){
                                monthstwo = "0"+month;
                            }else {
                                monthstwo =month;
                            }
                            if (1 == day.length()){
                                daystwo = "0"+day;
                            }else {
                                daystwo = day;
                            }
                            String timeone = year_c+monthsone+daysone;
                            String timetwo = yearstwo+monthstwo+daystwo;
                            // When an entry falls on today, today becomes the selected day, so its
                            // entries are requested after the loop without a tap.
                            if (timeone.equals(timetwo)){
                                dataTime = timetwo;
                                EBLog.i("==","dataTime=1="+dataTime);
                                ifs =1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The mark stores the date without leading zeros, for example 202435 for
                        // 20240305.
                        CalendarView.GroupResult = new ScheduleViewGroupResult();
                        CalendarView.GroupResult.setAll(year_c+month_c+day_c);

                        ScheduleViewGroupResult.Result.add(CalendarView.GroupResult);
                    }
                    // Redraws the calendar through its static adapter so the new marks appear.
                    CalendarView.calV.notifyDataSetChanged();
                    // Only one message 2 is sent for today, even when several entries share that
                    // date, because ifs is checked once after the loop.
                    if (1 ==ifs){
                        EBLog.i("==","dataTime=2="+dataTime);
                        Message message1 = new Message();
                        message1.what = 2;
                        mHandler.sendMessage(message1);
                        ifs =0;
                    }

                    // After a delete, the day in the unchanged dataTime is requested again so the
                    // grid reflects the deletion.
                    if (1 ==refreshAfterDelete){
                        Message message1 = new Message();
                        message1.what = 2;
                        mHandler.sendMessage(message1);
                        refreshAfterDelete = 0;
                    }


                } else {
                    // On a failed reply, the list area is hidden and the empty text is shown
                    // before the list request below.
                    ToastHelper.showToast(getActivity(), mResponse.getMessage(), Toast.LENGTH_SHORT);
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    tv_list_empty.setVisibility(View.VISIBLE);

                }
                // Runs whether or not the date request succeeded, so the list always loads after
                // the calendar. If a message 2 is pending, the list is requested after the day
                // response instead, so tag is not overwritten before that response arrives.
                if (mHandler.hasMessages(2)) {
                    listAfterDay = true;
                } else {
                    Message message1 = new Message();
                    message1.what = 5;
                    mHandler.sendMessage(message1);
                }
            }
        }else if(2 ==tag){
            // Reply for the selected day: a non-empty row list fills the grid; an empty list or a
            // failure hides hs_layout and shows the message.
            if (response instanceof StudentOneResp) {
                StudentOneResp mResponse = (StudentOneResp) response;
                if ("0".equals(mResponse.getSuccess())) {
                    EBLog.i("==", "=="+mResponse.getEntities().getRows()
                            );
                    if ( mResponse.getEntities().getRows().size() !=0 ){
                        hs_layout.setVisibility(View.VISIBLE);
                        setGridView(mResponse.getEntities().getRows());
                    }else {
                        hs_layout.setVisibility(View.GONE);
                        ToastHelper.showToast(getActivity(), mResponse.getMessage(), Toast.LENGTH_SHORT);
                    }



                }else {
                    ToastHelper.showToast(getActivity(), mResponse.getMessage(), Toast.LENGTH_LONG);
                    hs_layout.setVisibility(View.GONE);
                }
                // Sends the list request that the tag 1 branch held back, so tag becomes 5 only
                // after this reply has been handled.
                if (listAfterDay) {
                    listAfterDay = false;
                    Message message1 = new Message();
                    message1.what = 5;
                    mHandler.sendMessage(message1);
                }

            }
        }else if (3 ==tag ){
            // The delete reply is not inspected. A success reloads the calendar marks with message
            // 1, and the flag makes that reload request the selected day again.
            refreshAfterDelete =1;
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }else if (5 == tag){
            // List reply: on success the rows fill the list and the empty text is hidden; on
            // failure the empty text is shown instead.
            if (response instanceof XueXiTwoResp) {
                EBLog.i("tag==","tag==1111111");
                XueXiTwoResp familyResponse = (XueXiTwoResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    initList(familyResponse.getEntities().getRows());
                    listView.setVisibility(View.VISIBLE);

                    tv_list_empty.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    tv_list_empty.setVisibility(View.VISIBLE);
                    ToastHelper.showToast(getActivity(),familyResponse.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        }
    }
    /**
     * Binds the rows to a new XxNewAdapter and sizes the ListView to fit all of them. The click
     * listener reads from this same arrayList, so taps always use the rows of the latest reply.
     */
    private void initList(ArrayList<XueXiTwoResp.Entitis.Rows> arrayList) {
        EBLog.i("==", "rows=="
                + arrayList.toString());
        mListAdapter = new XxNewAdapter(getActivity(), arrayList);
        listView.setAdapter(mListAdapter);

        // The height is computed after the adapter is set because it measures views built by that
        // adapter.
        setListViewHeightBasedOnChildren(mListAdapter);
        mListAdapter.notifyDataSetChanged();
// 设置事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position=="
                        + position);
               String row_state = arrayList.get(position).getType();
                EBLog.i("==", "getFk_jiaozhang()=="
                        + arrayList.get(position).getFk_jiaozhang());
                // Row type "0" opens the plan screen. Any other value, including null, opens the
                // individual screen, which also receives fk_money.
                if ("0".equals(row_state)){
                    Intent intent =new Intent(getActivity(), XueXiTwoPlanActivity.class);
                    intent.putExtra("fk_id",arrayList.get(position).getFk_id());
                    intent.putExtra("fk_laoshi",arrayList.get(position).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang",arrayList.get(position).getFk_jiaozhang());
                    // Appending "" turns the score into a String, so it is sent as a String extra
                    // whatever its type.
                    intent.putExtra("fk_pingfen",arrayList.get(position).getFk_pingfen()+"");
                    intent.putExtra("fk_gsid",arrayList.get(position).getFk_gsid());
                    intent.putExtra("fk_odid",arrayList.get(position).getFk_odid());
                    startActivity(intent);
                }else {
                    Intent intent =new Intent(getActivity(), XueXiTwoPlanIndividualActivity.class);
                    intent.putExtra("fk_id",arrayList.get(position).getFk_id());
                    intent.putExtra("fk_money",arrayList.get(position).getFk_money()+"");
                    intent.putExtra("fk_laoshi",arrayList.get(position).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang",arrayList.get(position).getFk_jiaozhang());
                    intent.putExtra("fk_pingfen",arrayList.get(position).getFk_pingfen()+"");
                    intent.putExtra("fk_gsid",arrayList.get(position).getFk_gsid());
                    intent.putExtra("fk_odid",arrayList.get(position).getFk_odid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 动态设置ListView的高度
     */
    public void setListViewHeightBasedOnChildren(XxNewAdapter listAdapter) {

        // Each row view is built from the adapter, measured with unspecified size, and the heights
        // are summed, plus one divider between each pair of rows. 3 rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304 px. An empty adapter gives 0 because of Math.max.
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }
        // Fixing the height to the full content lets the ListView show every row without scrolling
        // itself.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.invalidate();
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


    /**
     * EventBus calls this for each posted MessageEvent. Only the id XueXiTwoPlanActivity reloads
     * the list through message 5; any other id is ignored.
     */
    public void onEvent(MessageEvent event) {
        if ("XueXiTwoPlanActivity".equals(event.id)) {
            Message message = new Message();
            message.what = 5;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        // btn_refresh reruns the network check and, when online, the whole load chain.
        // btn_refresh_two opens the Wi-Fi settings, and a failure to start them is only printed.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_refresh:
                    isNet();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment. Each case sets tag before calling its presenter, and each request sends the fourth
     * value returned by SaveData.getData.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // The date argument is left empty here, and the rows of this reply become
                        // the calendar marks.
                        mUserStudentOnePresenter.get(SaveData.getData(getActivity())[3].toString(),""
                               );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
               case 2:
                   try {
                       tag = 2;
                       // Same request with dataTime; the reply fills the day grid.
                       mUserStudentOnePresenter.get(SaveData.getData(getActivity())[3].toString(),dataTime
                       );
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                    break;
                case 3:
                    try {
                        tag = 3;
                        // Deletes row_id; a successful reply leads back to message 1.
                        mUserStudentDeletePresenter.put(row_id,SaveData.getData(getActivity())[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        tag = 5;
                        // If SaveData throws, tag is already 5 but no request is sent and nothing
                        // retries it.
                        mUserXueXiFkPresenter.getData(SaveData.getData(getActivity())[3].toString(),"5","-1" );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
