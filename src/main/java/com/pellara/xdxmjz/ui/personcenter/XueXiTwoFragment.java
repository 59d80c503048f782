/*
 * Shows a list of rows fetched through a presenter, and switches between that list, a blank page
 * and a network-error page. Every load goes through mHandler: lazyLoad, pull-to-refresh, the
 * refresh button and a matching MessageEvent each post message 1. Message 1 sets tag to 1 and asks
 * the presenter for data keyed by the fourth SaveData value. The presenter answers through
 * onSuccess, which acts only while tag is 1 and rebuilds the adapter and listeners in initList.
 * Tapping a row opens one of two detail screens, chosen by the row's type.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.TeachingAdapter;
import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.XueXiTwoPresenter;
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

public class XueXiTwoFragment extends BaseFragment implements View.OnClickListener, IUserFamilyView {

	private View view;
	private RelativeLayout rlayout_blank;//列表没有数据是的显示空白页面
	private RelativeLayout rlayout_net;//网络错误的显示界面
	private boolean isPrepared = false;//判断网络用
	private long refreshTime = 0; // 刷新时间
	private AutoListView listView; // listview
	private int count = 8; // 每一页的数量
	private int page = 1; // 下一页
	private int currentPage = 1; // 刷新当前页
	// 是否正在刷新
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	private TeachingAdapter mAdapter;
	private XueXiTwoPresenter mUserXueXiTwoPresenter;
	public BasePresenter presenter;
	private Button btn_refresh,btn_refresh_two;
	/**
	 * Records which handler message ran last; onSuccess handles responses only while this is 1.
	 */
	private int tag = 0;
	/**
	 * Loading is queued here instead of being run inline, so every caller gets the same
	 * tag-then-request order.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Set before getData, so a response that arrives during or after the call
					// passes the check in onSuccess.
					tag = 1;
					// The catch below swallows any failure here, for example a SaveData array with
					// fewer than four entries, and leaves the list as it was.
					mUserXueXiTwoPresenter.getData(SaveData.getData(getActivity())[3].toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					// Setting tag to 3 without a request makes onSuccess ignore any response still
					// pending.
					tag = 3;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole lifetime and unregistered in onDestroy, so onEvent
		// can reload even while the view is hidden.
		EventBus.getDefault().register(this);
		presenter = mUserXueXiTwoPresenter = new XueXiTwoPresenter();
		// Attached before any getData call, so presenter callbacks reach this fragment.
		mUserXueXiTwoPresenter.attachView(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If inflation or view lookup throws, the exception is only printed and view may be
		// returned as null.
		try {
			view = inflater.inflate(R.layout.fragment_xue_xi_two, container, false);
			initView();
			registerListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;

	}
	public void initView(){
		this.listView = (AutoListView) view.findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout)view.findViewById(R.id.rlayout_blank);
		isNet();
	}
	/**
	 * Looks up the error views and attaches the click listeners again on each call, so onClick can
	 * reuse it to check the network. It returns true and hides the error layout when the network
	 * is on; otherwise it shows the layout and a long toast.
	 */
	public boolean isNet(){
		boolean bool = false;
		rlayout_net = (RelativeLayout)view.findViewById(R.id.rlayout_network);
		btn_refresh = (Button)view.findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button)view.findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if(!NetWorkState.netIsEnable(getActivity())){
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
			bool = false;
		}else{
			rlayout_net.setVisibility(View.GONE);
			isPrepared = true;
			bool = true;
		}
		return bool;
	}

	public void setTabIndex(int tabIndex) {

	}

	public static Fragment newInstance() {
        XueXiTwoFragment syFragment = new XueXiTwoFragment();
		return syFragment;
	}

	private void registerListeners() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng统计
		MobclickAgent.onPageStart("XueXiTwoFragment");

	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng统计
		MobclickAgent.onPageEnd("XueXiTwoFragment");
	}

	@Override
	public void clearEditContent() {

	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {
		if(1 == tag) {
			if (response instanceof XueXiTwoResp) {
				EBLog.i("tag==","tag==1111111");
				final XueXiTwoResp familyResponse = (XueXiTwoResp) response;
				// Only "0" counts as success; any other value, null included, hides the list and
				// shows the blank page and the server's message.
				if ("0".equals(familyResponse.getSuccess())) {
					EBLog.i("tag==","tag==1111111");
					initList(familyResponse.getEntities().getRows());
					listView.setVisibility(View.VISIBLE);
					rlayout_blank.setVisibility(View.GONE);
				}else {
					listView.setVisibility(View.GONE);
					rlayout_blank.setVisibility(View.VISIBLE);
					EBLog.i("tag==","tag==22222222");
					ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
				}
			}
		}

	}

	/**
	 * Each call builds a new adapter and replaces all three listeners, so a reload never stacks
	 * duplicates.
	 */
	private void initList(final ArrayList<XueXiTwoResp.Entitis.Rows> arrayList) {
		EBLog.i("==","rows=="+arrayList.toString());
		 // Tells the list the page size of 8 from count.
		 listView.setPageSize(count);
			// 创建一个适配器
			mAdapter = new TeachingAdapter(getActivity(), arrayList);
			listView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

			// 设置下拉刷新监听器
			listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					try {
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
						// Ends the refresh indicator as soon as the request is posted; the new
						// rows replace the adapter later, in onSuccess.
						listView.onRefreshComplete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// 设置加载更多监听器
			listView.setOnLoadListener(new AutoListView.OnLoadListener() {
				@Override
				public void onLoad() {
					try {
						// Load-more ends at once and never requests another page.
						listView.onLoadComplete(); // 标志加载更多结束
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


			// 设置列表项点击监听器
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EBLog.i("==","position=="+position);
					// The click position is offset by one, so position 1 maps to arrayList index
					// 0; this assumes one header row sits above the data.
					String row_state = arrayList.get(position - 1).getType();
					EBLog.i("==","getFk_jiaozhang()=="+arrayList.get(position-1).getFk_jiaozhang());
					// Type "0" opens the plan screen. Any other type, null included, opens the
					// individual screen, which also gets fk_money.
					if("0".equals(row_state)) {
						Intent intent = new Intent(getActivity(), XueXiTwoPlanActivity.class);
						intent.putExtra("fk_id", arrayList.get(position - 1).getFk_id());
						intent.putExtra("fk_laoshi", arrayList.get(position - 1).getFk_laoshi());
						intent.putExtra("fk_jiaozhang", arrayList.get(position - 1).getFk_jiaozhang());
						// Concatenating with "" passes the rating as a String extra.
						intent.putExtra("fk_pingfen", arrayList.get(position - 1).getFk_pingfen() + "");
						intent.putExtra("fk_gsid", arrayList.get(position - 1).getFk_gsid());
						intent.putExtra("fk_odid", arrayList.get(position - 1).getFk_odid());
						startActivity(intent);
					}else{
						Intent intent = new Intent(getActivity(), XueXiTwoPlanIndividualActivity.class);
						intent.putExtra("fk_id", arrayList.get(position - 1).getFk_id());
						intent.putExtra("fk_money", arrayList.get(position - 1).getFk_money() + "");
						intent.putExtra("fk_laoshi", arrayList.get(position - 1).getFk_laoshi());
						intent.putExtra("fk_jiaozhang", arrayList.get(position - 1).getFk_jiaozhang());
						intent.putExtra("fk_pingfen", arrayList.get(position - 1).getFk_pingfen() + "");
						intent.putExtra("fk_gsid", arrayList.get(position - 1).getFk_gsid());
						intent.putExtra("fk_odid", arrayList.get(position - 1).getFk_odid());
						startActivity(intent);
					}
				}
			});

	}
	/**
	 * Called through EventBus when the plan screen posts its id, so the list reloads after that
	 * screen reports back.
	 */
	public void onEvent(MessageEvent event) {
		if ("XueXiTwoPlanActivity".equals(event.id)) {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onClick(View view) {
		// Rapid repeat taps are ignored on both buttons.
		if (!Utils.isFastDoubleClick()) {
			switch (view.getId()){
				case R.id.btn_refresh:
					// The list reloads only when isNet finds a connection; otherwise the error
					// page stays visible.
					if (isNet()) {
						lazyLoad();
					}
					break;
				case R.id.btn_refresh_two:
					// The catch covers devices with no activity that handles the Wi-Fi settings
					// intent.
					try{
						Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					}catch (Exception e){
						e.printStackTrace();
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
}
