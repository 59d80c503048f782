/*
 * Lets the user pick one subject from a two-pane list and sends the choice back over EventBus. On
 * start, a network check triggers a category request. The category reply fills the left list,
 * headed by a "热门" entry, and the first such reply also triggers the hot-subject request. Picking
 * a category reloads the right list, either with hot subjects or with subjects fetched by that
 * category's sub_ids label. Every request goes through mHandler, which sets tag first, and
 * onSuccess reads tag to decide which list the reply fills.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupThreeAdapter;
import com.pellara.xdxmjz.adapter.SubjectParamaAdapter;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 新增科目选择界面
 */
public class NewlyCourseActivityTwo extends BaseActivity implements IUserFamilyView {
    /**
     * Fetches the hot subjects shown in lv_two; it runs under tag 1.
     */
    private NewlyCoursePresenter mUserNewlyCoursePresenter;
    /**
     * Fetches the subject categories shown in lv_one; it runs under tag 2.
     */
    private NewlyCourseNoPresenter mUserNewlyCoursePresenterTwo;
    /**
     * Fetches the subjects of one category for a given sub_ids; it runs under tag 3.
     */
    private NewlyCourseTwosAdapterPresenter mUserNewlyCourseTwosAdapterPresenter;
    /**
     * Holds the row currently being built in onSuccess; each row gets a fresh object, so no two
     * list entries share one.
     */
    private PersonalSexResp respTwo;
    private DialogView dialogView;
    private ListView lv_one, lv_two;
    private Button btn_next;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;
    /**
     * Backs lv_two; each hot-subject or category-subject reply clears and refills it.
     */
    private ArrayList<PersonalSexResp> list_fj_nl = new ArrayList<PersonalSexResp>();//科目数据集合
    private SubjectParamaAdapter mAdapterTwo;
    private RersonalPopGroupThreeAdapter groupAdapterEducationThree;
    /**
     * Backs lv_one; index 0 is always the "热门" entry, and index i holds reply row i-1.
     */
    private ArrayList<PersonalSexResp> list_fj = new ArrayList<PersonalSexResp>();//科目分类数据集合


    /**
     * Name of the subject selected in lv_two, or empty when none is; the next button will not
     * continue while it is empty.
     */
    private String od_course = "";
    /**
     * Becomes 1 once the first category list is shown, so the automatic hot-subject request runs
     * only once.
     */
    private int start = 0;
    /**
     * Records which request is in flight: 1 for hot subjects, 2 for categories, 3 for the subjects
     * of a category. mHandler sets it just before each request.
     */
    private int tag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newly_course_twos);
        super.onCreate(savedInstanceState);

        this.mUserNewlyCoursePresenter = new NewlyCoursePresenter();
        this.mUserNewlyCoursePresenter.attachView(this);
        // presenter is reassigned three times, so it ends up holding the tag-3 presenter; all
        // three presenters still have this view attached.
        this.presenter = this.mUserNewlyCoursePresenter;

        this.mUserNewlyCoursePresenterTwo = new NewlyCourseNoPresenter();
        this.mUserNewlyCoursePresenterTwo.attachView(this);
        this.presenter = this.mUserNewlyCoursePresenterTwo;

        this.mUserNewlyCourseTwosAdapterPresenter = new NewlyCourseTwosAdapterPresenter();
        this.mUserNewlyCourseTwosAdapterPresenter.attachView(this);
        this.presenter = this.mUserNewlyCourseTwosAdapterPresenter;
    }


    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        lv_one = (ListView) findViewById(R.id.lv_one);
        lv_two = (ListView) findViewById(R.id.lv_two);
        btn_next = (Button) findViewById(R.id.btn_next);

        // When a connection is present, the network check here also starts the first data request.
        isNet();
    }


    //没有网络界面
    public boolean isNet() {
        // Runs on every retry as well as at start, so these lookups and listeners are set again
        // each time.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        boolean b = NetWorkState.netIsEnable(NewlyCourseActivityTwo.this);

        // Without a connection, only the no-network panel and a toast appear, and no request is
        // sent until the user retries.
        if (b == false) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            rlayout_net.setVisibility(View.GONE);
            // The category request goes through mHandler (what 2) instead of a direct call, so it
            // runs on a later pass of the main thread's message loop.
            Message m = new Message();
            m.what = 2;
            mHandler.sendMessage(m);
        }

        // Returns true when a network was found; the callers here ignore the result.
        return b;
    }


    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // 防止快速点击
        if (Utils.isFastDoubleClick()) {
            // A fast repeat tap is dropped entirely, including the super.onClick call below.
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_next:
                // With no subject selected the method returns early, so the screen stays open and
                // super.onClick is skipped.
                if ("".equals(od_course)) {
                    showToast("请选择一个科目!");
                    return;
                }
                // Posts the chosen subject name with the key "NewlyCourseActivity" for the
                // subscriber that listens for that key.
                EventBus.getDefault().post(new MessageEvent("NewlyCourseActivity", od_course));
                finish();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings; if it cannot be started, the failure is
                    // only printed.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // A retry rechecks the network and, if it is up, requests the categories again.
                isNet();
                break;
        }
        // The base class still receives every click that got past the early returns above.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("新增科目");

    }

    @Override
    public void onError(String errorMsg, String flag) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);
        // A reply is handled only if its type matches the current tag. For example, if the user
        // picks a category (tag 3) before the hot-subject reply arrives, that NewlyCourseResp no
        // longer matches and is dropped.
        if (1 == tag) {
            if (response instanceof NewlyCourseResp) {
                EBLog.i("tag==", "tag==1111111");
                NewlyCourseResp familyResponse = (NewlyCourseResp) response;
                // "0" in the success field means the request worked; any other value shows the
                // server's message instead.
                if ("0".equals(familyResponse.getSuccess())) {//请求成功处理业务结果

                    // Hot subjects carry only a name, and isf 0 starts every row unselected.
                    list_fj_nl.clear();
                    for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
                        respTwo = new PersonalSexResp();
                        String grade = familyResponse.getEntities().getRows().get(i).getSub_name();
                        respTwo.setObjName(grade);
                        respTwo.setIsf(0);
                        respTwo.setLabel("");
                        respTwo.setType("");
                        list_fj_nl.add(respTwo);
                    }
                    EBLog.i("==", "initListTwo");
                    initListTwo();
                } else {
                    showToast(familyResponse.getMessage());
                }
            }

        } else if (2 == tag) {
            if (response instanceof NewlyCourseNoResp) {
                NewlyCourseNoResp familyResponse = (NewlyCourseNoResp) response;
                try {
                    if ("0".equals(familyResponse.getSuccess())) {//请求成功处理业务结果

                        list_fj.clear();
                        // The loop runs one step past the row count to make room for the leading
                        // "热门" entry, so 3 reply rows give 4 entries.
                        for (int i = 0; i < familyResponse.getEntities().getRows().size() + 1; i++) {
                            // The "热门" entry starts with isf 1, matching the hot subjects that
                            // initList requests next.
                            if (i == 0) {
                                respTwo = new PersonalSexResp();
                                respTwo.setObjName("热门");
                                respTwo.setIsf(1);
                                respTwo.setObjId(0);
                                respTwo.setLabel("");
                                list_fj.add(respTwo);
                            } else {
                                respTwo = new PersonalSexResp();
                                String grade = familyResponse.getEntities().getRows().get(i - 1).getSub_name();
                                respTwo.setObjName(grade);
                                respTwo.setIsf(0);
                                respTwo.setObjId(0);
                                // The label stores the category's sub_ids, which a click later
                                // sends as the tag-3 request.
                                respTwo.setLabel(familyResponse.getEntities().getRows().get(i - 1).getSub_ids());
                                list_fj.add(respTwo);
                            }
                        }
                        EBLog.i("==", "initList");
                        initList();
                    } else {
                        showToast(familyResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (3 == tag) {
            if (response instanceof NewlyCourseTwosResp) {
                NewlyCourseTwosResp familyResponse = (NewlyCourseTwosResp) response;
                if ("0".equals(familyResponse.getSuccess())) {//请求成功处理业务结果

                    // Category subjects replace whatever lv_two held before, hot subjects
                    // included, and take their names from getSub_jects.
                    list_fj_nl.clear();
                    for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
                        respTwo = new PersonalSexResp();
                        String grade = familyResponse.getEntities().getRows().get(i).getSub_jects();
                        respTwo.setObjName(grade);
                        respTwo.setIsf(0);
                        respTwo.setLabel("");
                        respTwo.setType("");
                        list_fj_nl.add(respTwo);
                    }
                    EBLog.i("==", "initListTwo");
                    initListTwo();
                } else {
                    showToast(familyResponse.getMessage());
                }
            }

        }
    }

    private void initList() {
        // A new adapter is built on each category reply, and the item listener below is set again.
        groupAdapterEducationThree = new RersonalPopGroupThreeAdapter(this, list_fj);//科目分类列表加载
        lv_one.setAdapter(groupAdapterEducationThree);
        groupAdapterEducationThree.notifyDataSetChanged();
        // Only the first category reply triggers the hot-subject request; later replies just
        // redraw the list.
        if (start == 0) {
            Message m = new Message();
            m.what = 1;
            mHandler.sendMessage(m);
            start = 1;
        }

        lv_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "tag==" + tag);
                EBLog.i("==", "position==" + position);
                try {
                    // After this loop only the clicked category has isf 1, and all others are 0.
                    for (int i = 0; i < list_fj.size(); i++) {
                        if (i == position) {
                            list_fj.get(position).setIsf(1);
                        } else {
                            list_fj.get(i).setIsf(0);
                        }
                    }
                    groupAdapterEducationThree.update(list_fj);

                    // Position 0 is "热门" and reloads hot subjects. Any other position stores its
                    // label in sub_ids and fetches that category's subjects.
                    if (position == 0) {
                        Message m = new Message();
                        m.what = 1;
                        mHandler.sendMessage(m);
                    } else {
                        sub_ids = list_fj.get(position).getLabel();
                        Message m = new Message();
                        m.what = 3;
                        mHandler.sendMessage(m);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initListTwo() {
        // Built anew each time the right list is refilled, so it always wraps the current
        // list_fj_nl.
        mAdapterTwo = new SubjectParamaAdapter(this, list_fj_nl);
        lv_two.setAdapter(mAdapterTwo);
        mAdapterTwo.notifyDataSetChanged();

        lv_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "tag==" + tag);
                EBLog.i("==", "position==" + position);
                try {
                    EBLog.i("==", "1111==111");
                    // Tapping the selected subject deselects it and clears od_course; tapping any
                    // other subject selects it and stores its name, so at most one is selected.
                    // For example, with row 1 selected, tapping row 1 leaves every row at 0 and
                    // od_course empty, while tapping row 2 sets only row 2 to 1 and od_course to
                    // its name.
                    for (int i = 0; i < list_fj_nl.size(); i++) {
                        // The clicked row's flag flips when i reaches position, so later steps
                        // take the other branch. Both branches clear every row except position, so
                        // the outcome is the same.
                        if (1 == list_fj_nl.get(position).getIsf()) {
                            if (i == position) {
                                list_fj_nl.get(position).setIsf(0);
                                od_course = "";
                            } else {
                                list_fj_nl.get(i).setIsf(0);
                            }
                        } else {
                            if (i == position) {
                                list_fj_nl.get(position).setIsf(1);
                                od_course = list_fj_nl.get(position).getObjName();
                            } else {
                                list_fj_nl.get(i).setIsf(0);
                            }
                        }
                    }
                    EBLog.i("==", "od_course==" + od_course);
                    mAdapterTwo.update(list_fj_nl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the category key for the tag-3 request; it is set from the clicked category's label
     * just before that request is sent.
     */
    private String sub_ids = "";//科目id

    /**
     * Each case sets tag before calling its presenter, so the reply is read against the request
     * just sent.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //获取热门科目
                    try {
                        // Hot subjects need no parameter; this path runs after the first category
                        // reply and whenever "热门" is clicked.
                        tag = 1;
                        mUserNewlyCoursePresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: //获取科目分类
                    try {
                        tag = 2;
                        mUserNewlyCoursePresenterTwo.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: //根据科目id标签获取具体科目
                    try {
                        tag = 3;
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
