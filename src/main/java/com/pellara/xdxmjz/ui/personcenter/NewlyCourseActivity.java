/*
 * Lets the user pick a subject from one of two tabs and posts the chosen name over EventBus when
 * the next button is pressed. Clicks and the network check send numbered messages to mHandler,
 * which sets the shared tag field and starts one of three presenter requests. onSuccess dispatches
 * on that tag: tag 1 and 2 rebuild the single AutoListView with a new adapter, and tag 3 opens a
 * popup of courses for the second-tab row last clicked. tag must be set before a request goes out,
 * because responses are routed by it rather than by which presenter answered. The static
 * consumeList holds one selection flag per popup row.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.CoursePopGroupAdapter;
import com.pellara.xdxmjz.adapter.NewlyCourseAdapter;
import com.pellara.xdxmjz.adapter.NewlyCourseTwosAdapter;
import com.pellara.xdxmjz.bean.home.NewlyCourseNoResp;
import com.pellara.xdxmjz.bean.home.NewlyCourseResp;
import com.pellara.xdxmjz.bean.home.NewlyCourseTwosResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseNoPresenter;
import com.pellara.xdxmjz.biz.personcenter.NewlyCoursePresenter;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseTwosAdapterPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewlyCourseActivity extends BaseActivity implements IUserFamilyView {



    /**
     * Page size handed to listView.setPageSize by both initList and initListTwo.
     */
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;

    public boolean isfresh = false;
    public boolean isfreshListView = false;

    private TextView tv_selected;
    private TextView tv_selected_toast;
    private LinearLayout layout_toast;

    private TextView tv_major, tv_no_major;
    private View view_xian01, view_xian02;


    private AutoListView listView;

    private NewlyCourseAdapter mAdapter;

    private NewlyCoursePresenter mUserNewlyCoursePresenter;

    private NewlyCourseNoPresenter mUserNewlyCoursePresenterTwo;

    private NewlyCourseTwosAdapterPresenter mUserNewlyCourseTwosAdapterPresenter;

    private DialogView dialogView;

    private LinearLayout layout_major, layout_no_major;

    private int countTwo = 8;
    private int pageTwo = 1;
    private int currentPageTwo = 1;

    public boolean isfreshTwo = false;
    public boolean isfreshListViewTwo = false;

    private Button btn_next;


    private NewlyCourseTwosAdapter mAdapterTwo;

    private ListView lv_group;


    private int heightScreen;
    private int widthScreen;

    private PopupWindow popupWindow;


    private CoursePopGroupAdapter groupAdapterEducation;


    /**
     * Static, so it outlives any one activity instance; it holds one PersonalSexResp per popup
     * row, with isf 1 marking the chosen row and 0 the others.
     */
    public static ArrayList<PersonalSexResp> consumeList = new ArrayList<PersonalSexResp>();

    /**
     * Scratch reference, reassigned for each entry appended to consumeList.
     */
    public PersonalSexResp courseResp;

    /**
     * Position of the last clicked second-tab row, compared against the next click to decide
     * whether consumeList is emptied.
     */
    private int listTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_newly_course);
        super.onCreate(savedInstanceState);

        // presenter is assigned three times, so after onCreate it refers to the
        // NewlyCourseTwosAdapterPresenter; all three presenters are attached to this view.
        presenter = mUserNewlyCoursePresenter = new NewlyCoursePresenter();
        mUserNewlyCoursePresenter.attachView(this);


        presenter = mUserNewlyCoursePresenterTwo = new NewlyCourseNoPresenter();
        mUserNewlyCoursePresenterTwo.attachView(this);

        presenter = mUserNewlyCourseTwosAdapterPresenter = new NewlyCourseTwosAdapterPresenter();
        mUserNewlyCourseTwosAdapterPresenter.attachView(this);


    }

    @Override
    public void initViews() {

        dialogView = new DialogView(this);
        // The screen size is stored so the popup in showWindow can be sized to fill the screen.
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;

        tv_selected = (TextView) findViewById(R.id.tv_selected);
        tv_selected_toast = (TextView) findViewById(R.id.tv_selected_toast);
        layout_toast = (LinearLayout) findViewById(R.id.layout_toast);

        btn_next = (Button) findViewById(R.id.btn_next);
        tv_major = (TextView) findViewById(R.id.tv_major);
        tv_no_major = (TextView) findViewById(R.id.tv_no_major);

        layout_major = (LinearLayout) findViewById(R.id.layout_major);
        layout_no_major = (LinearLayout) findViewById(R.id.layout_no_major);

        view_xian01 = findViewById(R.id.view_xian01);
        view_xian02 = findViewById(R.id.view_xian02);

        listView = (AutoListView) findViewById(R.id.listView);

        // When the network is available this queues message 1, which loads the first tab.
        isNet();

    }


    /**
     * Binds the offline panel and its two buttons, then either shows the panel with a toast and
     * returns false, or hides it and queues message 1 and returns true. btn_refresh calls it
     * again, so a retry both rechecks the network and reloads the first tab.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) this.findViewById(R.id.rlayout_network);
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
            // Requests go through mHandler so that tag is set right before each presenter call, in
            // one place.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }

    }


    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        layout_major.setOnClickListener(this);
        layout_no_major.setOnClickListener(this);


    }

    @Override
    public void initData() {


    }


    @Override
    public void onClick(final View v) {
        // A rapid repeat click skips the whole body, including super.onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;

                case R.id.btn_next:

                    // tv_selected stays empty until a row or popup item is chosen, so an empty
                    // value blocks the event; this early return also skips super.onClick.
                    if ("".equals(tv_selected.getText())) {
                        showToast("请选择一个科目!");
                        return;
                    }

                    // The event carries this activity's name as its source and the chosen subject
                    // text, and the screen closes right after.
                    EventBus.getDefault().post(new MessageEvent("NewlyCourseActivity", tv_selected.getText().toString()));
                    finish();

                    break;

                // Switching tabs reloads that tab from the server every time and moves the
                // highlight to it.
                case R.id.layout_major:
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    setColor(1);
                    break;

                case R.id.layout_no_major:
                    Message message2 = new Message();
                    message2.what = 2;
                    mHandler.sendMessage(message2);
                    setColor(2);

                    break;

                // Opens the system Wi-Fi settings; an exception, for example when no activity
                // handles the intent, is printed and ignored.
                case R.id.btn_refresh_two:
                    try {

                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_WIFI_SETTINGS);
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
            // Runs after the switch for every handled id, so the base class also sees clicks such
            // as ll_back.
            super.onClick(v);

        }
    }


    /**
     * Type 1 colours the first tab with hong and shows its underline view_xian01; any other value
     * gives the same treatment to the second tab.
     */
    private void setColor(int type) {
        if (1 == type) {

            tv_major.setTextColor(getResources().getColor(R.color.hong));
            view_xian01.setVisibility(View.VISIBLE);

            tv_no_major.setTextColor(getResources().getColor(R.color.hei01));
            view_xian02.setVisibility(View.INVISIBLE);

        } else {

            tv_major.setTextColor(getResources().getColor(R.color.hei01));
            view_xian01.setVisibility(View.INVISIBLE);

            tv_no_major.setTextColor(getResources().getColor(R.color.hong));
            view_xian02.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("新增科目");

    }

    @Override
    public void onError(String errorMsg, String code) {

    }


    /**
     * Set in mHandler just before each request. If a response arrives whose type does not match it
     * (say tag is 2 but a NewlyCourseResp comes back), the instanceof check fails and the response
     * is dropped.
     */
    private int tag = 1;  //  1 有专业标记  2 无专业标记 3 查选课程


    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);


        // A success value of "0" means the rows are usable; any other value shows the server
        // message instead.
        if (1 == tag) {

            if (response instanceof NewlyCourseResp) {
                EBLog.i("tag==", "tag==1111111");
                NewlyCourseResp familyResponse = (NewlyCourseResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("tag==", "tag==1111111");
                    initList(familyResponse.getEntities().getRows());
                } else {
                    EBLog.i("tag==", "tag==22222222");
                    showToast(familyResponse.getMessage());
                }

            }


        } else if (2 == tag) {
            if (response instanceof NewlyCourseNoResp) {
                NewlyCourseNoResp familyResponse = (NewlyCourseNoResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    initListTwo(familyResponse.getEntities().getRows());
                } else {
                    showToast(familyResponse.getMessage());
                }

            }


        } else if (3 == tag) {
            if (response instanceof NewlyCourseTwosResp) {
                NewlyCourseTwosResp familyResponse = (NewlyCourseTwosResp) response;
                if ("0".equals(familyResponse.getSuccess())) {

                    // Empties the list object the previous popup adapter was built on, then
                    // replaces the field with the new rows.
                    list_course.clear();
                    list_course = familyResponse.getEntities().getRows();

                    showWindow(layout_major, list_course);

                } else {
                    showToast(familyResponse.getMessage());
                }

            }


        }


    }

    /**
     * Message what 1, 2 and 3 map to tag values and presenters. An exception from getData is
     * printed and swallowed, and tag keeps its new value.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:

                    try {
                        tag = 1;
                        mUserNewlyCoursePresenter.getData();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;


                case 2:

                    try {
                        tag = 2;
                        mUserNewlyCoursePresenterTwo.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;


                case 3:

                    try {
                        tag = 3;
                        // Uses the sub_ids stored by the last successful second-tab row click.
                        mUserNewlyCourseTwosAdapterPresenter.getData(sub_ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;


                default:
                    break;
            }
        }
    };


    /**
     * Each load builds a new adapter and registers new listeners, which capture this rows list.
     */
    private void initList(final ArrayList<NewlyCourseResp.Entitis.Rows> rows) {
        EBLog.i("==", "rows==" + rows.toString());


        listView.setPageSize(count);
        mAdapter = new NewlyCourseAdapter(NewlyCourseActivity.this, rows);

        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //下拉刷新
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {

                    // 开始刷新
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                    // The refresh indicator is closed as soon as the message is queued, before any
                    // data returns; the reply replaces the adapter through initList.
                    listView.onRefreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        //上拉加载
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {

                try {
                    showToast("上拉加载");
                    // Load-more only shows a toast and closes the footer; no further page is
                    // requested.
                    listView.onLoadComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position==" + position);

                String nameString = "";

                try {
                    // The click position is shifted down by one before indexing, so position 3
                    // selects rows.get(2). Position 0 throws inside the try, leaving nameString
                    // empty, so tv_selected is cleared and btn_next will refuse.
                    nameString = rows.get(position - 1).getSub_name();

                    EBLog.i("==", "nameString==" + nameString);
                    // Unchecking every row before checking the clicked one keeps at most one row
                    // checked.
                    for (NewlyCourseResp.Entitis.Rows rows1 : rows) {

                        rows1.setChecked(false);
                    }

                    rows.get(position - 1).setChecked(true);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();

                tv_selected_toast.setText("");
                tv_selected.setText(nameString);


            }
        });
    }

    /**
     * Works like initList for the second tab: pull-to-refresh queues message 2, and a row click
     * requests that row's courses.
     */
    private void initListTwo(final ArrayList<NewlyCourseNoResp.Entitis.Rows> rows) {

        listView.setPageSize(count);
        mAdapterTwo = new NewlyCourseTwosAdapter(NewlyCourseActivity.this, rows);

        listView.setAdapter(mAdapterTwo);
        mAdapterTwo.notifyDataSetChanged();

        //下拉刷新
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {


                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);

                    listView.onRefreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        //上拉加载
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {

                try {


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


                try {
                    // Uses the same offset of one. If the lookup fails, no request is sent.
                    sub_ids = rows.get(position - 1).getSub_ids();
                    //当ListView更换item时，清空接受集合
                    if (position != listTag) {
                        consumeList.clear();
                    }
                    // Stored only after sub_ids was read without error.
                    listTag = position;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Reached only when sub_ids was set, because a failed lookup returns earlier.
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);

            }
        });
    }


    /**
     * Argument for the course request sent on message 3.
     */
    private String sub_ids = "";

    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;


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


    private View view;


    /**
     * The popup and its inflated list are created once and reused on later calls. Each call adds
     * groupsTwo.size() entries with isf 0 to consumeList, so the adapter starts with no row
     * marked.
     */
    private void showWindow(View parent, final ArrayList<NewlyCourseTwosResp.Entitis.Rows> groupsTwo) {

        if (popupWindow == null) {

            EBLog.i("11111", "111111111111111111111");
            view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_lisi_retsonal, null);
            //找到listView
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            popupWindow = new PopupWindow(view, widthScreen, heightScreen);
        }

        EBLog.i("11111", "2222222222222222");
        EBLog.i("11111", " groupsTwo.size()==" + groupsTwo.size());
        for (int i = 0; i < groupsTwo.size(); i++) {

            courseResp = new PersonalSexResp();
            courseResp.setIsf(0);
            consumeList.add(courseResp);

        }
        //设定Adapter
        groupAdapterEducation = new CoursePopGroupAdapter(NewlyCourseActivity.this, groupsTwo);
        lv_group.setAdapter(groupAdapterEducation);
        groupAdapterEducation.notifyDataSetChanged();


        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches and the back key can dismiss the popup
        // on platform versions that need one for this.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                EBLog.i("11111", "getSub_jects==" + groupsTwo.get(position).getSub_jects());

                // Rebuilds consumeList with exactly one flag set. With 4 rows and position 2 the
                // flags become 0, 0, 1, 0.
                consumeList.clear();

                for (int i = 0; i < groupsTwo.size(); i++) {
                    if (i == position) {
                        courseResp = new PersonalSexResp();
                        courseResp.setIsf(1);
                        consumeList.add(courseResp);
                    } else {
                        courseResp = new PersonalSexResp();
                        courseResp.setIsf(0);
                        consumeList.add(courseResp);
                    }
                }


                EBLog.i("position111==", position + "");
                EBLog.i("groupsTwo.get(position).setIsf(1)==", "" + groupsTwo.get(position).getIsf());
                //设置页面 值


                String name = groupsTwo.get(position).getSub_jects();
                String suject_id = groupsTwo.get(position).getSub_id() + "";

                // Clears the hint text and shows the chosen course name, which btn_next later
                // posts.
                tv_selected_toast.setText("");
                tv_selected.setText(name);


                //使Adapter通知iew更新数据项  
                groupAdapterEducation.update(groupsTwo);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    EBLog.i("11111", "444444444444444444");
                }
            }
        });
    }

    /**
     * Holds the rows from the latest course request and is replaced in onSuccess each time tag 3
     * succeeds.
     */
    private ArrayList<NewlyCourseTwosResp.Entitis.Rows> list_course = new ArrayList<NewlyCourseTwosResp.Entitis.Rows>();
}
