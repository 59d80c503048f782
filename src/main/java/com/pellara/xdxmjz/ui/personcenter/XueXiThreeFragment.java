/*
 * Shows a list of rows fetched through XueXiThreePresenter and opens a detail screen when a row is
 * tapped. A request starts when message 1 reaches mHandler. lazyLoad posts it, the refresh button
 * posts it once isNet finds a connection, and pull-to-refresh posts it too. The handler sets tag
 * to 1 and calls the presenter. Results return through onSuccess, which acts only while tag is 1.
 * On a success value of "0", initListTwo rebuilds the adapter and listeners over the new rows.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.XueXiThreeAdapter;
import com.pellara.xdxmjz.bean.home.XueXiThreeResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.XueXiThreePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class XueXiThreeFragment extends BaseFragment implements View.OnClickListener,
        IUserFamilyView {
    private XueXiThreeAdapter mAdapterTwo;
    private View view;
    private ImageView iv_empty;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private RelativeLayout rlayout_net;
    private RelativeLayout rlayout_blank;
    private boolean isPrepared = false;

    /**
     * Passed to AutoListView.setPageSize each time a new row list is bound.
     */
    private int count = 8; //每页展示条数
    private int page = 1;
    private int currentPage = 1;

    private XueXiThreePresenter mUserXueXiThreePresenter;
    public BasePresenter presenter;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private AutoListView listView;
    private long refreshTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same presenter sits in the shared presenter field and in the typed field that
        // mHandler calls getData on.
        presenter = mUserXueXiThreePresenter = new XueXiThreePresenter();
        mUserXueXiThreePresenter.attachView(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception from inflating or wiring the views is printed and swallowed, so whatever
        // the view field holds is returned instead of a crash.
        try {
            view = inflater.inflate(R.layout.fragment_xue_xi_two, container, false);
            initView();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void initView() {
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        listView = (AutoListView) view.findViewById(R.id.listView);
        rlayout_blank = (RelativeLayout) view.findViewById(R.id.rlayout_blank);
        isNet();
    }

    /**
     * With no network, shows the offline panel, toasts and returns false; otherwise hides the
     * panel, sets isPrepared and returns true. Rebinding the buttons on each call is harmless
     * because setOnClickListener replaces the earlier listener.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(getActivity())) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            isPrepared = true;
        }
        return true;
    }

    @Override
    public void setTabIndex(int index) {
    }

    public static Fragment newInstance() {
        XueXiThreeFragment syFragment = new XueXiThreeFragment();
        return syFragment;
    }

    /**
     * mHandler sets this to 1 before calling the presenter; until then onSuccess ignores every
     * response.
     */
    private  int tag = 0;

    private void registerListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking; pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("XueXiThreeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XueXiThreeFragment");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        if (1 == tag) {
            if (response instanceof XueXiThreeResp) {
                XueXiThreeResp familyResponse = (XueXiThreeResp) response;
                // A success value of "0" shows the list and hides the blank panel. Any other value
                // does the reverse and toasts the server message.
                if ("0".equals(familyResponse.getSuccess())) {
                    initListTwo(familyResponse.getEntities().getRows());
                    listView.setVisibility(View.VISIBLE);
                    rlayout_blank.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * Runs on every successful response. It builds a fresh adapter and rebinds all three
     * listeners, so the item-click closure always reads the latest arrayList.
     */
    private void initListTwo(final ArrayList<XueXiThreeResp.Entitis.Rows> arrayList) {
        EBLog.i("==", "rows==" + arrayList.toString());
        listView.setPageSize(count);
        mAdapterTwo = new XueXiThreeAdapter(getActivity(), arrayList);
        listView.setAdapter(mAdapterTwo);
        listView.setEmptyView(iv_empty);
       
        mAdapterTwo.notifyDataSetChanged();
     
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
          
            @Override
            public void onRefresh() {

                // Pull-to-refresh reuses message 1, so it goes through the same tag and presenter
                // path as lazyLoad. The header is closed at once, and the new rows arrive later
                // through onSuccess.
                try {
                    Message message = new Message();
                    message.what = 1;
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
                arrayList.get(position - 1).getNum_jihua();
                // List positions run one ahead of arrayList, so position 1 reads index 0. A plan
                // value of "0" only toasts; any other value passes the row's num_jihua under the
                // key "num_jihua", which the detail screen reads back.
                if ("0".equals(arrayList.get((int) (position - 1)).getPlan())) {
                    ToastHelper.showToast(getActivity(), "当前还没有计划！", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(getActivity(), XueXiThreePlanIndividualActivity.class);

                    intent.putExtra("num_jihua", arrayList.get((int) (position - 1)).getNum_jihua());
                    startActivity(intent);
                }


            }
        });

    }
    
  
    @Override
    public void clearEditContent() {

    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
             
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Reloads only when the check finds a connection, which also hides the offline
                    // panel first.
                    if (isNet()) {
                        lazyLoad();
                    }
                    break;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


               
                case 1:
                    try {
                        tag = 1;
                     
                        // The first argument is entry 3 of SaveData.getData as a string. If
                        // reading it or the call throws, the error is printed and no request goes
                        // out.
                        mUserXueXiThreePresenter.getData(SaveData.getData(getActivity())[3].toString(),"","0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
             
                default:
                    break;
            }
        }
    };

}
