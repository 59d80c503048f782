/*
 * Lets the user pick one city from a server list and submit it. Once isNet finds a network, it
 * posts message 1 to mHandler, which sets tag to 1 and asks CityPresenter for the list. onSuccess
 * turns the rows into unselected items, and initList shows them. Taps toggle a single selection
 * and keep its name in site. The submit text posts message 5, which sets tag to 5 and sends site
 * through ShouYeAreaPresenter. On success, a MessageEvent with id "CityActivity" carries site on
 * EventBus and the page closes.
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
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.CityAdapter;
import com.pellara.xdxmjz.bean.home.CityResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.ShouYeAreaResp;
import com.pellara.xdxmjz.biz.personcenter.CityPresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ShouYeAreaPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 名称：CityActivity.java
 * 描述：城市选择
 */
public class CityActivity extends BaseActivity implements IUserFamilyView {


    private RelativeLayout rlayout_net;
    private Button  btn_refresh, btn_refresh_two;
    private CityAdapter mAdapter;
    private ListView listView;
    private TextView tv_right;
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;

    /**
     * Empty means no city is picked. It is set by the list click handler and read by submit and by
     * message 5.
     */
    private String site = "";//用户选择的新的城市
    private CityPresenter mUserCityPresenter;
    private ShouYeAreaPresenter mAreaPresenter;
    private DialogView dialogView;
    /**
     * Set in mHandler just before each request: 1 for the city list and 5 for the submit.
     * onSuccess acts only when both tag and the response type match.
     */
    private int tag = 1;
    private PersonalSexResp respTwo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city);
        super.onCreate(savedInstanceState);
        //接口请求
        presenter = mUserCityPresenter = new CityPresenter();
        mUserCityPresenter.attachView(this);

        presenter = mAreaPresenter = new ShouYeAreaPresenter();
        mAreaPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.listView);
        isNet();


    }



    @Override
    public void onEventMainThread(MessageEvent event) {
        // The three location ids are only logged, and only when they carry an object; every event
        // then goes to the base handler.
        if ("bd_addr".equals(event.id)) {
            if (event.obj != null) {
                EBLog.i("event.obj=1=", event.obj + "");
            }
        }
        if ("bd_city".equals(event.id)) {
            if (event.obj != null) {
                EBLog.i("event.obj=1=", event.obj + "");
            }
        }
        if ("bd_district".equals(event.id)) {
            if (event.obj != null) {
                EBLog.i("event.obj=1=", event.obj + "");
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * 描述：检查网络状态，有网络时请求城市列表
     */
    public boolean isNet() {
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
            rlayout_net.setVisibility(View.GONE);
            // When online, message 1 is posted to mHandler, so the city list request runs on a
            // later main-thread turn rather than inside this call.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }

    @Override
    public void initListeners() {


    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refresh:
                isNet();
                break;
            case R.id.tv_right:
                // Submit goes ahead only once a city is picked; while site is empty, a toast asks
                // the user to choose one.
                if (!"".equals(site)) {
                    Message message = new Message();
                    message.what = 5;
                    mHandler.sendMessage(message);
                } else {
                    showToast("请选择城市");
                }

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
            default:
                break;
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("城市");
        tv_right.setText("提交");
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);
        // Because both tag and the response class must match, a list reply that arrives after a
        // submit has set tag to 5 is ignored.
        if (1 == tag && response instanceof CityResp) {
            EBLog.i("tag==", "tag==1111111");
            CityResp familyResponse = (CityResp) response;

            // "0" in getSuccess marks success; any other value shows the server message as a
            // toast.
            if ("0".equals(familyResponse.getSuccess())) {
                EBLog.i("tag==", "tag==1111111");

                // The list is cleared before refilling, so a repeated load replaces the items
                // rather than adding to them. Each row becomes an item named by its dz_name, with
                // isf 0 for unselected and empty label and type.
                list_fj_nl.clear();
                for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
                    respTwo = new PersonalSexResp();
                    String grade = familyResponse.getEntities().getRows().get(i).getDz_name();
                    respTwo.setObjName(grade);
                    respTwo.setIsf(0);
                    respTwo.setLabel("");
                    respTwo.setType("");
                    list_fj_nl.add(respTwo);
                }
                initList();


            } else {
                EBLog.i("tag==", "tag==22222222");
                showToast(familyResponse.getMessage());

            }
        }

        if (5 == tag && response instanceof ShouYeAreaResp) {
            try {
                ShouYeAreaResp familyResponse = (ShouYeAreaResp) response;
                // Only a success reply notifies listeners and closes the page; a failure leaves
                // the page open with nothing shown.
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("==", "Success=55555");
                    // Listeners receive the chosen city name under the id "CityActivity".
                    EventBus.getDefault().post(new MessageEvent("CityActivity", site));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onError(String errorMsg, String code) {

    }



    /**
     * Backing list shared with the adapter; an isf of 1 marks the selected city.
     */
    private ArrayList<PersonalSexResp> list_fj_nl = new ArrayList<>();

    /**
     * 显示城市列表，点击单选城市
     */
    private void initList() {
        // A new adapter and click listener are set on each load, both over the same list_fj_nl.
        mAdapter = new CityAdapter(this, list_fj_nl);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // The loop reads the tapped item's isf on every pass, and that value flips
                    // once i reaches position. With three rows, none selected, tapping row 1: row
                    // 0 is cleared, row 1 becomes 1 and site takes its name, and row 2 is cleared.
                    // Tapping row 1 again: row 0 is cleared, row 1 is set to 0 and site emptied,
                    // and row 2 is cleared. The result is one selection at most, and a second tap
                    // removes it.
                    for (int i = 0; i < list_fj_nl.size(); i++) {
                        if (1 == list_fj_nl.get(position).getIsf()) {
                            if (i == position) {
                                list_fj_nl.get(position).setIsf(0);
                                site = "";
                            } else {
                                list_fj_nl.get(i).setIsf(0);
                            }
                        } else {
                            if (i == position) {
                                list_fj_nl.get(position).setIsf(1);
                                site = list_fj_nl.get(position).getObjName();
                            } else {
                                list_fj_nl.get(i).setIsf(0);
                            }
                        }
                    }
                    // Tells the adapter to redraw the rows with their new isf values.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }



    @Override
    public void showLoading() {
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

    /**
     * Created while the activity is being built, so its messages are handled on the main thread's
     * looper.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://城市列表查询
                    try {
                        tag = 1;
                        mUserCityPresenter.getData("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://提交选择的城市
                    try {
                        EBLog.i("==","tag=5");
                        tag = 5;
                        // The fourth entry from SaveData is passed as the first argument, or an
                        // empty string when that entry is empty; site is passed as the second.
                        if ("".equals(SaveData.getData(CityActivity.this)[3])) {
                            mAreaPresenter.getData("", site);
                        } else {
                            mAreaPresenter.getData(SaveData.getData(CityActivity.this)[3], site);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };
}
