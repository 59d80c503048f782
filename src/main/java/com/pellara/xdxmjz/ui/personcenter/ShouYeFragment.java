/*
 * Builds the home screen: a top bar with a site label, search entry and message entry, a banner
 * carousel, a horizontal strip of course items and a pull-to-refresh list of rows. Loading starts
 * in onCreateView, which runs initView and then isNet; when a network is present, isNet posts
 * message 1 to mHandler, which sets tag to 1 and asks one of two presenters for data depending on
 * whether element 3 of SaveData.getData is empty. Results return through onSuccess, which rebuilds
 * the list on every success but builds the carousel, course strip, site text and message dot only
 * once, guarded by bannerLoaded. A scroll listener keeps scrollFlag and firstVisibleItems up to
 * date, and a delayed runnable reads them to hide or show the title bar. EventBus registration,
 * held from onCreate to onDestroy, lets a CityActivity event replace the site label.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyAdapter;
import com.pellara.xdxmjz.adapter.ShouYeAdapter;
import com.pellara.xdxmjz.bean.ADInfo;
import com.pellara.xdxmjz.bean.home.ShouYeResp;
import com.pellara.xdxmjz.bean.home.ShouYeTeacherResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ShouYePresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeTwoPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.other.ViewFactory;
import com.pellara.xdxmjz.view.AutoListView;
import com.pellara.xdxmjz.view.CycleViewPager;
import com.pellara.xdxmjz.view.Hirizontal.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShouYeFragment extends Fragment implements View.OnClickListener, IUserFamilyView {

    /**
     * Root layout, inflated only while null and then reused by later onCreateView calls; every
     * findViewById in this class searches it.
     */
    private View view;

    private TextView tv_site; // 地址
    private ImageView iv_site; // 定位icon
    private EditText et_search;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_message;
    private LinearLayout layout_search;
    private LinearLayout layout_title;
    private ImageView iv_message_dian;

    private DialogView dialogView; // 弹窗

    private Map<String, Object> map;
    private List<Map<String, Object>> list;
    private ShouYePresenter mUserShouYePresenter;
    private ShouYeTwoPresenter mUserShouYeTwoPresenter;
    private AutoListView listView;

    private CycleViewPager cycleViewPager;
    private String[] imageUrls;

    private MyAdapter mAdapter;
    private HorizontalListView horizontal_listView;

    /**
     * Page size handed to listView.setPageSize in initList.
     */
    private int count = 8;
    private int page = 1;

    private ShouYeAdapter mlistAdapter;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private ImageView iv_empty;
    /**
     * Images for the carousel: one extra copy of the last banner at the front and one of the first
     * at the end, so the pager can wrap. For example, urls a, b, c give five views: c, a, b, c, a.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();

    /**
     * Set to 1 by the handler before each request; onSuccess ignores any response while it is
     * still 0.
     */
    private int tag = 0;
    /**
     * Stays 0 until the first successful response has built the header parts; later refreshes only
     * rebuild the list.
     */
    private int bannerLoaded = 0;
    private int listLoaded = 0;

    /**
     * Index of the first visible list item from the latest onScroll call; the title runnable and
     * pull-to-refresh both read it.
     */
    private int firstVisibleItems = 0;
    /**
     * Row count of the latest list, so the title bar is only toggled once at least 8 rows are
     * shown.
     */
    private int rowCount = 0;

    /**
     * Only message 1 is handled. Any exception from the presenter call is caught and printed, so a
     * failed request start does not end the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // An empty element 3 calls ShouYePresenter.getData with no argument;
                        // otherwise ShouYeTwoPresenter receives that element as its argument.
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            mUserShouYePresenter.getData();
                        } else {
                            mUserShouYeTwoPresenter.getData(SaveData.getData(getActivity())[3]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Posted 500 ms after scroll events. It acts only when scrolling is idle or flinging and there
     * are at least 8 rows. For example, with 10 rows and first visible index 3 the title is
     * hidden; at index 0 or 1 it is shown again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            EBLog.i("==", "scrollFlag=11=" + scrollFlag);
            if (scrollFlag == true && 8 <= rowCount) {
                if (firstVisibleItems >= 2) {
                    layout_title.setVisibility(View.GONE);
                } else {
                    layout_title.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped, so one tap cannot start a
        // screen twice.
        if (!Utils.isFastDoubleClick()) {
            Intent intent;
            switch (v.getId()) {
                // The site label and its icon behave the same way: an empty element 3 opens
                // LoginActivity, otherwise CityActivity.
                case R.id.tv_site: // 定位
                    if ("".equals(SaveData.getData(getActivity())[3])) { // 没有登录
                        intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else { // 已经登录
                        intent = new Intent(getActivity(), CityActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_site: // 定位
                    if ("".equals(SaveData.getData(getActivity())[3])) { // 没有登录
                        intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else { // 已经登录
                        intent = new Intent(getActivity(), CityActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rlayout_message:
                    if ("".equals(SaveData.getData(getActivity())[3])) { // 没有登录
                        intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else { // 已经登录
                        intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.layout_search: // 搜索
                    intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    break;
                // Runs the network check again; if a network is now available, it hides the banner
                // and sends a new request.
                case R.id.btn_refresh:
                    isNet();
                    break;
                case R.id.btn_refresh_two:
                    // startActivity throws when no activity handles the Wi-Fi settings action;
                    // that exception is caught here.
                    try {
                        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(wifiSettingsIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * Assigned both presenters in turn, so after onCreateView it holds the ShouYeTwoPresenter.
     */
    public BasePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent receives events for the whole life of
        // the fragment, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            if (null == view) {
                view = inflater.inflate(R.layout.fragment_home_page, container, false);
            }
            // Fresh presenters are created on every onCreateView and attached to this fragment;
            // both report back through onSuccess, onError and showLoading.
            presenter = mUserShouYePresenter = new ShouYePresenter();
            mUserShouYePresenter.attachView(this);
            presenter = mUserShouYeTwoPresenter = new ShouYeTwoPresenter();
            mUserShouYeTwoPresenter.attachView(this);

            // initView must run first because it assigns the views that registerListeners binds.
            // It also calls isNet, so the first request is sent here.
            initView();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @SuppressLint("NewApi")
    public void initView() {
        dialogView = new DialogView(getActivity());

        listView = (AutoListView) view.findViewById(R.id.listView);
        tv_site = (TextView) view.findViewById(R.id.tv_site); // 地址
        iv_site = (ImageView) view.findViewById(R.id.iv_site); // 定位icon
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        et_search = (EditText) view.findViewById(R.id.et_search);
        rlayout_message = (RelativeLayout) view.findViewById(R.id.rlayout_message);
        iv_message_dian = (ImageView) view.findViewById(R.id.iv_message_dian);
        layout_search = (LinearLayout) view.findViewById(R.id.layout_search);
        layout_title = (LinearLayout) view.findViewById(R.id.layout_title);
        try {
            isNet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the network banner and its buttons on every call and binds their clicks again. It
     * returns whether a network was found and, if so, starts loading through the handler rather
     * than calling a presenter directly.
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
        } else {// 有网络
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }

    /**
     * Needs imageUrls to hold at least one entry, because infos.get(0) and the last-element lookup
     * fail on an empty list; onSuccess checks this first. The carousel is looked up through the
     * activity's framework FragmentManager, not the support one.
     */
    public void getPic() {
        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager().findFragmentById(
                R.id.fragment_cycle_viewpager_content);
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);
        // 在加载数据前设置是否循环
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        // 设置轮播
        cycleViewPager.setWheel(true);
        // 设置轮播时间
        cycleViewPager.setTime(2000);
        // 设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
        // Cleared after use; the next carousel build waits until onSuccess fills it again.
        imageUrls = null;
    }

    public void setTabIndex(int index) {
    }

    public static Fragment newInstance() {
        ShouYeFragment syFragment = new ShouYeFragment();
        return syFragment;
    }


    /**
     * When the pager cycles, positions are shifted down by one to skip the leading copy. For
     * example, a tap at pager position 1 opens banner index 0. Any failure in the lookup or the
     * start is caught and printed.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (!Utils.isFastDoubleClick()) {
                if (cycleViewPager.isCycle()) {
                    position = position - 1;
                    int i = position;
                    try {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", banner.get(i).getBner_url());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };

    /**
     * Replaced by the first successful response and read by the carousel click listener to find
     * the page to open.
     */
    private ArrayList<ShouYeResp.Entitis.Banner> banner = new ArrayList<ShouYeResp.Entitis.Banner>();

    @Override
    public void onSuccess(Object response) {
        // A success value of "0" takes the success path; any other value dismisses the dialog and
        // hides the list.
        if (1 == tag && response instanceof ShouYeResp) {
            try {
                EBLog.i("tag==", "tag==1111111");
                ShouYeResp familyResponse = (ShouYeResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    dialogView.dimissWaitDialog();
                    EBLog.i("tag==", "tag==1111111");
                    // 列表显示
                    initList(familyResponse.getEntities().getRows());
                    // Runs only for the first successful response. If the dizhi or xiaoxi list is
                    // empty, get(0) throws and the catch below stops the remaining steps.
                    if (bannerLoaded == 0) {
                        initHorizontalScrollView(familyResponse.getEntities().getCoursehead());
                        banner = familyResponse.getEntities().getBanner();
                        tv_site.setText(familyResponse.getEntities().getDizhi().get(0).getDz_name());
                        String msge = familyResponse.getEntities().getXiaoxi().get(0).getMsge();

                        // A message value of "0" hides the unread dot; any other value, including
                        // null, shows it.
                        if ("0".equals(msge)) {
                            iv_message_dian.setVisibility(View.GONE);

                        } else {
                            iv_message_dian.setVisibility(View.VISIBLE);
                        }
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < banner.size(); i++) {
                            // Each banner name is appended to a fixed base path, in banner order,
                            // so carousel index i matches banner index i.
                            list.add("http://203.0.113.10/File/coursehead/" + banner.get(i).getBner_name());
                        }
                        imageUrls = list.toArray(new String[list.size()]);
                        if (imageUrls.length > 0) {
                            getPic();
                        }
                        bannerLoaded = 1;
                    }
                    listView.setVisibility(View.VISIBLE);
                    listLoaded = 1;
                } else {
                    dialogView.dimissWaitDialog();
                    listView.setVisibility(View.GONE);
                    EBLog.i("tag==", "tag==22222222");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the adapter and every listener on each success instead of appending rows. The Gson
     * round trip serializes the rows to JSON and parses them as teacher rows, so fields are
     * matched by their JSON names.
     */
    private void initList(final ArrayList<ShouYeResp.Entitis.Rows> rows) {
        EBLog.i("==", "rows==" + rows.toString());
        rowCount = rows.size();
        listView.setPageSize(count);
        // ShouYeAdapter takes ShouYeTeacherResp rows, which have the same fields.
        Gson gson = new Gson();
        ArrayList<ShouYeTeacherResp.Entitis.Rows> teacherRows = gson.fromJson(gson.toJson(rows),
                new TypeToken<ArrayList<ShouYeTeacherResp.Entitis.Rows>>() {}.getType());
        mlistAdapter = new ShouYeAdapter(getActivity(), teacherRows);
        listView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();
        // 设置下拉刷新监听
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    EBLog.i("==", "下拉了");
                    EBLog.i("==", "scrollFlag=00=" + scrollFlag);
                    if (scrollFlag == false) {
                        if (firstVisibleItems <= 1) {
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    }
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 设置上拉刷新监听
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
        // 设置点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Utils.isFastDoubleClick()) {
                    EBLog.i("==", "position==" + position);
                    try {
                        Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                        // Position minus one is used, so list position 1 opens rows[0]; the list
                        // is treated as having one leading item.
                        intent.putExtra("gs_id", rows.get(position - 1).getThid());
                        // The flag is "3" when element 3 is empty and "1" otherwise.
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            intent.putExtra("ifs", "3");
                        } else {
                            intent.putExtra("ifs", "1");
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = false;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItems = firstVisibleItem;// firstVisibleItem表示在现有屏幕第一个可见条目的索引
                EBLog.i("==", "scrollFlag=11=" + scrollFlag);
                if (scrollFlag == true) {
                    mHandler.postDelayed(runnable, 500);
                }
            }
        });
    }

    /**
     * Starts false, so pull-to-refresh can send a request before any scroll state change has been
     * reported.
     */
    private boolean scrollFlag = false;// 标记是否滑动
    /**
     * Called only on the first successful response. Unlike the main list, the tap position indexes
     * rows directly, and the name and level of the tapped item are passed to the next screen.
     */
    public void initHorizontalScrollView(final ArrayList<ShouYeResp.Entitis.Coursehead> rows) {
        horizontal_listView = (HorizontalListView) view.findViewById(R.id.horizontal_listView);
        mAdapter = new MyAdapter(getActivity(), rows);
        horizontal_listView.setAdapter(mAdapter);
        // 设置点击事件监听
        horizontal_listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (!Utils.isFastDoubleClick()) {
                            Intent intent = new Intent(getActivity(), SubjectActivityTwo.class);
                            intent.putExtra("new_name", rows.get(position).getKm_name());
                            intent.putExtra("new_level", rows.get(position).getLevel());
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        // Shows the wait dialog; onSuccess and onError dismiss it.
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Dismisses the wait dialog and shows the presenter's message in a short toast; the list and
     * header stay as they were.
     */
    @Override
    public void onError(String errorMsg, String code) {
        dialogView.dimissWaitDialog();
        ToastHelper.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void clearEditContent() {

    }

    private long refreshTime = 0;

    /**
     * EventBus delivers this by its method name. Only events with id "CityActivity" and a
     * non-empty obj change the site label.
     */
    public void onEvent(MessageEvent event) {
        if ("CityActivity".equals(event.id)) {
            if (!"".equals(event.obj)) { // 切换地址
                tv_site.setText(event.obj);
            }
        }
    }

    /**
     * Binds only the top bar; the network banner buttons are bound in isNet.
     */
    private void registerListeners() {
        tv_site.setOnClickListener(this);
        iv_site.setOnClickListener(this);
        layout_search.setOnClickListener(this);
        rlayout_message.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Analytics page start, paired with the page end in onPause so each visible period is counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShouYeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShouYeFragment");
    }
}
