/*
 * Shows the user's wallet entries in a pull-to-refresh list fed by WalletDetailsPresenter.
 * onCreate attaches the presenter to this activity, which implements the view callbacks the
 * presenter reports to. isNet either shows the no-network panel or posts message 1 to mHandler,
 * and the handler asks the presenter for data using the fourth value stored by SaveData. onSuccess
 * accepts only a WalletDetailsResp whose success field is "0" and rebuilds the list from its rows;
 * any other such response shows its message. Pull-to-refresh posts the same message 1, so every
 * reload follows one path.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.WalletDetailsAdapter;
import com.pellara.xdxmjz.bean.home.WalletDetailsResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.WalletDetailsPresenter;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

/***
 *钱包明细
 */
public class WalletDetailsActivity extends BaseActivity implements IUserFamilyView {
    private WalletDetailsPresenter mUserWalletDetailsPresenter;
    /**
     * Page size passed to listView.setPageSize each time the list is rebuilt in initList.
     */
    private int count = 8;//一页加载多个
    private int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private AutoListView listView;
    private WalletDetailsAdapter mAdapter;
    private Bundle bundle;
    String gsids = "";
    String num = "";
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so view lookups made during that call
        // can find these views.
        setContentView(R.layout.activity_wallet_details);
        super.onCreate(savedInstanceState);
        // The presenter is kept both in the base class field and in the typed field used for
        // requests. attachView links this activity as the presenter's view.
        presenter = mUserWalletDetailsPresenter = new WalletDetailsPresenter();
        mUserWalletDetailsPresenter.attachView(this);

    }

    @Override
    public void initViews() {
        listView = (AutoListView) findViewById(R.id.listView);
        isNet();
    }

    /**
     * The views are looked up again on every call, so the refresh button can rerun this check.
     * Returns false, with the no-network panel shown, when offline.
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
            // Posting message 1 instead of calling the presenter directly defers the request until
            // the main thread returns to its message loop. By then the current onCreate or click
            // handling has finished, so the presenter assigned in onCreate is in place.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }

    /**
     * Created with no Looper argument while the activity is being built, so it handles messages on
     * the main thread. Code 1 is the only message it acts on; other codes are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // The fourth element of the array from SaveData.getData is sent as the
                        // request argument. A short array, a null entry or a failure in the
                        // presenter is caught and printed, so no request is sent and nothing
                        // appears on screen.
                        mUserWalletDetailsPresenter.family(SaveData.getData(WalletDetailsActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try{
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("钱包明细");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        // Responses of other types fall through, and onError is empty, so a failed request leaves
        // the list as it was.
        if (response instanceof WalletDetailsResp) {
            WalletDetailsResp familyResponse = (WalletDetailsResp) response;
            // Success is the string "0". Any other value, including null, shows the server's
            // message instead.
            if ("0".equals(familyResponse.getSuccess())) {
                try {
                    // Null rows show the message, while an empty rows list still builds an empty
                    // list. A null entities object throws here and is caught, leaving the list
                    // unchanged.
                    if (familyResponse.getEntities().getRows() != null) {
                        initList(familyResponse.getEntities().getRows());
                    } else {
                        showToast(familyResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                showToast(familyResponse.getMessage());
            }
        }
    }

    /**
     * Runs on every successful response. It creates a new adapter over the returned rows and
     * registers all three listeners again, so each reload replaces the contents instead of
     * appending a page.
     */
    private void initList(final ArrayList<WalletDetailsResp.Entitis.Rows> rows) {
        listView.setPageSize(count);
        mAdapter = new WalletDetailsAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // Refresh is marked complete straight after the post, before new data arrives;
                    // the new rows replace the adapter later through onSuccess.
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
                    // Load-more only ends the loading state, and no further page is requested, so
                    // the list holds only what the last request returned.
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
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

}
