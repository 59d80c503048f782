/*
 * Loads the signed-in user's in-progress orders through an order presenter and shows them in a
 * pull-to-refresh list. Every request goes through mHandler message 1, which sets tag to 1 and
 * calls the presenter; onSuccess only acts when tag is 1. That message is sent by the lazyLoad
 * hook, by a pull-to-refresh and by an EventBus MessageEvent whose id is "PayActivity". If the
 * device is offline when the view is built, isNet shows a network panel whose buttons open Wi-Fi
 * settings or run the check again. EventBus registration in onCreate is paired with unregistration
 * in onDestroy.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.DingDanOneAdapter;
import com.pellara.xdxmjz.bean.home.DingDanOneResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.DingDanOnePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 订单 进行中
 */
public class DingDanTwoFragment extends BaseFragment implements View.OnClickListener, IUserFamilyView{

    private View view;
    private AutoListView listView;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private RelativeLayout rlayout_net,rlayout_blank;
    private boolean isPrepared = false;
    //每次读取查询数据的数量，默认8条
    private int	count = 8;
    //当前页面
    private int page = 1;
    //当前要请求的页面
    private int currentPage = 1;
    //刷新后true
    public boolean isfresh = false;
    public boolean isfreshListView = false;

    public BasePresenter presenter;

    /**
     * Set to 1 just before each request in mHandler. onSuccess ignores any response unless it is
     * 1, so a callback counts only after a message-1 request has started.
     */
    private int tag = 0;

    private String name="";
    private String grade="";
    private String subject="";
    private String money="";
    private String number="";
    private String total_money="";

    private int ifs=0;
    private DingDanOneAdapter mAdapter;
    private DingDanOnePresenter mUserDingDanOnePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEvent receive pay messages for the whole fragment lifetime.
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        /**
         * 网络请求接口
         */
        presenter = mUserDingDanOnePresenter = new DingDanOnePresenter();
        // The same presenter object is stored in the public presenter field and the typed field.
        // Attaching this fragment is what lets the presenter call onSuccess and onError back.
        mUserDingDanOnePresenter.attachView(this);

        // Inflation or setup failures are only printed, and view is returned as it stands.
        try {
            view = inflater.inflate(R.layout.fragment_ding_dan_one, container,false);
            initView();
            registerListeners();
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    public void initView() {
        listView = (AutoListView) view.findViewById(R.id.listView);
        rlayout_blank = (RelativeLayout) view.findViewById(R.id.rlayout_blank);
    }

    /**
     * Finds the network panel and wires its two buttons on every call, so this works from
     * registerListeners and from the refresh button alike. Offline, it shows the panel, shows a
     * toast and returns false. Online, it hides the panel and sets isVisible from the user-visible
     * hint; only a visible page goes on to load through onVisible.
     */
    public boolean isNet(){
        //无网络时候显示
        rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        //先网络判断
        if (!NetWorkState.netIsEnable(getActivity())){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            //页面可见时加载数据
            if (getUserVisibleHint()) {
                isVisible=true;
                onVisible();
            }else{
                isVisible=false;
                onInvisible();
            }
            return true;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad(){
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }


    public void setTabIndex(int index) {

    }

    public static Fragment newInstance() {
        DingDanTwoFragment fragment = new DingDanTwoFragment();
        return fragment;
    }

    /**
     * isNet runs here only when the device is offline; when it is online, this method requests
     * nothing.
     */
    private void registerListeners() {
        // Offline, isNet shows the panel with its buttons wired.
        if (!NetWorkState.netIsEnable(getActivity())) {
            isNet();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DingDanTwoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DingDanTwoFragment");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }
    @Override
    public void onSuccess(Object response) {
        // A success code of "0" shows the list and hides the blank view. Any other code hides the
        // list, shows the blank view and shows the server's message as a toast.
        if (1 == tag && response instanceof DingDanOneResp) {
            DingDanOneResp familyResponse = (DingDanOneResp) response;
            if ("0".equals(familyResponse.getSuccess())) {
                EBLog.i("==", "=="+familyResponse.getEntities().getRows().toString());
                initList(familyResponse.getEntities().getRows());
                listView.setVisibility(View.VISIBLE);
                rlayout_blank.setVisibility(View.GONE);
            }else {
                listView.setVisibility(View.GONE);
                rlayout_blank.setVisibility(View.VISIBLE);
                ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 接收付款页面发送过来的消息
     * @param event 消息对象
     */
    public void onEvent(MessageEvent event) {
        "OrderReleasingTwoActivity".equals(event.id);
        // EventBus calls this for every posted MessageEvent. Only the id "PayActivity" queues a
        // reload through message 1; any other id changes nothing.
        if ("PayActivity".equals(event.id)){
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Runs on every successful load. It builds a new adapter over rows, passing mode 2, and
     * registers all three listeners again, so the click handler always reads the rows of the
     * latest response.
     */
    private void initList(final ArrayList<DingDanOneResp.Entitis.Rows> rows) {
        EBLog.i("==","rows=="+rows.toString());
        listView.setPageSize(count);

        mAdapter = new DingDanOneAdapter(getActivity(), rows,2);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            public void onRefresh() {
                try {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // The refresh header is closed as soon as the request is queued, before the
                    // new data arrives.
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {

            public void onLoad() {
                try {
                    // Load-more only closes the footer and requests no next page, so the list
                    // holds the rows of a single response.
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),PurchaseOfCourseTwoActivity.class);
                // The click position is offset by one, so position 1 reads rows.get(0). od_id is
                // turned into a String by concatenation, and "ifs" is always "2" from this tab.
                intent.putExtra("od_gsid",rows.get(position-1).getOd_gsid());
                intent.putExtra("od_id",rows.get(position-1).getOd_id()+"");
                intent.putExtra("od_grade",rows.get(position-1).getOd_grade());
                intent.putExtra("od_course",rows.get(position-1).getOd_course());
                intent.putExtra("remark",rows.get(position-1).getRemark());
                intent.putExtra("ifs","2");
                startActivity(intent);
            }
        });

    }



    @Override
    public void onClick(View v) {
        // Clicks that isFastDoubleClick flags are dropped before the switch.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_refresh_two: //手机设置
                    //跳转到手机自带的设置界面
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh: //刷新
                    isNet();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * builds the fragment, so message 1 is handled on that thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    //获取我的订单列表
                    try {
                        tag = 1;
                        // Sends index 3 of the SaveData array together with "1". Any exception,
                        // including a short array, is printed, and then no request is sent.
                        mUserDingDanOnePresenter.getData(SaveData.getData(getActivity())[3],"1");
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
