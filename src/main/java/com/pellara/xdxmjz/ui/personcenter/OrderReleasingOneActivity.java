/*
 * Collects the first page of a demand posting (subject, number of students, detailed demand and
 * available teaching time) and forwards it, together with contact fields received from the caller,
 * to OrderReleasingTwoActivity. Subject, demand and time come back from other screens as
 * MessageEvents handled in onEventMainThread. The student count is picked from a full-screen
 * PopupWindow list built in showWindow. getData validates by comparing each TextView's text with
 * its placeholder and only then builds the bundle. When the second page posts its success event
 * this activity finishes, so both pages close together.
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
import android.view.inputmethod.InputMethodManager;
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
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupAdapter;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.PersonalGetPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

public class OrderReleasingOneActivity extends BaseActivity implements IUserFamilyView{//发布需求


    private int heightScreen;
    private int widthScreen;
    private LinearLayout layout_subject;
    private TextView tv_subject;
    private LinearLayout layout_number;
    private TextView tv_number;
    private LinearLayout layout_demand;
    private TextView tv_demand;
    private LinearLayout layout_time;
    private TextView tv_time;
    private Button btn_regist;


    private PersonalPresenter mUserPersonalPresenter;
    private String row_id = "";
    private String row_laoshi = "";


    private PopupWindow popupWindow;
    private RersonalPopGroupAdapter groupAdapterEducation;
    private RersonalPopSexGroupAdapter groupAdapterSex;
    private View view;
    private ListView lv_group;
    private PersonalSexResp resp;
    private PersonalSexResp respTwo;
    /**
     * Caller-supplied contact fields; they stay empty strings unless getcontent copies them from
     * the launch extras.
     */
    private String od_gsid = "";
    private String od_sdname = "";
    private String od_sex = "";
    private String od_tel = "";
    private String od_adds = "";
    private String od_grade = "";

    /**
     * Filled from the on-screen fields in getData; od_concrete and od_yesnos are also refreshed
     * when their edit screens are opened.
     */
    private String od_course = "";
    private String od_peoples = "";
    private String od_concrete = "";
    private String od_yesnos = "";
    /**
     * od_yesno is set only by the GiveLessonsActivityTwo event and is the value forwarded;
     * od_yesnos holds the visible time text and serves only validation and the edit screen.
     */
    private String od_yesno = "";

    /**
     * Replaced by the launch extras in getcontent.
     */
    private Bundle getbundle = new Bundle();


    private PersonalGetPresenter mUserPersonalGetPresenter;


    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_order_releasing_one);
        super.onCreate(savedInstanceState);

        //统一加载
        this.presenter = mUserPersonalGetPresenter = new PersonalGetPresenter();
        mUserPersonalGetPresenter.attachView(this);


    }


    @Override
    public void initViews()
    {
        // Cached so showWindow can size the popup to the whole screen.
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;


        layout_subject = (LinearLayout) findViewById(R.id.layout_subject);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        layout_number = (LinearLayout) findViewById(R.id.layout_number);
        tv_number = (TextView) findViewById(R.id.tv_number);
        layout_demand = (LinearLayout) findViewById(R.id.layout_demand);
        tv_demand = (TextView) findViewById(R.id.tv_demand);
        layout_time = (LinearLayout) findViewById(R.id.layout_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_regist = (Button) findViewById(R.id.btn_regist);

        // isNet also wires the refresh buttons and reads the caller extras, so it runs once the
        // views exist.
        isNet();

    }

    /**
     * 监测网络是否可用
     */
    public boolean isNet() {
        // Looked up on every call because btn_refresh calls isNet again; setting the same listener
        // again simply replaces it.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        // The offline banner is shown when no network is reported and hidden otherwise; the return
        // value tells the caller which case applied.
        boolean isNetWorkEnable = NetWorkState.netIsEnable(this);
        if (!isNetWorkEnable) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            rlayout_net.setVisibility(View.GONE);
        }

        // Caller extras are read whether or not the network is up.
        try {
            getcontent();

        }catch (Exception e){
            e.printStackTrace();
        }
        return isNetWorkEnable;
    }


    public void getcontent(){
        Intent intent= getIntent();
        getbundle = intent.getExtras();

        // Copies the six contact fields only when od_sdname is present and od_tel is not the empty
        // string; a missing od_tel (null) still passes, since "".equals(null) is false.
        if(getbundle.getString("od_sdname") != null && !"".equals(getbundle.getString("od_tel"))){
            od_gsid = getbundle.getString("od_gsid");
            od_sdname = getbundle.getString("od_sdname");
            od_sex = getbundle.getString("od_sex");
            od_tel = getbundle.getString("od_tel");
            od_adds = getbundle.getString("od_adds");
            od_grade = getbundle.getString("od_grade");
        }

    }


    @Override
    public void initListeners() {

        btn_regist.setOnClickListener(this);

        layout_subject.setOnClickListener(this);
        layout_number.setOnClickListener(this);
        layout_demand.setOnClickListener(this);
        layout_time.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {

    }


    @Override
    public void onEventMainThread(MessageEvent event)
    {
        // The ids are distinct, so each event updates at most one field. The second page posts
        // this id after a successful submit, which closes this page as well.
        if("OrderReleasingTwoActivity".equals(event.id) && event.obj != null)
        {
            finish();
        }
        if("NewlyCourseActivity".equals(event.id) && event.obj != null)
        {
            // Replacing the placeholder text here is what lets getData's subject check pass.
            tv_subject.setText(event.obj);
            EBLog.i("==","event.obj=="+ event.obj);

        }
        if("PersonalIndividualTwoActivity".equals(event.id) && event.obj != null)
        {
            tv_demand.setText(event.obj);
            EBLog.i("==","event.obj=="+ event.obj);
        }
        if("GiveLessonsActivity".equals(event.id) && event.obj != null)
        {
            // Only the time field changes colour when it is filled.
            tv_time.setText(event.obj);
            tv_time.setTextColor(getResources().getColor(R.color.hei01));
            EBLog.i("==","event.obj=="+ event.obj);
        }
        if("GiveLessonsActivityTwo".equals(event.id) && event.obj != null)
        {
            // This id carries the value actually forwarded as od_yesno, separate from the time
            // text shown on screen.
            od_yesno = event.obj;
            EBLog.i("==","od_yesno=="+ od_yesno);
            EBLog.i("==","event.obj=="+ event.obj);
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v)
    {
        // Rapid repeated taps are dropped entirely, including the base-class onClick call below.
        if(!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_regist:
                    getData();
                    break;
                case R.id.layout_subject://辅导科目
                    startActivity(NewlyCourseActivityTwo.class, null);
                    break;
                case R.id.layout_number://辅导人数
                    // Resetting c makes showWindow inflate a fresh popup on every open.
                    c = 0;
                    // this.i is needed because the loop variable i shadows the field. Until a
                    // count is chosen, the list is rebuilt as "1" to "20" (20 rows, since the loop
                    // stops before 21) with no row marked. After a choice sets i to 1, the
                    // existing list with the chosen row's isf at 1 is reused.
                    if (1 != this.i) {

                        list_year.clear();
                        for (int i = 1; i < 21; i++) {
                            respTwo = new PersonalSexResp();
                            respTwo.setObjName("" + i);
                            respTwo.setIsf(0);
                            list_year.add(respTwo);
                        }

                    }
                    // Layout variant 2 and mode 8 select the student-count path in showWindow.
                    showWindow(layout_number, list_year, 2, 8);

                    break;
                case R.id.layout_demand://详细需求
                    // The current text is handed to the editor under key "1"; the placeholder is
                    // sent as empty so the editor starts blank.
                    od_concrete = StringUtil.splitSpace(tv_demand.getText().toString().trim());
                    if ("请输入详细需求".equals(od_concrete)) {
                        od_concrete = "";
                    }
                    bundle = new Bundle();
                    EBLog.i("==", "od_concrete==" + od_concrete);
                    bundle.putString("1", od_concrete);
                    startActivity(PersonalIndividualTwoActivity.class, bundle);

                    break;
                case R.id.layout_time://可授课时间
                    // Same pattern as the demand field: "必选" counts as no value, and the text goes
                    // out under key "2".
                    od_yesnos = StringUtil.splitSpace(tv_time.getText().toString().trim());
                    if ("必选".equals(od_yesnos)) {
                        od_yesnos = "";
                    }
                    bundle = new Bundle();
                    EBLog.i("==", "od_yesnos==" + od_yesnos);
                    bundle.putString("2", od_yesnos);
                    startActivity(GiveLessonsActivity.class, bundle);
                    break;
                case R.id.btn_refresh_two://网络不可用时打开WLAN设置
                    try {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh://网络不可用刷新
                    isNet();
                    break;
            }
            // Runs after the cases above for every click that is not a fast double click.
            super.onClick(v);

        }

    }

    private void getData() {

        // Placeholders are compared after trim and splitSpace, so a field nobody touched still
        // equals its placeholder text.
        od_course = StringUtil.splitSpace(tv_subject.getText().toString().trim());
        od_peoples = StringUtil.splitSpace(tv_number.getText().toString().trim());
        od_concrete = StringUtil.splitSpace(tv_demand.getText().toString().trim());
        od_yesnos = StringUtil.splitSpace(tv_time.getText().toString().trim());


        // The checks run in screen order and only the first unmet field is reported. For example,
        // with subject and count chosen but the demand still showing its placeholder, only 请输入详细需求
        // appears.
        if ("请选择辅导科目".equals(od_course)) {
            showToast("请选择辅导科目");
        } else if ("请选择辅导人数".equals(od_peoples)) {
            showToast("请选择辅导人数");
        } else if ("请输入详细需求".equals(od_concrete)) {
            showToast("请输入详细需求");
        } else if ("必选".equals(od_yesnos)) {
            showToast("请选择可授课时间");
        } else {
            EBLog.i("==", "--od_course==" + od_course + "--od_peoples==" + od_peoples + "--od_concrete==" + od_concrete +
                    "--od_yesno==" + od_yesno);
            // These keys match the ones OrderReleasingTwoActivity.getcontent reads back.
            Bundle bundle = new Bundle();

            bundle.putString("od_gsid", od_gsid);
            bundle.putString("od_sdname", od_sdname);
            bundle.putString("od_sex", od_sex);
            bundle.putString("od_grade", od_grade);
            bundle.putString("od_tel", od_tel);
            bundle.putString("od_adds", od_adds);
            bundle.putString("od_course", od_course);
            bundle.putString("od_peoples", od_peoples);
            bundle.putString("od_concrete", od_concrete);
            bundle.putString("od_yesno", od_yesno);
            startActivity(OrderReleasingTwoActivity.class, bundle);
        }

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("发布需求");

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void clearEditContent()
    {}


    /**
     * Rebuilt for each edit-screen launch from onClick.
     */
    private Bundle bundle;


    private ArrayList<PersonalSexResp> list_sex = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_education = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_major = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_campus = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_give = new ArrayList<>();
    private ArrayList<PersonalSexResp> list_identity = new ArrayList<>();
    /**
     * Backs the student-count popup; entries are PersonalSexResp rows whose isf flag marks the
     * selected one.
     */
    private ArrayList<PersonalSexResp> list_year = new ArrayList<>();

    private int a = 0;
    private int b = 0;
    /**
     * c is 0 when showWindow must build a new popup and 1 once one exists; i becomes 1 after a
     * count has been selected.
     */
    private int c= 0;
    private int d= 0;
    private int e= 0;
    private int f= 0;
    private int j= 0;
    private int h= 0;
    private int i= 0;
    private int p= 0;
    private int tag = 0;
    private String number = "";


    /**
     * On message 5, sets tag to 5 and sends number through the presenter's put; exceptions are
     * printed and swallowed.
     */
    public Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
                case 5:
                    try
                    {
                        tag = 5;
                        mUserPersonalGetPresenter.put(number);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * newViews chooses the popup layout (1 or 2) and isf chooses the list mode; modes 3 and 8 both
     * bind groupsTwo to a new RersonalPopGroupAdapter.
     */
    private void showWindow(View parent, final ArrayList<PersonalSexResp> groupsTwo, int newViews,final int isf) {

        EBLog.i("==","c=="+c+"-----isf=="+isf);

        // The view, list and window are created only while c is 0, and the window is sized to the
        // cached screen width and height.
        if (c == 0) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (1 == newViews) {
                view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);
            } else if (2 == newViews) {
                view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);

            }
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            popupWindow = new PopupWindow(view,widthScreen, heightScreen);


            c = 1;
        }
        if(3 == isf) {

            groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
            lv_group.setAdapter(groupAdapterEducation);
            groupAdapterEducation.notifyDataSetChanged();

        }
        if(8 == isf){//人数

            groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
            lv_group.setAdapter(groupAdapterEducation);
            groupAdapterEducation.notifyDataSetChanged();

        }


        // Focusable, outside-touchable and with a background drawable, the popup closes on an
        // outside tap or back press.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // Set again on each show, so the listener uses this call's list and mode.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                EBLog.i("11111","groupsTwo=="+groupsTwo.get(position).getObjName());

                // Exactly one row ends up with isf 1, the tapped one; every other row is reset to
                // 0.
                for (int z = 0; z < groupsTwo.size(); z++) {
                    if (z == position) {
                        groupsTwo.get(position).setIsf(1);
                    } else {
                        groupsTwo.get(z).setIsf(0);
                    }
                }

                if(8 == isf) {//人数
                    // Setting i to 1 keeps list_year, with this selection flagged, for the next
                    // opening.
                    i = 1;
                    groupAdapterEducation.update(groupsTwo);

                    od_peoples  = groupsTwo.get(position).getObjName();
                    tv_number.setText(od_peoples);

                }


                // The popup closes after any item tap, whatever the mode.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }

        });

    }
    @Override
    public void onBackPressed() {
        // Hides the soft keyboard through btn_regist's window token before normal back handling.
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0); //强制隐藏键盘
        }
        super.onBackPressed();
    }


}
