/*
 * Shows a school page with eight category tiles, a banner image and a list of articles, loading
 * its data through two presenters in a fixed chain driven by mHandler. isNet either shows a
 * no-network panel or, when connected and a stored value is present, posts message 1. Message 1
 * requests the banner, and a successful banner reply posts 2 to load the image. Message 2 then
 * posts 3 to request the article list, whose reply fills the list. The tag field records the
 * current step, so onSuccess, which both presenters share, acts only on the reply it expects.
 * Tiles, list rows and the refresh buttons open other screens or retry the chain.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.SchoolAdapter;
import com.pellara.xdxmjz.bean.home.SchoolBannerResp;
import com.pellara.xdxmjz.bean.home.SchoolFragmentResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SchoolBannerPresenter;
import com.pellara.xdxmjz.biz.personcenter.SchoolFragmentPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as the view for both presenters, so their replies arrive through the same onSuccess and
 * onError callbacks.
 */
public class SchoolFragment extends Fragment implements View.OnClickListener, IUserFamilyView {

    private View view;
    private ImageView iv_one1, iv_one2, iv_one3, iv_one4, iv_two1, iv_two2, iv_two3, iv_two4;
    private ListView listView;
    private SchoolAdapter mListAdapter;
    /**
     * Ends up holding the banner presenter, because onCreateView assigns it the list presenter
     * first and then the banner one.
     */
    public BasePresenter presenter;
    private ImageView iv_banner;
    /**
     * Banner file name taken from the first banner row; when it is empty, step 2 shows the
     * placeholder drawable instead of a downloaded image.
     */
    private String txurl = "";
    /**
     * Step of the load chain: 1 while waiting for the banner reply, 2 while loading the banner
     * image, 3 while waiting for the article list, and 0 before any request.
     */
    private int tag = 0;
    private TextView tv_long;
    private SchoolFragmentPresenter mUserSchoolFragmentPresenter;
    private SchoolBannerPresenter mBannerPresenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private MyScrollView myScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registration relies on the empty onEvent method at
        // the end of the class.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_school, container, false);
        // Both presenters are attached before initView, because initView may post message 1 and
        // the handler then calls into them.
        presenter = mUserSchoolFragmentPresenter = new SchoolFragmentPresenter();
        mUserSchoolFragmentPresenter.attachView(this);
        presenter = mBannerPresenter = new SchoolBannerPresenter();
        mBannerPresenter.attachView(this);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        listView = (ListView) view.findViewById(R.id.listView);
        iv_one1 = (ImageView) view.findViewById(R.id.iv_one1);
        iv_one2 = (ImageView) view.findViewById(R.id.iv_one2);
        iv_one3 = (ImageView) view.findViewById(R.id.iv_one3);
        iv_one4 = (ImageView) view.findViewById(R.id.iv_one4);
        iv_two1 = (ImageView) view.findViewById(R.id.iv_two1);
        iv_two2 = (ImageView) view.findViewById(R.id.iv_two2);
        iv_two3 = (ImageView) view.findViewById(R.id.iv_two3);
        iv_two4 = (ImageView) view.findViewById(R.id.iv_two4);
        iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
        tv_long = (TextView) view.findViewById(R.id.tv_long);
        myScrollView = (MyScrollView) view.findViewById(R.id.myScrollView);
        // Giving the scroll view focus and scrolling it to 0,0 keeps the page at its top when the
        // views are first laid out.
        myScrollView.setFocusable(true);
        myScrollView.setFocusableInTouchMode(true);
        myScrollView.requestFocus();
        myScrollView.smoothScrollTo(0, 0);
        iv_one1.setOnClickListener(this);
        iv_one2.setOnClickListener(this);
        iv_one3.setOnClickListener(this);
        iv_one4.setOnClickListener(this);
        iv_two1.setOnClickListener(this);
        iv_two2.setOnClickListener(this);
        iv_two3.setOnClickListener(this);
        iv_two4.setOnClickListener(this);
        tv_long.setOnClickListener(this);

        // The first network check here also starts the load chain when a network is available.
        isNet();

    }

    /**
     * Returns whether a network is available. The panel and buttons are looked up again and given
     * the same listener on every call, so the refresh button can call this repeatedly.
     */
    public boolean isNet() {
        boolean hasConnectedNetwork = false;
        rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(getActivity())) {
            hasConnectedNetwork = false;
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
        } else {
            hasConnectedNetwork = true;
            rlayout_net.setVisibility(View.GONE);
            try {
                // The chain starts only when the fourth entry of the saved data is non-empty; if
                // reading it throws, the exception is printed and nothing loads.
                if (!"".equals(SaveData.getData(getActivity())[3])) {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasConnectedNetwork;
    }

    /**
     * Built with no looper argument, so it runs messages on the looper of the thread that creates
     * the fragment; sendMessage defers each step to that queue instead of running it inline.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Set before the request so that onSuccess treats the reply as a banner
                        // response.
                        tag = 1;
                        mBannerPresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Switching to 2 makes onSuccess ignore any banner or list reply until
                        // message 3 sets tag to 3.
                        tag = 2;
                        if (!"".equals(txurl)) {
                            // Loads the banner at 100x100 from the server folder plus the stored
                            // file name, cached on disk, with the placeholder drawable on error.
                            Glide.with(getActivity()).load("http://203.0.113.10/File/coursehead/" + txurl).override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_no_pic).crossFade().into(iv_banner);
                        } else {
                            Glide.with(getActivity()).load(R.drawable.icon_no_pic).override(100, 100).error(R.drawable.icon_no_pic).into(iv_banner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted even when the image load throws, so the article list is requested
                    // whatever happened to the banner.
                    Message message = new Message();
                    message.what = 3;
                    mHandler.sendMessage(message);

                    break;
                case 3:
                    try {
                        tag = 3;
                        mUserSchoolFragmentPresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public void setTabIndex(int index) {

    }

    /**
     * Factory with no arguments; the fragment needs nothing passed in.
     */
    public static Fragment newInstance() {
        SchoolFragment myFragment = new SchoolFragment();
        return myFragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which Utils.isFastDoubleClick returns true are dropped.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                // Each of the eight tiles opens SchoolTypeActivity with sys_id "1" to "8" in tile
                // order (iv_one1 to iv_one4 are 1 to 4, iv_two1 to iv_two4 are 5 to 8) and a
                // category title as title_name.
                case R.id.iv_one1:
                    //钢琴
                    Intent intent_one1 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_one1.putExtra("sys_id", "1");
                    intent_one1.putExtra("title_name", "钢琴");
                    startActivity(intent_one1);
                    break;
                case R.id.iv_one2:
                    //吉他
                    Intent intent_one2 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_one2.putExtra("sys_id", "2");
                    intent_one2.putExtra("title_name", "吉他");
                    startActivity(intent_one2);
                    break;
                case R.id.iv_one3:
                    //小提琴
                    Intent intent_one3 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_one3.putExtra("sys_id", "3");
                    intent_one3.putExtra("title_name", "小提琴");
                    startActivity(intent_one3);
                    break;
                case R.id.iv_one4:
                    //古筝
                    Intent intent_one4 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_one4.putExtra("sys_id", "4");
                    intent_one4.putExtra("title_name", "古筝");
                    startActivity(intent_one4);
                    break;
                case R.id.iv_two1:
                    //声乐
                    Intent intent_two1 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_two1.putExtra("sys_id", "5");
                    intent_two1.putExtra("title_name", "声乐");
                    startActivity(intent_two1);
                    break;
                case R.id.iv_two2:
                    //书法
                    Intent intent_two2 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_two2.putExtra("sys_id", "6");
                    intent_two2.putExtra("title_name", "书法");
                    startActivity(intent_two2);
                    break;
                case R.id.iv_two3:
                    //绘画
                    Intent intent_two3 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_two3.putExtra("sys_id", "7");
                    intent_two3.putExtra("title_name", "绘画");
                    startActivity(intent_two3);
                    break;
                case R.id.iv_two4:
                    //棋类
                    Intent intent_two4 = new Intent(getActivity(), SchoolTypeActivity.class);
                    intent_two4.putExtra("sys_id", "8");
                    intent_two4.putExtra("title_name", "棋类");
                    startActivity(intent_two4);
                    break;
                default:
                    break;
                // Opens the full article list screen with no extras.
                case R.id.tv_long:
                    Intent intent1 = new Intent(getActivity(), SchoolTextAllActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // The catch covers devices with no activity for the Wi-Fi settings action,
                        // where startActivity throws.
                        Intent intent_net = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent_net);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Retries the network check and, if connected, restarts the load chain from
                    // the banner.
                    isNet();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, and both calls use the same page name.
        MobclickAgent.onPageStart("SchoolFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SchoolFragment");
    }


    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        // A banner reply is processed only while step 1 is active; a success code of "0" means the
        // request succeeded.
        if (1 == tag) {
            if (response instanceof SchoolBannerResp) {
                SchoolBannerResp familyResponse = (SchoolBannerResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
                    // Only the first row's banner is used; with no rows txurl becomes empty and
                    // step 2 shows the placeholder.
                    txurl = familyResponse.getEntities().getRows().isEmpty() ? "" : familyResponse.getEntities().getRows().get(0).getBanner();
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);

                } else {
                    // On any other code the server message is toasted and no message 3 is posted,
                    // so the article list is not requested.
                    ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }

        // The article list reply is accepted only after step 3 has been reached.
        if (3 == tag) {
            if (response instanceof SchoolFragmentResp) {
                SchoolFragmentResp familyResponse = (SchoolFragmentResp) response;
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
                    initList(familyResponse.getEntities().getRows());
                } else {
                    ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Builds a new adapter for the rows on every call, sizes the list to fit them and wires row
     * clicks; the listener captures arrayList, so click positions index into this same list.
     */
    private void initList(final ArrayList<SchoolFragmentResp.Entitis.Rows> arrayList) {
        EBLog.i("==", "rows==" + arrayList.toString());
        mListAdapter = new SchoolAdapter(getActivity(), arrayList);
        listView.setAdapter(mListAdapter);
        // Keeps focus with the scroll view that initView focused, rather than letting the list
        // take it once rows appear.
        listView.setFocusable(false);
        // Fixes the list height to fit every row before notifying, so all rows are laid out at
        // full height instead of scrolling inside the list.
        setListViewHeightBasedOnChildren(mListAdapter);
        mListAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position==" + position);
                EBLog.i("==", "getNews_title()==" + arrayList.get(position).getNews_title());
                Intent intent1 = new Intent(getActivity(), SchoolTextActivity.class);
                // Passes the row's news_id, which SchoolTextActivity reads from its intent to
                // fetch the article.
                intent1.putExtra("news_id", arrayList.get(position).getNews_id());
                startActivity(intent1);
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

    //根据ListView的item项的布局文件计算
    public void setListViewHeightBasedOnChildren(SchoolAdapter listAdapter) {
        // Each row view is created through the adapter and measured with 0,0, an unspecified
        // measure spec, so every row reports its natural height.
        int totalHeight = 0;

        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; for example, 3 rows of 120 px with a 2 px
        // divider give 360 + 2 * 2 = 364.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.invalidate();
    }

    /**
     * Empty subscriber method: this EventBus finds subscribers by onEvent method names, and
     * register throws for a class that has none.
     */
    public void onEvent(MessageEvent event) {
    }
}
