/*
 * Shows a second order list built on the same presenter, adapter and layout as DingDanOneFragment,
 * with "2" as the request argument and 3 as the adapter mode. Loads go through mHandler message 1,
 * posted by lazyLoad, pull-to-refresh or a matching "PayActivity" event. The handler sets tag and
 * calls the presenter, whose onSuccess callback rebuilds the list or shows the blank layout. When
 * offline, a network panel offers a retry, which re-checks connectivity and loads if the fragment
 * is visible, and a button that opens Wi-Fi settings. onCreateView must have run before any load,
 * because the handler and onSuccess use the presenter and views it sets.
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

public class DingDanThreeFragment extends BaseFragment implements View.OnClickListener, IUserFamilyView {


	private boolean isPrepared = false;
	/**
	 * Page size given to the list through setPageSize in initList.
	 */
	private int count = 8;
	private int page = 1;
	private int currentPage = 1;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	private String name = "";
	private String grade = "";
	private String subject = "";
	private String money = "";
	private String number = "";
	private String total_money = "";
	/**
	 * The handler sets this to 1 before each request, and onSuccess handles nothing while it is
	 * still 0.
	 */
	private int tag = 0;
	public BasePresenter presenter;
	private DingDanOnePresenter mUserDingDanOnePresenter;
	private AutoListView listView;
	private DingDanOneAdapter mAdapter;
	private View view;
	private Button btn_refresh;
	private Button btn_refresh_two;
	private RelativeLayout rlayout_net;
	private RelativeLayout rlayout_blank;
	private ImageView iv_empty;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps onEvent subscribed from onCreate until the matching unregister in onDestroy, so
		// events can arrive while no view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// One presenter is stored in both fields and attached before any request, so its onSuccess
		// callback reaches this fragment.
		presenter = mUserDingDanOnePresenter = new DingDanOnePresenter();
		mUserDingDanOnePresenter.attachView(this);
		try {
			view = inflater.inflate(R.layout.fragment_ding_dan_one, container, false);
			initView();// 初始化视图
			registerListeners();// 注册监听
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public void initView() {
		iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
		listView = (AutoListView) view.findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout) view.findViewById(R.id.rlayout_blank);

	}

	/**
	 * Re-resolves the network panel and rewires both buttons each time. Offline, it shows the
	 * panel with a long toast and returns false. Online, it hides the panel, copies
	 * getUserVisibleHint into the inherited isVisible flag and loads only when visible.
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
	protected void onVisible() {
		// Any call, from isNet or the inherited visibility hook, starts a fresh load.
		lazyLoad();
	}

	@Override
	protected void onInvisible() {

	}

	public void setTabIndex(int index) {

	}

	public static Fragment newInstance() {
		DingDanThreeFragment syFragment = new DingDanThreeFragment();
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
		MobclickAgent.onPageStart("DingDanThreeFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DingDanThreeFragment");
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
	 * Messages are delivered on the Looper of the thread that built the fragment, so requests
	 * posted from events or listeners run after the poster returns.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					tag = 1;
					try {
						// Passes the fourth entry of SaveData.getData and "2". A failure, such as
						// a null presenter before onCreateView, is printed and swallowed.
						mUserDingDanOnePresenter.getData(SaveData.getData(getActivity())[3], "2");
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
		// Responses of another type, or any response before the first handler-triggered request,
		// are ignored.
		if (1 == tag && response instanceof DingDanOneResp) {
			DingDanOneResp familyResponse = (DingDanOneResp) response;
			// Success "0" replaces the adapter and all list listeners with ones built from the new
			// rows.
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
				initList(familyResponse.getEntities().getRows());
				listView.setVisibility(View.VISIBLE);
				rlayout_blank.setVisibility(View.GONE);
			} else {
				// On any other code the list is hidden and the blank layout and server message are
				// shown.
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
	 * Both checks must pass: id "PayActivity" and obj equal to the String "3". An obj of another
	 * type, such as the Integer 3, never matches.
	 */
	public void onEvent(MessageEvent event) {
		if ("PayActivity".equals(event.id) && "3".equals(event.obj)) {
			android.os.Message message = new android.os.Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The final rows parameter is captured by the click listener, so clicks index the rows of the
	 * latest response.
	 */
	private void initList(final ArrayList<DingDanOneResp.Entitis.Rows> rows) {
		EBLog.i("==", "rows==" + rows.toString());
		listView.setPageSize(count);
		// Same adapter as DingDanOneFragment, but built with mode 3 instead of 1.
		mAdapter = new DingDanOneAdapter(getActivity(), rows, 3);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		// Completes the refresh at once after posting the reload, so the indicator stops before
		// the data returns.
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

		// No further page is fetched; the loading state is only ended.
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
				// Position 1 opens rows.get(0), because every index is shifted down by one, and
				// the intent also carries "ifs" set to "3".
				Intent intent = new Intent(getActivity(), PurchaseOfCourseTwoActivity.class);
				intent.putExtra("od_gsid", rows.get(position - 1).getOd_gsid());
				intent.putExtra("od_grade", rows.get(position - 1).getOd_grade());
				intent.putExtra("od_id", rows.get(position - 1).getOd_id() + "");
				intent.putExtra("od_course", rows.get(position - 1).getOd_course());
				intent.putExtra("remark", rows.get(position - 1).getRemark());
				intent.putExtra("ifs","3");
				startActivity(intent);
			}
		});
	}


	@Override
	public void onClick(View v) {
		// Clicks that Utils.isFastDoubleClick reports are dropped.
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
					// Retry re-runs isNet, which hides the panel and loads when online and
					// visible.
					isNet();
					break;

			}
		}
	}

	@Override
	protected void lazyLoad() {
		// Posting to mHandler rather than calling the presenter keeps every load path on the same
		// handler-driven route.
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);
	}
}
