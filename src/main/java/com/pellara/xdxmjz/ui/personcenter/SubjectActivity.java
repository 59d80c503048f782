/*
 * Shows a list of course rows fetched by a screen presenter and lets the user narrow it by sort
 * order, grade and further criteria. Every change to a criterion posts message 2 to mHandler,
 * which sends the current filter fields to getData; the reply reaches onSuccess, which rebuilds
 * the list or shows the blank layout. Sort options appear in one popup and grades in a second
 * popup with three grids. Both option lists are built on first open and then reused, so selection
 * marks persist. Other criteria arrive as MessageEvents that overwrite fields and refetch, while
 * setClickables locks the other tabs during a popup and setPicOne swaps the tab arrows.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.PopNianJiAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopGroupTwoAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupAdapter;
import com.pellara.xdxmjz.adapter.SubjectAdapter;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.SubjectResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SubjectPresenter;
import com.pellara.xdxmjz.biz.personcenter.SubjectScreenPresenter;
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

/**
 * 学科首页
 */
public class SubjectActivity extends BaseActivity implements IUserFamilyView {

    /**
     * Receives a new adapter on every successful response in initList, where its page size and its
     * refresh, load and item-click listeners are also set again.
     */
    private AutoListView listView;
    /**
     * Passed only to listView.setPageSize; the request sent from mHandler carries page but not
     * this count.
     */
    private int count = 8;
    /**
     * Sent as a string as the last argument of getData. Nothing in this class assigns it after
     * start, so each request asks for page "1".
     */
    private int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;


    /**
     * Replaced rather than appended to on each response, so the list always shows exactly the rows
     * of the latest reply.
     */
    private SubjectAdapter mAdapter;
    private DialogView dialogView;

    /**
     * Shown in place of the list when the reply is not a success or its total is "0".
     */
    private RelativeLayout rlayout_blank;

    /**
     * Both presenters are attached to this view, but only the screen presenter's getData is ever
     * called from here.
     */
    private SubjectPresenter mUserSubjectPresenter;
    private SubjectScreenPresenter mUserSubjectScreenPresenter;

    /**
     * Set to 1 when the sort tab opens and to 2 whenever message 2 is handled. The popup dismiss
     * paths reset an arrow only while it is 1.
     */
    private int tag = 1;
    /**
     * Only getKong writes this, and only ever to 1; it never returns to 0 within this class.
     */
    private int ifKong = 0;

    /**
     * List inside the sort popup, found once when popupWindow is first created.
     */
    private ListView lv_group;// 排序listview

    private RersonalPopGroupTwoAdapter groupAdapterEducation;
    private RersonalPopSexGroupAdapter groupAdapterSex;
    /**
     * Scratch reference while building option lists; each option is a new object, so no two list
     * entries share an instance.
     */
    private PersonalSexResp respTwo;
    /**
     * Full-size backdrops of the two popups; tapping one dismisses its popup because neither popup
     * closes on outside touch.
     */
    private LinearLayout layout_pop, layout_pop_two;
    /**
     * Created on first showWindow and reused afterwards; opening the grade tab dismisses it so
     * only one popup shows at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Created on first showWindowTwo and reused; opening the sort tab dismisses it.
     */
    private PopupWindow popupWindowTwo;
    /**
     * Screen size comes from EBApplication.metrics; together with statusBarHeight it sizes and
     * offsets the sort popup.
     */
    private int heightScreen;
    private int widthScreen;
    private int statusBarHeight;
    private View view;
    private LinearLayout layout_sort, layout_grade, layout_screen;
    private TextView tv_sort, tv_grade, tv_screen;
    private ImageView iv_sort, iv_grade, iv_screen;


    /**
     * Starts at "0" and changes only when an item is picked in the sort popup; it is the first
     * argument of every request.
     */
    private String remark = "0";//排序：2 好评，1 课时，0 价格最高，3 价格最低
    private String new_money = "";
    /**
     * Holds the display name of the picked grade, not an id, and goes to the request as the third
     * argument.
     */
    private String new_grade = "";
    /**
     * Set from the "new_name" intent extra in initViews, which gives null if the extra is absent,
     * and later from "subject" events.
     */
    private String new_course = "";
    /**
     * Sex is the only field set by events that goes into the request; school, campus, major and
     * skdate go only to ScreenActivity as extras.
     */
    private String sex = "";
    private String school = "";
    private String campus = "";
    private String major = "";
    private String skdate = "";

    /**
     * Built on the thread constructing the activity, so handleMessage runs on that thread's
     * looper. Because sendMessage only queues, every request starts after the calling callback has
     * returned.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Message 2 is the single trigger for loading data; isNet, pull-to-refresh, popup
                // picks and events all send it.
                case 2:
                    try {
                        tag = 2;
                        // Argument order is remark, a blank, new_grade, new_course, sex, three
                        // blanks, then page. An exception here is only printed, leaving the
                        // current list unchanged and the user uninformed.
                        mUserSubjectScreenPresenter.getData(remark, "", new_grade, new_course, sex, "", "", "", page + "");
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
        // The layout is set before super.onCreate so the findViewById lookups in initViews find
        // their views whenever they run.
        setContentView(R.layout.activity_subject);
        super.onCreate(savedInstanceState);

        // Each chained assignment also stores the presenter in the inherited presenter field; the
        // second overwrites the first, leaving the screen presenter there.
        presenter = mUserSubjectPresenter = new SubjectPresenter();
        mUserSubjectPresenter.attachView(this);

        // If initViews runs during super.onCreate, the request it queues is handled only after
        // onCreate returns, when both presenters are already attached.
        presenter = mUserSubjectScreenPresenter = new SubjectScreenPresenter();
        mUserSubjectScreenPresenter.attachView(this);
    }

    @Override
    public void initViews() {

        dialogView = new DialogView(this);
        listView = (AutoListView) findViewById(R.id.listView);
        rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);

        layout_sort = (LinearLayout) findViewById(R.id.layout_sort);
        layout_grade = (LinearLayout) findViewById(R.id.layout_grade);
        layout_screen = (LinearLayout) findViewById(R.id.layout_screen);

        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_screen = (TextView) findViewById(R.id.tv_screen);

        iv_sort = (ImageView) findViewById(R.id.iv_sort);
        iv_grade = (ImageView) findViewById(R.id.iv_grade);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);

        // Also becomes the title text in setHeader. A null here makes getKong count it as set,
        // since "".equals(null) is false.
        new_course = getIntent().getStringExtra("new_name");
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Top edge of the visible frame, used as the status bar height when sizing the sort popup
        // and offsetting its drop-down.
        statusBarHeight = frame.top;//状态栏高度

        // Queues the first load, or only shows a toast when there is no network.
        isNet();
    }

    // 检测网络是否连接，已连接则请求数据
    public boolean isNet() {
        // The result reports only the network state; the data itself arrives later through
        // onSuccess or onError. Every caller here ignores it.
        boolean netState = true;
        if (!NetWorkState.netIsEnable(this)) {
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            netState = false;
        } else {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
        return netState;
    }

    @Override
    public void initListeners() {
        // Only the three tabs are registered here; while a popup is open setClickables disables
        // the tabs other than its own.
        layout_sort.setOnClickListener(this);
        layout_grade.setOnClickListener(this);
        layout_screen.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is dropped entirely, including the call to super.onClick at the
        // end.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Message message = new Message();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the system Wi-Fi settings; if no activity can handle the intent, the exception
            // is printed and the screen stays as it is.
            case R.id.btn_refresh_two:
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Re-checks the network and, if connected, queues a fresh request.
            case R.id.btn_refresh:
                isNet();
                break;
            case R.id.layout_sort:
                // Closes the grade popup first so the two popups never overlap.
                if (popupWindowTwo != null) {
                    popupWindowTwo.dismiss();
                }
                // Marks the sort popup as the open one, so its dismiss handlers restore the sort
                // arrow.
                tag = 1;
                EBLog.i("==", " a==" + sortListReady);
                // The four options are built only on the first open, all with isf 0 meaning not
                // selected; sortListReady is set on the last one. Later opens reuse the list with
                // whatever isf marks the last pick left.
                if (sortListReady == 0) {
                    EBLog.i("==", "11111111111111111==" + list_education.toString());
                    list_education.clear();
                    // Each i matches exactly one branch, so the loop appends the options in
                    // display order: 好评, 已授课时, 价格最高, 价格最低.
                    for (int i = 0; i < 4; i++) {

                        if (i == 0) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("好评");  //1 好评  2.课时 3高价格 4低价格
                            respTwo.setObjId(1);
                            respTwo.setIsf(0);
                            list_education.add(respTwo);
                        }
                        if (1 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("已授课时");
                            respTwo.setObjId(2);
                            respTwo.setIsf(0);
                            list_education.add(respTwo);
                        }
                        if (2 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("价格最高");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education.add(respTwo);
                        }
                        if (3 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("价格最低");
                            respTwo.setObjId(4);
                            respTwo.setIsf(0);
                            list_education.add(respTwo);
                            sortListReady = 1;
                        }
                        EBLog.i("==", "222222222==" + list_education.toString());
                    }
                    EBLog.i("==", "list_education==" + list_education.toString());
                    // Leaves only the sort tab clickable while its popup is shown; picking an item
                    // or tapping the backdrop calls setClickables(4) to restore all three.
                    setClickables(1);
                    showWindow(layout_sort, list_education);
                } else {
                    setClickables(1);
                    showWindow(layout_sort, list_education);
                }
                // Switches the sort arrow to its open icon; setPicOne(1) on dismiss switches it
                // back.
                setPicOne(0);
                break;
            case R.id.layout_grade:
                // Closes the sort popup so only the grade popup shows.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Fills three lists on the first open only: six primary grades, three junior and
                // three senior. gradeListReady is set with the last senior item, so later opens
                // keep earlier marks.
                if (gradeListReady == 0) {
                    list_education1.clear();
                    list_education2.clear();
                    list_education3.clear();

                    // Picks in the grade grids send the item name as new_grade; objId is not read
                    // anywhere in this class.
                    for (int i = 0; i < 6; i++) {//年级6年级
                        if (i == 0) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("一年级");
                            respTwo.setObjId(1);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                        if (1 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("二年级");
                            respTwo.setObjId(2);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                        if (2 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("三年级");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                        if (3 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("四年级");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                        if (4 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("五年级");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                        if (5 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("六年级");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education1.add(respTwo);
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("初一");
                            respTwo.setObjId(1);
                            respTwo.setIsf(0);
                            list_education2.add(respTwo);
                        }
                        if (1 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("初二");
                            respTwo.setObjId(2);
                            respTwo.setIsf(0);
                            list_education2.add(respTwo);
                        }
                        if (2 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("初三");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education2.add(respTwo);
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("高一");
                            respTwo.setObjId(1);
                            respTwo.setIsf(0);
                            list_education3.add(respTwo);
                        }
                        if (1 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("高二");
                            respTwo.setObjId(2);
                            respTwo.setIsf(0);
                            list_education3.add(respTwo);
                        }
                        if (2 == i) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("高三");
                            respTwo.setObjId(3);
                            respTwo.setIsf(0);
                            list_education3.add(respTwo);
                            gradeListReady = 1;
                        }
                    }
                    EBLog.i("==", "list_education1==" + list_education1.toString());
                    EBLog.i("==", "list_education2==" + list_education2.toString());
                    EBLog.i("==", "list_education3==" + list_education3.toString());
                    // Only the grade tab stays clickable while the grade popup is open.
                    setClickables(2);
                    showWindowTwo(layout_grade, list_education1, list_education2, list_education3);
                } else {
                    setClickables(2);
                    showWindowTwo(layout_grade, list_education1, list_education2, list_education3);
                }
                setPicOne(2);
                break;
            case R.id.layout_screen:
                // Passes the current title and criteria as extras. onEventMainThread is where
                // events with ids such as "sex" or "school" overwrite these same fields.
                Intent intentScreen = new Intent(SubjectActivity.this, ScreenActivity.class);
                intentScreen.putExtra("new_name", title.getText().toString());
                intentScreen.putExtra("sex", sex);
                intentScreen.putExtra("school", school);
                intentScreen.putExtra("campus", campus);
                intentScreen.putExtra("major", major);
                intentScreen.putExtra("skdate", skdate);
                startActivity(intentScreen);
                // The screen arrow shows open until the next event, whose handler calls
                // setPicOne(5).
                setPicOne(4);
                break;
        }

        // Runs after the switch for every id, including those handled above.
        super.onClick(v);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Each known id overwrites one field only when obj is non-null. For example, event id
        // "sex" with obj "1" sets sex to "1", and the request queued below sends it. The "lessons"
        // id maps to skdate.
        if ("subject".equals(event.id) && event.obj != null) {
            new_course = event.obj;
            EBLog.i("==", "new_course==" + new_course);
        }
        if ("sex".equals(event.id) && event.obj != null) {
            sex = event.obj;
            EBLog.i("==", "sex==" + sex);
        }
        if ("lessons".equals(event.id) && event.obj != null) {
            skdate = event.obj;
            EBLog.i("==", "skdate==" + skdate);
        }
        if ("school".equals(event.id) && event.obj != null) {
            school = event.obj;
            EBLog.i("==", "school==" + school);
        }
        if ("campus".equals(event.id) && event.obj != null) {
            campus = event.obj;
            EBLog.i("==", "campus==" + campus);
        }
        if ("major".equals(event.id) && event.obj != null) {
            major = event.obj;
            EBLog.i("==", "major==" + major);
        }

        // Changes only the title text; new_course, which the request uses, keeps its value unless
        // a "subject" event sets it.
        if ("NewlyCourseActivity".equals(event.id) && event.obj != null) {
            title.setText(event.obj);
            EBLog.i("event.obj=1=", event.obj);
        }
        // Every event queues a refetch and resets the screen arrow, whatever its id and even when
        // obj is null.
        Message message = new Message();
        message.what = 2;
        mHandler.sendMessage(message);
        setPicOne(5);
        super.onEventMainThread(event);
    }

    /**
     * Even codes show a tab's open icon and odd codes its closed icon: 0 and 1 for sort, 2 and 3
     * for grade, 4 and 5 for screen. Other values change nothing.
     */
    private void setPicOne(int i) {
        if (i == 0) {
            setPic(1, tv_sort, iv_sort);
        } else if (1 == i) {
            setPic(0, tv_sort, iv_sort);
        } else if (2 == i) {
            setPic(1, tv_grade, iv_grade);
        } else if (3 == i) {
            setPic(0, tv_grade, iv_grade);
        } else if (4 == i) {
            setPic(1, tv_screen, iv_screen);
        } else if (5 == i) {
            setPic(0, tv_screen, iv_screen);
        }
    }

    /**
     * i equal to 0 selects kebiao_jian_tou_2 and any other value kebiao_jian_tou_1.
     */
    private void setPic(int i, TextView tv_name, ImageView imageView) {
        if (i == 0) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // Runs after the base header setup so the title shows the course name, which may be null
        // if the intent had no "new_name".
        title.setText(new_course);
    }

    /**
     * An error leaves the list, the blank view and the loading state exactly as this class last
     * set them.
     */
    @Override
    public void onError(String result, String code) {

    }

    /**
     * Only SubjectResp results are handled; any other object is ignored.
     */
    @Override
    public void onSuccess(Object result) {
        EBLog.i("tag==", "tag==" + tag);
        if (result instanceof SubjectResp) {// 机构老师列表
            final SubjectResp resp = (SubjectResp) result;
            // Success is the string "0"; otherwise the list is hidden, the blank layout shown and
            // the server's message toasted.
            if ("0".equals(resp.getSuccess())) {
                initList(resp.getEntities().getRows());
                listView.setVisibility(View.VISIBLE);

                // Total is compared as a string, so a total of "0" shows the blank layout even
                // though the adapter was already replaced with the empty rows.
                if ("0".equals(resp.getEntities().getTotal())) {
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    rlayout_blank.setVisibility(View.GONE);
                }
            } else {
                listView.setVisibility(View.GONE);
                rlayout_blank.setVisibility(View.VISIBLE);
                showToast(resp.getMessage());
            }
        }
    }

    /**
     * Called on every successful reply; it replaces the adapter and re-registers all listeners so
     * they capture the rows of the latest reply.
     */
    private void initList(final ArrayList<SubjectResp.Entitis.Rows> rows) {

        EBLog.i("==", "rows==" + rows.toString());

        listView.setPageSize(count);
        mAdapter = new SubjectAdapter(SubjectActivity.this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Pull-to-refresh queues a request and ends the refresh animation at once, before the
        // reply arrives.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                EBLog.i("==", "position==" + position);
                Intent intent = new Intent(SubjectActivity.this, TeacherInfoActivity.class);
                // Positions are shifted by one before indexing rows, so position 1 opens the
                // teacher with the thid of rows.get(0).
                intent.putExtra("gs_id", rows.get(position - 1).getThid());

                // Element 3 of SaveData.getData sets the ifs extra: null sends "3", any other
                // value sends "1".
                if (SaveData.getData(SubjectActivity.this)[3] == null) {
                    intent.putExtra("ifs", "3");
                } else {
                    intent.putExtra("ifs", "1");
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Sets ifKong to 1 if any filter field differs from ""; a null field counts as set, because
     * "".equals(null) is false.
     */
    private void  getKong(){
        if(!"".equals(new_money)){
            ifKong=1;
        }
        if(!"".equals(new_grade)){
            ifKong=1;
        }
        if(!"".equals(new_course)){
            ifKong=1;
        }
        if(!"".equals(sex)){
            ifKong=1;
        }
        if(!"".equals(school)){
            ifKong=1;
        }
        if(!"".equals(campus)){
            ifKong=1;
        }
        if(!"".equals(major)){
            ifKong=1;
        }
        if(!"".equals(skdate)){
            ifKong=1;
        }

    }

    /**
     * Both flags go from 0 to 1 once, when their lists are first built, and are never reset during
     * this activity's life.
     */
    private int sortListReady = 0;//排序列表是否已生成
    private int gradeListReady = 0;//年级列表是否已生成
    private int flagC = 0;
    private int flagD = 0;
    private int flagE = 0;
    private int flagF = 0;
    /**
     * Sort options, shown by showWindow; the isf field on each entry records which one is
     * selected.
     */
    private ArrayList<PersonalSexResp> list_education = new ArrayList<>();
    /**
     * Grade lists for gridView1, gridView2 and gridView3 in the grade popup; setBackground keeps
     * at most one marked item across all three.
     */
    private ArrayList<PersonalSexResp> list_education1 = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_education2 = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_education3 = new ArrayList<>();

    /**
     * Creates the popup and finds its views only on the first call; later calls only rebind a
     * fresh adapter over the same list and show it again.
     */
    private void showWindow(View parent, final ArrayList<PersonalSexResp> groupsTwo) {

        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_screen, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            // Height is the screen height minus the sort tab, the title and the status bar; for
            // example 1920 - 120 - 150 - 60 = 1590 pixels.
            popupWindow = new PopupWindow(view, widthScreen, heightScreen - layout_sort.getHeight() - title.getHeight() - statusBarHeight);

            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            layout_pop = (LinearLayout) view.findViewById(R.id.layout_pop);
        }

        // A new adapter over the same list, so isf marks from an earlier pick show on reopening.
        groupAdapterEducation = new RersonalPopGroupTwoAdapter(SubjectActivity.this, groupsTwo);
        lv_group.setAdapter(groupAdapterEducation);
        groupAdapterEducation.notifyDataSetChanged();

        // The popup neither takes focus nor closes on outside touch, so the backdrop tap and item
        // picks below are the only ways to dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The vertical offset equals the same heights subtracted from the popup size above.
        EBApplication.showAsDropDown(popupWindow, layout_sort, 0, title.getHeight() + layout_sort.getHeight() + statusBarHeight);
        // Set again on each show; it dismisses the popup, re-enables all tabs and resets the sort
        // arrow while tag is 1.
        layout_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    setClickables(4);
                    if (1 == tag) {
                        setPicOne(1);
                    }
                }
            }
        });
        // A pick marks only the chosen entry. For example, index 3 gives isf values 0, 0, 0, 1 and
        // remark "3".
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EBLog.i("11111", "3333333333333");
                EBLog.i("11111", "groupsTwo==" + groupsTwo.get(i).getObjName());
                for (int k = 0; k < groupsTwo.size(); k++) {
                    if (k == i) {
                        groupsTwo.get(i).setIsf(1);
                    } else {
                        groupsTwo.get(k).setIsf(0);
                    }
                }

                tv_sort.setText(groupsTwo.get(i).getObjName());
                // Each name maps to remark: 好评 gives "2", 已授课时 gives "1", 价格最高 gives "0" and
                // 价格最低 gives "3". The match is on display text, so renaming an item needs the same
                // change where the list is built under layout_sort.
                if("好评".equals(groupsTwo.get(i).getObjName())){
                    remark="2";
                }else  if("已授课时".equals(groupsTwo.get(i).getObjName())){
                    remark="1";
                }else  if("价格最高".equals(groupsTwo.get(i).getObjName())){
                    remark="0";
                }else  if("价格最低".equals(groupsTwo.get(i).getObjName())){
                    remark="3";
                }

                groupAdapterEducation.update(groupsTwo);
                Message message = new Message();
                message.what = 2;
                // Only queued, so tag is still 1 at the check below; the handler sets it to 2
                // later when it runs.
                mHandler.sendMessage(message);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                    setClickables(4);
                    EBLog.i("11111", "444444444444444444");
                    if (1 == tag) {
                        setPicOne(1);
                    }
                }
            }
        });
    }

    private PopNianJiAdapter popAdapter;
    private PopNianJiAdapter popAdapter2;
    private PopNianJiAdapter popAdapter3;
    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;

    /**
     * Uses the three grade lists for gridView1 to gridView3. The grids and backdrop are found once
     * and rebound with new adapters on each call.
     */
    private void showWindowTwo(View parent, final ArrayList<PersonalSexResp> groupsTwo,
                               final ArrayList<PersonalSexResp> groupsTwo2, final ArrayList<PersonalSexResp> groupsTwo3) {

        if (popupWindowTwo == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_nianji_two, null);
            popupWindowTwo = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            // Sized to the full screen and dropped below layout_sort with no offset, unlike the
            // sort popup.
            popupWindowTwo = new PopupWindow(view, widthScreen, heightScreen);

            gridView1 = (GridView) view.findViewById(R.id.gridView1);
            gridView2 = (GridView) view.findViewById(R.id.gridView2);
            gridView3 = (GridView) view.findViewById(R.id.gridView3);

            layout_pop_two = (LinearLayout) view.findViewById(R.id.layout_pop_two);
        }
        // Fresh adapters over the shared lists, so earlier marks reappear and setBackground has
        // adapters to update.
        popAdapter = new PopNianJiAdapter(SubjectActivity.this, groupsTwo);
        gridView1.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();

        popAdapter2 = new PopNianJiAdapter(SubjectActivity.this, groupsTwo2);
        gridView2.setAdapter(popAdapter2);
        popAdapter2.notifyDataSetChanged();

        popAdapter3 = new PopNianJiAdapter(SubjectActivity.this, groupsTwo3);
        gridView3.setAdapter(popAdapter3);
        popAdapter3.notifyDataSetChanged();


        popupWindowTwo.setFocusable(false);
        popupWindowTwo.setOutsideTouchable(false);
        popupWindowTwo.setBackgroundDrawable(new BitmapDrawable());
        popupWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowTwo.showAsDropDown(layout_sort);
        // Dismisses and re-enables all tabs; the grade arrow is reset only while tag is 1, which
        // holds only when the sort tab opened after the last request.
        layout_pop_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (popupWindowTwo != null) {
                    popupWindowTwo.dismiss();
                    setClickables(4);
                    if (1 == tag) {
                        setPicOne(3);
                    }
                }
            }
        });
        // A pick marks only that grade, sends its name as new_grade, queues a request, and calls
        // setBackground(1) to clear marks in the other two grids.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EBLog.i("11111", "3333333333333");
                EBLog.i("11111", "groupsTwo==" + groupsTwo.get(i).getObjName());
                for (int k = 0; k < groupsTwo.size(); k++) {
                    if (k == i) {
                        groupsTwo.get(i).setIsf(1);
                    } else {
                        groupsTwo.get(k).setIsf(0);
                    }
                }

                tv_grade.setText(groupsTwo.get(i).getObjName());
                new_grade = groupsTwo.get(i).getObjName();

                popAdapter.update(groupsTwo);
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);

                if (popupWindowTwo != null) {
                    setClickables(4);
                    popupWindowTwo.dismiss();
                    EBLog.i("11111", "444444444444444444");
                    setPicOne(3);
                    setBackground(1);
                }
            }
        });
        // For example, picking "初二" sets new_grade to "初二", and setBackground(2) clears every mark
        // in the primary and senior lists.
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EBLog.i("11111", "3333333333333");
                EBLog.i("11111", "groupsTwo==" + groupsTwo2.get(i).getObjName());
                for (int k = 0; k < groupsTwo2.size(); k++) {
                    if (k == i) {
                        groupsTwo2.get(i).setIsf(1);
                    } else {
                        groupsTwo2.get(k).setIsf(0);
                    }
                }

                tv_grade.setText(groupsTwo2.get(i).getObjName());
                new_grade = groupsTwo2.get(i).getObjName();
                popAdapter2.update(groupsTwo2);
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);

                if (popupWindowTwo != null) {
                    setClickables(4);
                    popupWindowTwo.dismiss();
                    EBLog.i("11111", "444444444444444444");
                    setPicOne(3);
                    setBackground(2);

                }
            }
        });
        // Same steps as the other grids; setBackground(3) clears the primary and junior marks,
        // leaving a senior grade as the only marked one.
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EBLog.i("11111", "3333333333333");
                EBLog.i("11111", "groupsTwo3==" + groupsTwo3.get(i).getObjName());
                for (int k = 0; k < groupsTwo3.size(); k++) {
                    if (k == i) {
                        groupsTwo3.get(i).setIsf(1);
                    } else {
                        groupsTwo3.get(k).setIsf(0);
                    }
                }

                tv_grade.setText(groupsTwo3.get(i).getObjName());
                new_grade = groupsTwo3.get(i).getObjName();

                popAdapter3.update(groupsTwo3);
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);

                if (popupWindowTwo != null) {
                    setClickables(4);
                    popupWindowTwo.dismiss();
                    EBLog.i("11111", "444444444444444444");
                    setPicOne(3);
                    setBackground(3);

                }
            }
        });
    }

    /**
     * Clears the isf marks in every grade list except list i and refreshes their adapters. It
     * relies on showWindowTwo having created all three adapters, which holds because only that
     * method's listeners call it.
     */
    private void setBackground(int i) {
        if (1 == i) {
            for (int j = 0; j < list_education2.size(); j++) {
                list_education2.get(j).setIsf(0);
            }
            for (int j = 0; j < list_education3.size(); j++) {
                list_education3.get(j).setIsf(0);
            }
            popAdapter2.update(list_education2);
            popAdapter3.update(list_education3);
        }
        if (2 == i) {
            for (int j = 0; j < list_education1.size(); j++) {
                list_education1.get(j).setIsf(0);
            }
            for (int j = 0; j < list_education3.size(); j++) {
                list_education3.get(j).setIsf(0);
            }
            popAdapter.update(list_education1);
            popAdapter3.update(list_education3);
        }
        if (3 == i) {
            for (int j = 0; j < list_education1.size(); j++) {
                list_education1.get(j).setIsf(0);
            }
            for (int j = 0; j < list_education2.size(); j++) {
                list_education2.get(j).setIsf(0);
            }
            popAdapter.update(list_education1);
            popAdapter2.update(list_education2);
        }
    }

    /**
     * 1, 2 and 3 leave only the sort, grade or screen tab clickable respectively; 4 enables all
     * three; any other value changes nothing.
     */
    private void setClickables(int i) {
        if (1 == i) {
            layout_sort.setClickable(true);
            layout_grade.setClickable(false);
            layout_screen.setClickable(false);
        }
        if (2 == i) {
            layout_sort.setClickable(false);
            layout_grade.setClickable(true);
            layout_screen.setClickable(false);
        }
        if (3 == i) {
            layout_sort.setClickable(false);
            layout_grade.setClickable(false);
            layout_screen.setClickable(true);
        }
        if (4 == i) {
            layout_sort.setClickable(true);
            layout_grade.setClickable(true);
            layout_screen.setClickable(true);
        }
    }

    /**
     * Loading state is shown and hidden through the DialogView created in initViews, so both need
     * initViews to have run first.
     */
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
