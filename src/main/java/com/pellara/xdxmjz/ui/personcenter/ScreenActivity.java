/*
 * Screen for choosing teacher filter values (subject, sex, lessons, school, campus, major). When
 * the user submits, it posts each value as an EventBus MessageEvent and closes. Initial texts come
 * from the launching Intent's extras, and the subject can be replaced by a MessageEvent with id
 * "NewlyCourseActivity". Sex and lessons offer three fixed local options; school, major and campus
 * are fetched through PersonalGetPresenter with codes "2", "3" and "4", sent via mHandler message
 * 5, and turned into lists when onSuccess sees tag 5. All five lists open in the shared popup
 * built by showWindow, where a tap marks one entry, writes its name to the field and TextView, and
 * sets that field's selected flag so later taps reuse the list.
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
import com.pellara.xdxmjz.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupTwoAdapter;
import com.pellara.xdxmjz.bean.home.PersonalGetResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.TeachingIndividualResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.PersonalGetPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalPresenter;
import com.pellara.xdxmjz.biz.personcenter.TeachingIndividualDetailsPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 筛选（老师）
 */

public class ScreenActivity extends BaseActivity implements IUserFamilyView {

    private TeachingIndividualDetailsPresenter mUserTeachingIndividualDetailsPresenter;
    private PersonalGetPresenter mUserPersonalGetPresenter;
    private PersonalPresenter mUserPersonalPresenter;
    private Bundle bundle;
    private String row_id = "";
    private String row_laoshi = "";
    /**
     * Replaced in getcontent by the Intent's extras, which Android returns as null when the Intent
     * carries none.
     */
    private Bundle getbundle = new Bundle();

    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;
    private Button btn_regist;
    private TextView tv_right;
    private LinearLayout layout_subject, layout_sex, layout_lessons, layout_school, layout_campus, layout_major;
    private TextView tv_subject, tv_sex, tv_lessons, tv_school, tv_campus, tv_major;
    /**
     * Public filter values; getData recomputes all six from the TextViews before posting, so
     * values left here by popup taps or by onSuccess are not what gets posted.
     */
    public String remark = "";
    public String subject = "";
    public String sex = "";
    public String lessons = "";
    public String school = "";
    public String campus = "";
    public String major = "";
    /**
     * Scratch references reused while building list entries; each entry is a new object, so
     * earlier entries are not affected.
     */
    private PersonalSexResp resp, respTwo;
    private RersonalPopSexGroupTwoAdapter groupAdapterSex;
    private RersonalPopGroupAdapter groupAdapterEducation;
    private PopupWindow popupWindow;
    /**
     * Read from EBApplication.metrics in initViews and used as the popup's width and height, so
     * the popup spans the whole screen.
     */
    private int heightScreen, widthScreen;
    private ListView lv_group;
    private View view;
    /**
     * Option lists are kept across taps, so the selection marks (isf) stored in their entries
     * survive until a list is rebuilt.
     */
    private ArrayList<PersonalSexResp> list_sex = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_education = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_school = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_major = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_campus = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_lessons = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_identity = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_year = new ArrayList<PersonalSexResp>();
    /**
     * 0 makes showWindow inflate a new view and PopupWindow; it sets 1 afterwards, and each click
     * case resets it to 0 before opening, so a tap starts from a fresh popup.
     */
    private int popupInited = 0;
    /**
     * Set to 1 once the user picks an item in that field's popup; while 1, a tap reopens the kept
     * list instead of rebuilding or refetching it, and setTexts resets it to 0.
     */
    private int sexSelected = 0;
    private int lessonsSelected = 0;
    private int schoolSelected = 0;
    private int majorSelected = 0;
    private int campusSelected = 0;
    private int spareCounter = 0;
    private int spareFlag = 0;
    private int spareIndex = 0;
    private int spareValue = 0;
    /**
     * Set to 5 right before a PersonalGetPresenter request; onSuccess uses it to choose how to
     * read the reply, with 1 selecting the TeachingIndividualResp branch.
     */
    private int tag = 0;
    private String ifs = "0";
    /**
     * List code chosen by the click handler before message 5 is sent: "2" school, "3" major, "4"
     * campus.
     */
    private String number = "";
    /**
     * Code of the request in flight, empty when none; onSuccess reads it to pick the list to fill,
     * and onSuccess or onError clear it.
     */
    private String sentNumber = "";

    /**
     * A Handler created without a Looper binds to the thread that builds the activity, so message
     * 5 is handled later on that thread, after the click handler returns.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    try {
                        // Drops a request while another is pending; for example, tapping school
                        // and then campus before the reply leaves sentNumber at "2", so the campus
                        // message is ignored.
                        if (!"".equals(sentNumber)) {
                            break;
                        }
                        tag = 5;
                        // Recorded before put so the reply can be matched to its list; if put
                        // throws, the catch clears it so the next tap can request again.
                        sentNumber = number;
                        mUserPersonalGetPresenter.put(number);
                    } catch (Exception e) {
                        sentNumber = "";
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
        setContentView(R.layout.activity_screen);
        super.onCreate(savedInstanceState);
        // The inherited presenter field is assigned twice here, so it ends up holding the
        // PersonalGetPresenter.
        presenter = mUserTeachingIndividualDetailsPresenter = new TeachingIndividualDetailsPresenter();
        mUserTeachingIndividualDetailsPresenter.attachView(this);

        presenter = mUserPersonalGetPresenter = new PersonalGetPresenter();
        mUserPersonalGetPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Screen size is captured once here for later popup sizing.
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;

        tv_right = (TextView) findViewById(R.id.tv_right);

        layout_subject = (LinearLayout) findViewById(R.id.layout_subject);
        tv_subject = (TextView) findViewById(R.id.tv_subject);

        layout_sex = (LinearLayout) findViewById(R.id.layout_sex);
        tv_sex = (TextView) findViewById(R.id.tv_sex);

        layout_lessons = (LinearLayout) findViewById(R.id.layout_lessons);
        tv_lessons = (TextView) findViewById(R.id.tv_lessons);

        layout_school = (LinearLayout) findViewById(R.id.layout_school);
        tv_school = (TextView) findViewById(R.id.tv_school);

        layout_campus = (LinearLayout) findViewById(R.id.layout_campus);
        tv_campus = (TextView) findViewById(R.id.tv_campus);

        layout_major = (LinearLayout) findViewById(R.id.layout_major);
        tv_major = (TextView) findViewById(R.id.tv_major);

        btn_regist = (Button) findViewById(R.id.btn_regist);
        // Field values from the Intent are only loaded when the network check passes.
        isNet();
    }

    // 判断网络
    public boolean isNet() {
        // Looks up the network banner and both refresh buttons on each call and routes their
        // clicks to onClick; with no network it shows the banner and a toast and returns false,
        // otherwise it loads the Intent values, hides the banner and returns true.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            getcontent();
            rlayout_net.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * The subject extra is applied only when present; the other five are applied unless they are
     * exactly the empty string, so an absent extra (null) still reaches setText.
     */
    public void getcontent() {
        // 得到传过来的Intent 以及传过来的数据 bundle
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        if (getIntent().getStringExtra("new_name") != null) {
            tv_subject.setText(getIntent().getStringExtra("new_name"));
        }
        if (!"".equals(getIntent().getStringExtra("sex"))) {
            tv_sex.setText(getIntent().getStringExtra("sex"));
        }
        if (!"".equals(getIntent().getStringExtra("school"))) {
            tv_school.setText(getIntent().getStringExtra("school"));
        }
        if (!"".equals(getIntent().getStringExtra("campus"))) {
            tv_campus.setText(getIntent().getStringExtra("campus"));
        }
        if (!"".equals(getIntent().getStringExtra("major"))) {
            tv_major.setText(getIntent().getStringExtra("major"));
        }
        if (!"".equals(getIntent().getStringExtra("skdate"))) {
            tv_lessons.setText(getIntent().getStringExtra("skdate"));
        }
    }

    @Override
    public void initListeners() {
        tv_right.setOnClickListener(this);
        btn_regist.setOnClickListener(this);

        layout_subject.setOnClickListener(this);
        layout_sex.setOnClickListener(this);
        layout_lessons.setOnClickListener(this);
        layout_school.setOnClickListener(this);
        layout_campus.setOnClickListener(this);
        layout_major.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {

        // Only events from the course picker opened by the subject row change the subject text;
        // every event still goes on to the base handler.
        if ("NewlyCourseActivity".equals(event.id)) {
            if (event.obj != null) {
                tv_subject.setText(event.obj);
                EBLog.i("event.obj=1=", event.obj);
            }
        }
        super.onEventMainThread(event);
    }

    /**
     * Reset button: sets the five popup fields back to 不限 and clears their selected flags, so the
     * next tap rebuilds or refetches each list; the subject is left as it is.
     */
    private void setTexts() {
        tv_sex.setText("不限");
        tv_lessons.setText("不限");
        tv_school.setText("不限");
        tv_campus.setText("不限");
        tv_major.setText("不限");
        sexSelected = 0;
        lessonsSelected = 0;
        schoolSelected = 0;
        majorSelected = 0;
        campusSelected = 0;
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored entirely, including the pass to super.onClick at the
        // end.
        if (!Utils.isFastDoubleClick()) {
            // A new Message per click, since a Message already queued on mHandler cannot be sent
            // again.
            Message message = new Message();
            switch (v.getId()) {
                case R.id.ll_back:
                    // Posts the subject field as it stands, which only getData fills, not the
                    // current subject text.
                    EventBus.getDefault().post(new MessageEvent("subject", subject));
                    finish();
                    break;

                case R.id.tv_right:
                    getData();
                    break;

                case R.id.btn_regist:
                    setTexts();
                    break;

                case R.id.layout_major:
                    // When nothing has been picked yet, this queues a fetch with code "3" and also
                    // opens the window with the list as it is now; the reply later refills
                    // list_major and shows it again.
                    popupInited = 0;
                    if (1 == majorSelected) {
                        showWindow(layout_major, list_major, 2, 4);
                    } else {
                        number = "3";
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                    showWindow(layout_major, list_major, 2, 4);
                    break;

                case R.id.layout_sex:
                    popupInited = 0;
                    // Builds the three fixed sex options with ids 1 to 3 and no mark; it is
                    // skipped once a pick was made, so the marked entry is kept.
                    if (1 != sexSelected) {
                        list_sex.clear();
                        for (int i = 0; i < 3; i++) {
                            if (i == 0) {
                                resp = new PersonalSexResp();
                                resp.setObjName("不限");
                                resp.setObjId(1);
                                list_sex.add(resp);
                                resp.setIsf(0);
                            }
                            if (1 == i) {
                                resp = new PersonalSexResp();
                                resp.setObjName("男");
                                resp.setObjId(2);
                                list_sex.add(resp);
                                resp.setIsf(0);
                            }
                            if (2 == i) {
                                resp = new PersonalSexResp();
                                resp.setObjName("女");
                                resp.setObjId(3);
                                list_sex.add(resp);
                                resp.setIsf(0);
                            }
                        }
                    }
                    showWindow(layout_sex, list_sex, 1, 1);
                    break;

                case R.id.layout_subject:

                    // The chosen subject comes back through onEventMainThread rather than an
                    // activity result.
                    startActivity(NewlyCourseActivity.class, null);
                    break;

                case R.id.layout_school:
                    popupInited = 0;
                    // The school window opens only from onSuccess once the code "2" reply arrives,
                    // unless a pick was already made.
                    if (1 == schoolSelected) {
                        showWindow(layout_school, list_school, 2, 3);
                    } else {
                        number = "2";
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                    break;

                case R.id.layout_lessons:
                    popupInited = 0;
                    // Same pattern as sex: three fixed options, rebuilt only while nothing has
                    // been picked.
                    if (1 == lessonsSelected) {
                        showWindow(layout_lessons, list_lessons, 1, 2);
                    } else {
                        list_lessons.clear();
                        for (int i = 0; i < 3; i++) {
                            if (i == 0) {
                                resp = new PersonalSexResp();
                                resp.setObjName("不限");
                                resp.setObjId(1);
                                list_lessons.add(resp);
                                resp.setIsf(0);
                            }
                            if (1 == i) {
                                resp = new PersonalSexResp();
                                resp.setObjName("可");
                                resp.setObjId(2);
                                list_lessons.add(resp);
                                resp.setIsf(0);
                            }
                            if (2 == i) {
                                resp = new PersonalSexResp();
                                resp.setObjName("否");
                                resp.setObjId(3);
                                list_lessons.add(resp);
                                resp.setIsf(0);
                            }
                        }
                    }
                    showWindow(layout_lessons, list_lessons, 1, 2);
                    break;

                case R.id.layout_campus:
                    popupInited = 0;
                    // The campus list is fetched with code "4" and shown from onSuccess.
                    if (1 == campusSelected) {
                        showWindow(layout_campus, list_campus, 2, 5);
                    } else {
                        number = "4";
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                    break;

                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; the catch covers devices with no
                        // activity for that action.
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.btn_refresh:
                    // Retries the network check, which reloads the Intent values when the network
                    // is back.
                    isNet();
                    break;
                default:
                    break;
            }
            // Every handled click is also passed to the base class after the switch.
            super.onClick(v);
        }
    }

    // 点击完成事件
    private void getData() {
        // Each value is trimmed and passed through StringUtil.splitSpace, then 不限 is mapped to an
        // empty string; for example, a sex row showing 不限 posts ("sex", "") and one showing 男
        // posts ("sex", "男").
        subject = StringUtil.splitSpace(tv_subject.getText().toString().trim());
        sex = StringUtil.splitSpace(tv_sex.getText().toString().trim());
        lessons = StringUtil.splitSpace(tv_lessons.getText().toString().trim());
        school = StringUtil.splitSpace(tv_school.getText().toString().trim());
        campus = StringUtil.splitSpace(tv_campus.getText().toString().trim());
        major = StringUtil.splitSpace(tv_major.getText().toString().trim());

        if ("不限".equals(subject)) {
            subject = "";
        }
        if ("不限".equals(sex)) {
            sex = "";
        }
        if ("不限".equals(lessons)) {
            lessons = "";
        }
        if ("不限".equals(school)) {
            school = "";
        }
        if ("不限".equals(campus)) {
            campus = "";
        }
        if ("不限".equals(major)) {
            major = "";
        }

        // Six events are posted with ids matching the field names, and then the screen closes.
        EventBus.getDefault().post(new MessageEvent("subject", subject));
        EventBus.getDefault().post(new MessageEvent("sex", sex));
        EventBus.getDefault().post(new MessageEvent("lessons", lessons));
        EventBus.getDefault().post(new MessageEvent("school", school));
        EventBus.getDefault().post(new MessageEvent("campus", campus));
        EventBus.getDefault().post(new MessageEvent("major", major));
        finish();
    }

    @Override
    public void setHeader() {
        // The base header is set up first, then its title and the right-hand text are replaced.
        super.setHeader();
        title.setText("筛选教员");
        tv_right.setText("提交");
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

    @Override
    public void onError(String errorMsg, String code) {
        // Clearing the pending code lets the next tap send a new request after a failure.
        sentNumber = "";
    }

    @Override
    public void onSuccess(Object response) {
        // On a TeachingIndividualResp with success "0", row_laoshi is read from the first row;
        // other success codes show the server message as a toast.
        if (1 == tag) {
            if (response instanceof TeachingIndividualResp) {
                EBLog.i("tag==", "tag==1111111");
                TeachingIndividualResp familyResponse = (TeachingIndividualResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("tag==", "tag==1111111");
                    row_laoshi = familyResponse.getEntities().getRows().get(0)
                            .getRow_laoshi();
                } else {
                    EBLog.i("tag==", "tag==22222222");
                    showToast(familyResponse.getMessage());
                }
            }
        }

        // sentNumber holds the code sent in the request, and it decides which list is filled.
        // Each branch returns after opening its window, so only one list is handled per reply. A
        // reply with no rows gives an empty list in the window.
        if (5 == tag) {
            // The code is copied and cleared before parsing, so a new request is allowed even if
            // reading the reply throws.
            String code = sentNumber;
            sentNumber = "";
            if (response instanceof PersonalGetResp) {
                PersonalGetResp mResponse = (PersonalGetResp) response;
                if ("0".equals(mResponse.getSuccess())) {
                    ArrayList<PersonalGetResp.Entitis.Rows> rows = ((PersonalGetResp) mResponse).getEntities().getRows();
                    if ("2".equals(code)) {
                        list_school.clear();
                        for (int i = 0; i < rows.size(); i++) {
                            respTwo = new PersonalSexResp();
                            school = rows.get(i).getXl_xuexiao();
                            respTwo.setObjName(school);
                            respTwo.setIsf(0);
                            list_school.add(respTwo);
                        }
                        showWindow(layout_school, list_school, 2, 3);
                        return;
                    }
                    if ("3".equals(code)) {
                        list_major.clear();
                        for (int i = 0; i < rows.size(); i++) {
                            respTwo = new PersonalSexResp();
                            major = rows.get(i).getXl_zhuanye();
                            respTwo.setObjName(major);
                            respTwo.setIsf(0);
                            list_major.add(respTwo);
                        }
                        showWindow(layout_major, list_major, 2, 4);
                        return;
                    }
                    if ("4".equals(code)) {
                        list_campus.clear();
                        for (int i = 0; i < rows.size(); i++) {
                            respTwo = new PersonalSexResp();
                            campus = rows.get(i).getXl_xiaoqu();
                            EBLog.i("==", "campus==" + campus);
                            respTwo.setObjName(campus);
                            respTwo.setIsf(0);
                            list_campus.add(respTwo);
                        }
                        showWindow(layout_campus, list_campus, 2, 5);
                        return;
                    }
                } else {
                    // A success code other than "0" shows the server message and no window.
                    showToast(mResponse.getMessage());
                }
            }
        }
    }

    /**
     * 通用仿pop弹出框
     */
    private void showWindow(View parent, final ArrayList<PersonalSexResp> groupsTwo, int newViews, final int isf) {
        // newViews picks the layout (1 for pop_lisi_sex_two, 2 for pop_lisi_retsonal); isf picks
        // the adapter type and which field a tap sets (1 sex, 2 lessons, 3 school, 4 major, 5
        // campus).
        EBLog.i("==", "a==" + popupInited + "-----isf==" + isf);
        if (0 == popupInited) {
            EBLog.i("11111", "111111111111111111111");
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (1 == newViews) {
                view = layoutInflater.inflate(R.layout.pop_lisi_sex_two, null);
            } else if (2 == newViews) {
                view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
            }
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            // A new PopupWindow sized to the full screen is built only while popupInited is 0;
            // otherwise the earlier view and list are reused.
            popupWindow = new PopupWindow(view, widthScreen, heightScreen);
            popupInited = 1;
        }
        EBLog.i("11111", "2222222222222222");
        // Sets the adapter field that the tap handler below calls update on: the sex adapter for
        // isf 1 and 2, the education adapter for isf 3 to 5.
        if ((1 == isf) || (2 == isf)) {
            groupAdapterSex = new RersonalPopSexGroupTwoAdapter(this, groupsTwo);
            lv_group.setAdapter(groupAdapterSex);
            groupAdapterSex.notifyDataSetChanged();
        } else if ((3 == isf) || (4 == isf) || (5 == isf)) {
            groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
            lv_group.setAdapter(groupAdapterEducation);
            groupAdapterEducation.notifyDataSetChanged();
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // The listener is set again on every call, capturing this call's list and isf, so a reused
        // ListView always acts for the list last shown.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EBLog.i("11111", "3333333333333");
                EBLog.i("11111", "groupsTwo==" + groupsTwo.get(position).getObjName());
                // Single selection: only the tapped entry gets isf 1; for example, a tap on
                // position 1 of three entries gives marks 0, 1, 0.
                for (int i = 0; i < groupsTwo.size(); i++) {
                    if (i == position) {
                        groupsTwo.get(position).setIsf(1);
                    } else {
                        groupsTwo.get(i).setIsf(0);
                    }
                }
                // Each branch sets the selected flag so the next tap reuses this marked list,
                // refreshes the adapter, and copies the tapped name to the field and its TextView.
                if (1 == isf) {
                    sexSelected = 1;
                    groupAdapterSex.update(groupsTwo);
                    sex = groupsTwo.get(position).getObjName();
                    tv_sex.setText(sex);
                } else if (2 == isf) {
                    lessonsSelected = 1;
                    groupAdapterSex.update(groupsTwo);
                    lessons = groupsTwo.get(position).getObjName();
                    tv_lessons.setText(lessons);
                } else if (3 == isf) {
                    schoolSelected = 1;
                    groupAdapterEducation.update(groupsTwo);
                    school = groupsTwo.get(position).getObjName();
                    tv_school.setText(school);
                } else if (4 == isf) {
                    majorSelected = 1;
                    groupAdapterEducation.update(groupsTwo);
                    major = groupsTwo.get(position).getObjName();
                    tv_major.setText(major);
                } else if (5 == isf) {
                    campusSelected = 1;
                    groupAdapterEducation.update(groupsTwo);
                    campus = groupsTwo.get(position).getObjName();
                    tv_campus.setText(campus);
                }
                // Closes the popup after each pick.
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    EBLog.i("11111", "444444444444444444");
                }
            }
        });
    }

}
