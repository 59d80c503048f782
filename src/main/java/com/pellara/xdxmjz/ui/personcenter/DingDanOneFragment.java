/*
 * Shows one list of orders fetched through DingDanOnePresenter and reloads it on request. Every
 * load starts by posting message 1 to mHandler, from lazyLoad, pull-to-refresh or an EventBus
 * event. The handler sets tag and asks the presenter for data, and the presenter calls back
 * onSuccess on this attached IUserFamilyView, which rebuilds the adapter and listeners from the
 * returned rows. When the device is offline a network panel appears, and its retry button
 * re-checks the network. The presenter and views used by the handler and onSuccess are only set in
 * onCreateView.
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

public class DingDanOneFragment extends BaseFragment implements View.OnClickListener, IUserFamilyView {


	private boolean isPrepared = false;

	/**
	 * Page size handed to AutoListView.setPageSize in initList.
	 */
	private int count = 8;
	private int page = 1;
	private int currentPage = 1;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * onSuccess ignores every response until the handler sets this to 1, and nothing in this class
	 * sets it back to 0.
	 */
	private int tag = 0;//0正常 1刷新
	public BasePresenter presenter;
	private View view;
	private DingDanOnePresenter mUserDingDanOnePresenter;
	private AutoListView listView;
	private DingDanOneAdapter mAdapter;
	private Button btn_refresh;
	private Button btn_refresh_two;
	private RelativeLayout rlayout_net;
	private RelativeLayout rlayout_blank;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets onEvent receive MessageEvent posts from onCreate until onDestroy
		// unregisters, including before the view exists.
		EventBus.getDefault().register(this);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Both fields hold the same presenter, and attachView comes first so its callbacks reach
		// this fragment; each view recreation builds a new presenter.
		presenter = mUserDingDanOnePresenter = new DingDanOnePresenter();
		mUserDingDanOnePresenter.attachView(this);
			// If inflation or a lookup throws, the trace is printed and the returned view may be
			// null or partly initialised.
			try {
				view = inflater.inflate(R.layout.fragment_ding_dan_one, container, false);
				initView();// 初始化视图
				registerListeners();// 注册监听
			}catch(Exception e) {
				e.printStackTrace();
			}

		return view;
	}

	public void initView() {
		listView = (AutoListView) view.findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout) view.findViewById(R.id.rlayout_blank);

	}

	/**
	 * Looks up the panel and buttons and wires their clicks on each call. Offline, it shows the
	 * panel and a toast and returns false. Online, it hides the panel, records getUserVisibleHint
	 * in isVisible and, only when visible, loads through onVisible.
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
			if (getUserVisibleHint()) {
				isVisible = true;
				onVisible();
			} else {
				isVisible = false;
				onInvisible();
			}
			return true;
		}
	}

	@Override
	protected void onVisible(){
		lazyLoad();
	}
	@Override
	protected void onInvisible(){

	}

	public void setTabIndex(int index) {

	}

	public static Fragment newInstance() {
		DingDanOneFragment syFragment = new DingDanOneFragment();
		return syFragment;
	}

	private void registerListeners() {
		// Offline, isNet shows the panel with its buttons wired.
		if (!NetWorkState.netIsEnable(getActivity())) {
			isNet();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DingDanOneFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DingDanOneFragment");
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Message 1 is the only case handled. The default Handler constructor binds it to the Looper
	 * of the thread that created the fragment, so posted messages run there later.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					tag = 1;
					try {
						// Passes the fourth entry of SaveData.getData and the literal "0", where
						// DingDanThreeFragment passes "2". Exceptions, such as a null presenter
						// when an event arrives before onCreateView, are printed and swallowed.
						mUserDingDanOnePresenter.getData(SaveData.getData(getActivity())[3], "0");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * json转对象结果
	 */
	@Override
	public void onSuccess(Object response) {
		// Only a DingDanOneResp that arrives after a handler-triggered request is handled, and any
		// other response is dropped without notice.
		if (1 == tag && response instanceof DingDanOneResp) {
			DingDanOneResp familyResponse = (DingDanOneResp) response;
			// A success value of "0" replaces the whole list via initList rather than appending to
			// it; any other value hides the list, shows the blank layout and toasts the server
			// message.
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
				initList(familyResponse.getEntities().getRows());
				listView.setVisibility(View.VISIBLE);
				rlayout_blank.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				rlayout_blank.setVisibility(View.VISIBLE);
				ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 清空输入框的内容
	 */
	@Override
	public void clearEditContent() {
	}

	/**
	 * Only id "OrderReleasingTwoActivity" triggers a reload, while a "PayActivity" event is just
	 * logged.
	 */
	public void onEvent(MessageEvent event) {
		if ("OrderReleasingTwoActivity".equals(event.id)) {
			EBLog.i("==", "发布订单收到了111");
			android.os.Message message = new android.os.Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
		if("PayActivity".equals(event.id)){
			EBLog.i("==","支付收到了000");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The click listener captures rows, so item clicks index the rows of the latest response.
	 */
	private void initList(final ArrayList<DingDanOneResp.Entitis.Rows> rows) {
		EBLog.i("==", "rows==" + rows.toString());
		listView.setPageSize(count);
		mAdapter = new DingDanOneAdapter(getActivity(), rows, 1);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		// Posts a reload and marks the refresh complete at once, before the new data arrives.
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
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

		// Only ends the loading state; no further page is requested.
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
				try {
					Intent intent = new Intent(getActivity(), OrderTheTeacherActivity.class);
					// Positions are shifted down by one, so position 1 opens rows.get(0); an
					// out-of-range index throws inside the try and is printed.
					intent.putExtra("od_gsid", rows.get(position - 1).getOd_gsid());
					intent.putExtra("od_id", rows.get(position - 1).getOd_id() + "");
					intent.putExtra("od_grade", rows.get(position - 1).getOd_grade());
					intent.putExtra("od_course", rows.get(position - 1).getOd_course());
					intent.putExtra("remark", rows.get(position - 1).getRemark());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Clicks that Utils.isFastDoubleClick reports are ignored.
		if (Utils.isFastDoubleClick()) {
		} else {
			switch (v.getId()) {
				case R.id.btn_refresh_two:
					try {
						//跳转到系统的网络设置界面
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
	protected void lazyLoad() {
		// Posting instead of calling the presenter directly defers the request until the current
		// callback has returned.
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);
	}
}
