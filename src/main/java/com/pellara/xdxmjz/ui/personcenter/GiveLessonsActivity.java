/*
 * Lets the user pick teaching time slots on a grid of 21 check boxes: three period rows (morning,
 * afternoon, evening, by the labels it uses) across seven weekdays. On start, getcontent reads a
 * comma-separated label string from the launching intent's extras under key "2" and ticks the
 * matching boxes. Saving through tv_right reads every box into two parallel lists, short codes and
 * readable labels, posts both on the default EventBus and closes the screen; an empty selection
 * only shows a prompt. When the network check fails, a no-network banner with recheck and Wi‑Fi
 * settings buttons is shown.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GiveLessonsActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_right;
    /**
     * Rows are periods and the number suffix is the weekday from 1 (Monday) to 7 (Sunday), as
     * setCheckeds and getIsTime map them: cb_one is morning, cb_two afternoon, cb_three evening.
     */
    private CheckBox cb_one_1, cb_one_2, cb_one_3, cb_one_4, cb_one_5, cb_one_6, cb_one_7;
    private CheckBox cb_two_1, cb_two_2, cb_two_3, cb_two_4, cb_two_5, cb_two_6, cb_two_7;
    private CheckBox cb_three_1, cb_three_2, cb_three_3, cb_three_4, cb_three_5, cb_three_6, cb_three_7;

    /**
     * Per-slot 0/1 flags copied from the boxes by getDeta; getIsChecked and getIsTime both
     * overwrite all 21 before reading them, so they carry nothing from one save to the next.
     */
    private int morningMonday = 0, morningTuesday = 0, morningWednesday = 0, morningThursday = 0;
    private int morningFriday = 0, morningSaturday = 0, morningSunday = 0;

    private int afternoonMonday = 0, afternoonTuesday = 0, afternoonWednesday = 0, afternoonThursday = 0;
    private int afternoonFriday = 0, afternoonSaturday = 0, afternoonSunday = 0;

    private int eveningMonday = 0, eveningTuesday = 0, eveningWednesday = 0, eveningThursday = 0;
    private int eveningFriday = 0, eveningSaturday = 0, eveningSunday = 0;

    /**
     * Codes for ticked slots, a letter for the period (a, b, c) and a digit for the weekday, in
     * period-then-weekday order; rebuilt by getIsChecked on each save.
     */
    private ArrayList<String> listStr = new ArrayList<>();
    /**
     * Readable labels for ticked slots, in the same order as listStr; rebuilt by getIsTime.
     */
    private ArrayList<String> listStrTime = new ArrayList<>();
    /**
     * Label list flattened to text by getData; an empty value means nothing was ticked.
     */
    private String databasic = "";

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    /**
     * Preselected label string taken from the intent by getcontent.
     */
    private String thg_all = "";
    private int submitted = 0;

    /**
     * Replaced in getcontent by the launching intent's extras.
     */
    private Bundle getbundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so it is already in place for any view
        // setup the base class does there.
        setContentView(R.layout.activity_give_lessons);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);

        cb_one_1 = (CheckBox) findViewById(R.id.cb_one_1);
        cb_one_2 = (CheckBox) findViewById(R.id.cb_one_2);
        cb_one_3 = (CheckBox) findViewById(R.id.cb_one_3);
        cb_one_4 = (CheckBox) findViewById(R.id.cb_one_4);
        cb_one_5 = (CheckBox) findViewById(R.id.cb_one_5);
        cb_one_6 = (CheckBox) findViewById(R.id.cb_one_6);
        cb_one_7 = (CheckBox) findViewById(R.id.cb_one_7);

        cb_two_1 = (CheckBox) findViewById(R.id.cb_two_1);
        cb_two_2 = (CheckBox) findViewById(R.id.cb_two_2);
        cb_two_3 = (CheckBox) findViewById(R.id.cb_two_3);
        cb_two_4 = (CheckBox) findViewById(R.id.cb_two_4);
        cb_two_5 = (CheckBox) findViewById(R.id.cb_two_5);
        cb_two_6 = (CheckBox) findViewById(R.id.cb_two_6);
        cb_two_7 = (CheckBox) findViewById(R.id.cb_two_7);

        cb_three_1 = (CheckBox) findViewById(R.id.cb_three_1);
        cb_three_2 = (CheckBox) findViewById(R.id.cb_three_2);
        cb_three_3 = (CheckBox) findViewById(R.id.cb_three_3);
        cb_three_4 = (CheckBox) findViewById(R.id.cb_three_4);
        cb_three_5 = (CheckBox) findViewById(R.id.cb_three_5);
        cb_three_6 = (CheckBox) findViewById(R.id.cb_three_6);
        cb_three_7 = (CheckBox) findViewById(R.id.cb_three_7);

        // Boxes are ticked from the intent only after all 21 are bound, since setCheckeds uses
        // them.
        getcontent();


        isNet();
    }

    /**
     * 检查当前网络状况
     */
    public boolean isNet() {
        // Views and listeners are looked up again on every call, so the refresh button can rerun
        // this check.
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Offline: show the banner and a long toast, then return false. Online: hide the banner
        // and return true.
        if (!NetWorkState.netIsEnable(this)) {
            // 当前没有网络
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            return true;
        }
    }


    public void getcontent() {
        // Expects the extras to carry a string under key "2" listing labels such as 星期一(上午),
        // separated by commas.
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        if (!"".equals(getbundle.getString("2"))) {
            thg_all = getbundle.getString("2");
            if (!"".equals(thg_all)) {
                // Example: "星期一(上午),星期三(晚上)" splits into two items and ticks cb_one_1 and
                // cb_three_3. An item that matches no label exactly, including one with a space
                // left after a comma, is ignored.
                String[] sourceStrArray = thg_all.toString().split(",");
                for (int i = 0; i < sourceStrArray.length; i++) {
                    setCheckeds(sourceStrArray[i]);
                }
            }
        }
    }

    @Override
    public void initListeners() {
        // Only the save text needs a listener here; the network buttons get theirs in isNet.
        tv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks for which Utils.isFastDoubleClick reports true are ignored entirely, including
        // the base-class handling below.
        if (!Utils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_right:
                    getData();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // Opening Wi‑Fi settings is wrapped in try, so a device with no activity
                        // for that action prints the error instead of crashing.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
            // Passed on to the base class after local handling, which covers any ids not matched
            // above.
            super.onClick(view);
        }
    }


    private void getData() {
        submitted = 1;
        // Both lists are rebuilt from the current box states before flattening, so unticking a
        // preselected slot removes it from the result.
        getIsChecked();
        getIsTime();
        // ArrayList.toString puts brackets around the items and joins them with ", ". The text
        // passes through StringUtil.splitSpace and then has its brackets removed.
        databasic = StringUtil.splitSpace(listStrTime.toString().trim());
        databasic = databasic.replace("[", "");
        databasic = databasic.replace("]", "");
        EBLog.i("==", "databasic==" + databasic);

        // An empty result keeps the screen open with a prompt and posts nothing.
        if ("".equals(databasic)) {
            showToast("请选择授课时间");
        } else {
            // Two events go out on the default EventBus: the labels tagged "GiveLessonsActivity"
            // and the codes tagged "GiveLessonsActivityTwo". The codes text goes through
            // splitSpace only, without the bracket removal applied to the labels. The screen then
            // closes.
            EventBus.getDefault().post(new MessageEvent("GiveLessonsActivity", databasic));
            EventBus.getDefault().post(new MessageEvent("GiveLessonsActivityTwo", StringUtil.
                    splitSpace(listStr.toString().trim())));
            finish();
        }
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        // Sets the header title and the right-side text; tv_right acts as the save button through
        // onClick.
        title.setText("授课时间");
        tv_right.setText("保存");
    }


    /**
     * Interface callbacks left empty; this screen sends no requests of its own.
     */
    @Override
    public void onError(String error_msg, String type) {
    }

    @Override
    public void onSuccess(Object response) {
    }


    /**
     * Maps one label to its box: the weekday picks the column and the bracketed period picks the
     * row. Matching is exact, and an unknown label changes nothing.
     */
    private void setCheckeds(String m) {
        if ("星期一(上午)".equals(m)) {
            cb_one_1.setChecked(true);
        } else if ("星期二(上午)".equals(m)) {
            cb_one_2.setChecked(true);
        } else if ("星期三(上午)".equals(m)) {
            cb_one_3.setChecked(true);
        } else if ("星期四(上午)".equals(m)) {
            cb_one_4.setChecked(true);
        } else if ("星期五(上午)".equals(m)) {
            cb_one_5.setChecked(true);
        } else if ("星期六(上午)".equals(m)) {
            cb_one_6.setChecked(true);
        } else if ("星期日(上午)".equals(m)) {
            cb_one_7.setChecked(true);
        } else if ("星期一(下午)".equals(m)) {
            cb_two_1.setChecked(true);
        } else if ("星期二(下午)".equals(m)) {
            cb_two_2.setChecked(true);
        } else if ("星期三(下午)".equals(m)) {
            cb_two_3.setChecked(true);
        } else if ("星期四(下午)".equals(m)) {
            cb_two_4.setChecked(true);
        } else if ("星期五(下午)".equals(m)) {
            cb_two_5.setChecked(true);
        } else if ("星期六(下午)".equals(m)) {
            cb_two_6.setChecked(true);
        } else if ("星期日(下午)".equals(m)) {
            cb_two_7.setChecked(true);
        } else if ("星期一(晚上)".equals(m)) {
            cb_three_1.setChecked(true);
        } else if ("星期二(晚上)".equals(m)) {
            cb_three_2.setChecked(true);
        } else if ("星期三(晚上)".equals(m)) {
            cb_three_3.setChecked(true);
        } else if ("星期四(晚上)".equals(m)) {
            cb_three_4.setChecked(true);
        } else if ("星期五(晚上)".equals(m)) {
            cb_three_5.setChecked(true);
        } else if ("星期六(晚上)".equals(m)) {
            cb_three_6.setChecked(true);
        } else if ("星期日(晚上)".equals(m)) {
            cb_three_7.setChecked(true);
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Returns 1 for a ticked box and 0 otherwise, which is the flag form that getPut and
     * getPutTime test.
     */
    private int getDeta(CheckBox checkBox) {
        int g;
        if (checkBox.isChecked() == false) {
            g = 0;
        } else {
            g = 1;
        }
        return g;
    }

    /**
     * Adds codes in a fixed order: a1..a7 for the morning row, then b1..b7, then c1..c7. Ticking
     * Sunday morning and Monday afternoon yields [a7, b1].
     */
    private void getIsChecked() {
        listStr.clear();
        morningMonday = getDeta(cb_one_1);
        morningTuesday = getDeta(cb_one_2);
        morningWednesday = getDeta(cb_one_3);
        morningThursday = getDeta(cb_one_4);
        morningFriday = getDeta(cb_one_5);
        morningSaturday = getDeta(cb_one_6);
        morningSunday = getDeta(cb_one_7);
        getPut(morningMonday, "a1");
        getPut(morningTuesday, "a2");
        getPut(morningWednesday, "a3");
        getPut(morningThursday, "a4");
        getPut(morningFriday, "a5");
        getPut(morningSaturday, "a6");
        getPut(morningSunday, "a7");
        afternoonMonday = getDeta(cb_two_1);
        afternoonTuesday = getDeta(cb_two_2);
        afternoonWednesday = getDeta(cb_two_3);
        afternoonThursday = getDeta(cb_two_4);
        afternoonFriday = getDeta(cb_two_5);
        afternoonSaturday = getDeta(cb_two_6);
        afternoonSunday = getDeta(cb_two_7);
        getPut(afternoonMonday, "b1");
        getPut(afternoonTuesday, "b2");
        getPut(afternoonWednesday, "b3");
        getPut(afternoonThursday, "b4");
        getPut(afternoonFriday, "b5");
        getPut(afternoonSaturday, "b6");
        getPut(afternoonSunday, "b7");
        eveningMonday = getDeta(cb_three_1);
        eveningTuesday = getDeta(cb_three_2);
        eveningWednesday = getDeta(cb_three_3);
        eveningThursday = getDeta(cb_three_4);
        eveningFriday = getDeta(cb_three_5);
        eveningSaturday = getDeta(cb_three_6);
        eveningSunday = getDeta(cb_three_7);

        getPut(eveningMonday, "c1");
        getPut(eveningTuesday, "c2");
        getPut(eveningWednesday, "c3");
        getPut(eveningThursday, "c4");
        getPut(eveningFriday, "c5");
        getPut(eveningSaturday, "c6");
        getPut(eveningSunday, "c7");
    }

    private void getIsTime() {
        // Uses the same order as getIsChecked, so each label sits at the same index as its code;
        // the same example yields [星期日(上午), 星期一(下午)].
        listStrTime.clear();
        morningMonday = getDeta(cb_one_1);
        morningTuesday = getDeta(cb_one_2);
        morningWednesday = getDeta(cb_one_3);
        morningThursday = getDeta(cb_one_4);
        morningFriday = getDeta(cb_one_5);
        morningSaturday = getDeta(cb_one_6);
        morningSunday = getDeta(cb_one_7);

        getPutTime(morningMonday, "星期一(上午)");
        getPutTime(morningTuesday, "星期二(上午)");
        getPutTime(morningWednesday, "星期三(上午)");
        getPutTime(morningThursday, "星期四(上午)");
        getPutTime(morningFriday, "星期五(上午)");
        getPutTime(morningSaturday, "星期六(上午)");
        getPutTime(morningSunday, "星期日(上午)");

        afternoonMonday = getDeta(cb_two_1);
        afternoonTuesday = getDeta(cb_two_2);
        afternoonWednesday = getDeta(cb_two_3);
        afternoonThursday = getDeta(cb_two_4);
        afternoonFriday = getDeta(cb_two_5);
        afternoonSaturday = getDeta(cb_two_6);
        afternoonSunday = getDeta(cb_two_7);

        getPutTime(afternoonMonday, "星期一(下午)");
        getPutTime(afternoonTuesday, "星期二(下午)");
        getPutTime(afternoonWednesday, "星期三(下午)");
        getPutTime(afternoonThursday, "星期四(下午)");
        getPutTime(afternoonFriday, "星期五(下午)");
        getPutTime(afternoonSaturday, "星期六(下午)");
        getPutTime(afternoonSunday, "星期日(下午)");

        eveningMonday = getDeta(cb_three_1);
        eveningTuesday = getDeta(cb_three_2);
        eveningWednesday = getDeta(cb_three_3);
        eveningThursday = getDeta(cb_three_4);
        eveningFriday = getDeta(cb_three_5);
        eveningSaturday = getDeta(cb_three_6);
        eveningSunday = getDeta(cb_three_7);

        getPutTime(eveningMonday, "星期一(晚上)");
        getPutTime(eveningTuesday, "星期二(晚上)");
        getPutTime(eveningWednesday, "星期三(晚上)");
        getPutTime(eveningThursday, "星期四(晚上)");
        getPutTime(eveningFriday, "星期五(晚上)");
        getPutTime(eveningSaturday, "星期六(晚上)");
        getPutTime(eveningSunday, "星期日(晚上)");
    }

    /**
     * Appends only when flag is exactly 1, so a cleared box leaves no entry. Each slot is tested
     * once per rebuild, so no code appears twice.
     */
    private void getPut(int flag, String item) {
        if (1 == flag) {
            listStr.add(item);
        }
    }

    /**
     * Label counterpart of getPut; it writes to listStrTime.
     */
    private void getPutTime(int flag, String item) {
        if (1 == flag) {
            listStrTime.add(item);
        }
    }


}
