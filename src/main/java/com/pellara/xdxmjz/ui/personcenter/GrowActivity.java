/*
 * Shows a list of growth records fetched through GrowPresenter, with a blank view when there are
 * none. When the network check passes, isNet sends message 1 to mHandler, which sets tag and asks
 * the presenter for data. The request uses the fourth item of SaveData.getData plus two fixed
 * arguments. The presenter answers through the IUserFamilyView callbacks: onSuccess fills the list
 * from a successful GrowResp, or shows the blank view and the server message, while showLoading
 * and hideLoading drive a wait dialog. A no-network banner offers a recheck and a shortcut to
 * Wi‑Fi settings.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.GrowAdapter;
import com.pellara.xdxmjz.bean.home.GrowResp;
import com.pellara.xdxmjz.biz.personcenter.GrowPresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

public class GrowActivity extends BaseActivity implements IUserFamilyView {

    private ListView listView;

    private String site = "";

    private LayoutInflater inflater;
    private LinearLayout footView;

    private GrowAdapter mAdapter;

    private GrowPresenter mUserGrowPresenter;

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    private DialogView dialogView;

    private RelativeLayout rlayout_blank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grow);
        super.onCreate(savedInstanceState);
        // Stored both in the base presenter field and in mUserGrowPresenter; this activity is
        // attached as its view right after creation.
        presenter = mUserGrowPresenter = new GrowPresenter();
        mUserGrowPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // The dialog has to exist before any showLoading or hideLoading call.
        dialogView = new DialogView(GrowActivity.this);
        rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);
        listView = (ListView) findViewById(R.id.listView);
        isNet();
    }

    /**
     * Set to 1 before each request; onSuccess handles a response only while it is 1, and 1 is the
     * only value this class assigns.
     */
    private int tag = 1;

    /**
     * 检查当前网络状况
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            // 当前没有网络
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            // The request is queued through mHandler rather than sent to the presenter directly,
            // so it runs on a later pass of the message loop, not inside the call that sent it.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }

    /**
     * Built as a field with the no-argument Handler constructor, so it uses the looper of the
     * thread that creates the activity and handles messages on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // Exceptions from reading the saved data or starting the request are
                        // caught and printed.
                        mUserGrowPresenter.getData(SaveData.getData(GrowActivity.this)[3].toString(), "", "2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks for which isFastDoubleClick is true are ignored. This handler does not pass the
        // click on to the base class.
        if (!Utils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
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
        }
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("成长记录");
    }


    @Override
    public void onError(String error_msg, String type) {
    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);
        // A response is used only if tag is 1 and it is a GrowResp; anything else is dropped
        // without notice.
        if (1 == tag) {
            if (response instanceof GrowResp) {
                EBLog.i("tag==", "tag==1111111");
                GrowResp familyResponse = (GrowResp) response;
                // A success value of "0" means the call worked. A result with no rows then shows
                // the blank view instead of the list.
                if ("0".equals(familyResponse.getSuccess())) {
                    if (familyResponse.getEntities().getRows().size() == 0) {
                        listView.setVisibility(View.GONE);
                        rlayout_blank.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        rlayout_blank.setVisibility(View.GONE);
                        initList(familyResponse.getEntities().getRows());
                    }
                } else {
                    // Any other success value hides the list, shows the blank view and toasts the
                    // returned message.
                    EBLog.i("tag==", "tag==22222222");
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    showToast(familyResponse.getMessage());
                }

            }
        }
    }


    private void initList(ArrayList<GrowResp.Entitis.Rows> rows) {

        EBLog.i("==", "rows==" + rows.toString());
        inflater = LayoutInflater.from(GrowActivity.this);
        // The footer is inflated without a parent and added before setAdapter, which older Android
        // releases require for footers.
        footView = (LinearLayout) inflater.inflate(R.layout.item_listview_grow_footer, null);
        listView.addFooterView(footView);
        mAdapter = new GrowAdapter(GrowActivity.this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Taps only log the position. The footer, placed after the rows, also counts as a
        // position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position==" + position);

            }
        });

    }

    @Override
    public void showLoading() {
        // Both loading calls go through dialogView, which is created in initViews.
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

}
