/*
 * Shows a customer-service chat and keeps it in step with the server through ServicePresenter.
 * When the network is up, the first load is queued through mHandler. Each reply then replaces the
 * whole conversation held in list, which mAdapter draws. Sending a message uses the same presenter
 * call with the typed text as the extra argument, and the reply refreshes the list in the same
 * way. onCreate must attach the presenter before any queued load runs.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.ServiceAdapter;
import com.pellara.xdxmjz.bean.home.ServiceResp;
import com.pellara.xdxmjz.bean.home.ServiceTwoResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ServicePresenter;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

/**
 * 客服：head.do 取回对话，tag "1" 为客服（左），其它为家长（右）
 */
public class ServiceActivity extends BaseActivity implements IUserFamilyView {

    private ListView listView;
    private EditText et_content;
    private Button send_button;
    private ServicePresenter mUserServicePresenter;
    private ServiceAdapter mAdapter;
    /**
     * mAdapter holds this same list object, so onSuccess refills it in place and only needs
     * notifyDataSetChanged rather than a new adapter.
     */
    private ArrayList<ServiceResp> list = new ArrayList<ServiceResp>();
    private DialogView dialogView;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
        super.onCreate(savedInstanceState);
        // The presenter is stored both in the base class field and in a typed field, and
        // attachView makes this activity the target of its onSuccess/onError and loading
        // callbacks.
        presenter = mUserServicePresenter = new ServicePresenter();
        mUserServicePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        listView = (ListView) findViewById(R.id.listView);
        et_content = (EditText) findViewById(R.id.et_content);
        send_button = (Button) findViewById(R.id.send_button);
        mAdapter = new ServiceAdapter(this, list);
        listView.setAdapter(mAdapter);
        // Besides showing the network state, a successful check here also starts the first
        // conversation load.
        isNet();
    }

    /**
     * Returns false and shows the no-network panel when there is no connected network; otherwise
     * it hides the panel and queues a load. The views are looked up and the listeners set again on
     * every call, including calls from btn_refresh.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(ServiceActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            // 由 Handler 发起，此时 presenter 已在 onCreate 中创建
            Message message = new Message();
            message.what = 1;
            // sendMessage only queues the message, so the load runs on a later pass of the main
            // loop, after the current callback has returned.
            mHandler.sendMessage(message);
            return true;
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, here the
     * main thread. Only what == 1 does anything.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Sends the third value saved by SaveData with an empty remark, which
                        // fetches the conversation without posting a message. Any exception is
                        // printed and dropped, so the list keeps whatever it showed before.
                        mUserServicePresenter.getData(SaveData.getData(ServiceActivity.this)[3], "");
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
    public void initListeners() {
        send_button.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("客服");
    }

    @Override
    public void onClick(View v) {
        // A too-fast second click returns before the switch and before super.onClick, so the base
        // class never sees it.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.send_button:
                send();
                break;
            case R.id.btn_refresh_two:
                // Opens the system Wi-Fi settings; if no screen can handle the intent, the
                // exception is only printed.
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // Rechecks the network, and if it is now up, reloads the conversation.
                isNet();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * 把输入的消息作为 remark 发给 head.do，回来的对话（家长消息在右侧）重新显示
     */
    private void send() {
        // Trimming makes whitespace-only input count as empty.
        String content = et_content.getText().toString().trim();
        if ("".equals(content)) {
            showToast("请输入消息内容");
            return;
        }
        mUserServicePresenter.getData(SaveData.getData(ServiceActivity.this)[3], content);
        // The box is cleared as soon as the request is made, without waiting for the reply.
        et_content.setText("");
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ServiceTwoResp) {
            ServiceTwoResp serviceTwoResp = (ServiceTwoResp) response;
            if ("0".equals(serviceTwoResp.getSuccess())) {
                // Each successful reply carries the full conversation, so the old rows are dropped
                // rather than merged.
                list.clear();
                for (ServiceTwoResp.Entitis.Rows row : serviceTwoResp.getEntities().getRows()) {
                    ServiceResp serviceResp = new ServiceResp();
                    serviceResp.setTag(row.getTag());
                    String head = "";
                    // A null or empty head leaves the avatar URL as ""; otherwise the file name is
                    // appended to the server's avatar folder.
                    if (row.getHead() != null && !"".equals(row.getHead())) {
                        head = "http://203.0.113.10:83/File/coursehead/" + row.getHead();
                    }
                    // Tag "1" fills only the _one content and head fields, and any other tag fills
                    // only the _two fields; the unused pair stays unset for the adapter to tell
                    // sides apart.
                    if ("1".equals(row.getTag())) {
                        serviceResp.setContent_one(row.getContent());
                        serviceResp.setHead_one(head);
                    } else {
                        serviceResp.setContent_two(row.getContent());
                        serviceResp.setHead_two(head);
                    }
                    serviceResp.setTime(Long.parseLong(row.getTime()));
                    list.add(serviceResp);
                }
                mAdapter.notifyDataSetChanged();
                // Scrolls to the last row so the newest message is visible.
                listView.setSelection(list.size() - 1);
            } else {
                showToast(serviceTwoResp.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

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
