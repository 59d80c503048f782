/*
 * Loads and shows one order list in a pull-to-refresh list, with an empty panel and an offline
 * panel. When the device is online and the fragment is the visible page, isNet calls onVisible.
 * That calls lazyLoad, which posts message 1 to mHandler. The handler sets tag to 1 and asks the
 * presenter for data, and the presenter answers through onSuccess, which fills the list through
 * initList or shows the empty panel. Registration with EventBus in onCreate is paired with
 * unregistration in onDestroy.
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

public class DingDanFourFragment extends BaseFragment implements View.OnClickListener, IUserFamilyView {
	private View view;
	private ImageView iv_empty;
	private AutoListView listView;
	private DingDanOnePresenter mUserDingDanOnePresenter;
	private DingDanOneAdapter mAdapter;
	private RelativeLayout rlayout_net; // 网络异常显示界面
	private boolean isPrepared = false;
	private RelativeLayout rlayout_blank;
	private Button btn_refresh;
	private Button btn_refresh_two;
	/**
	 * count is handed to the list as its page size, so 8 rows per page.
	 */
	private int count = 8, page = 1, currentPage = 1;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * Records which request is pending. The handler sets it to 1 before calling getData, and
	 * onSuccess acts only on that value.
	 */
	private int tag = 0;

	public BasePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both fields hold the same presenter instance, and it is attached before inflation so the
		// view exists before any data request.
		presenter = mUserDingDanOnePresenter = new DingDanOnePresenter();

		mUserDingDanOnePresenter.attachView(this);
		// Any exception during inflation or setup is printed, and view is returned in whatever
		// state it then has.
		try {
			view = inflater.inflate(R.layout.fragment_ding_dan_one, container, false);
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
	}

	/**
	 * 网络异常
	 */

	public boolean isNet() {

		// The panel and both buttons are looked up and wired on every call, so a retry tap works
		// the same as the first offline check.
		rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
		btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		if (!NetWorkState.netIsEnable(getActivity())) {
			// 网络未连接
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {

			rlayout_net.setVisibility(View.GONE);
			rlayout_net.setVisibility(View.GONE);

			// Once online, a fetch starts only if this page is the one shown. Otherwise
			// onInvisible runs, which does nothing, and the list stays unloaded.
			if (this.getUserVisibleHint()) {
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
		lazyLoad();
	}

	@Override
	protected void onInvisible() {
	}

	// 此处没用到，只是为了更统一
	public void setTabIndex(int index) {
	}

	public static Fragment newInstance() {
		DingDanFourFragment syFragment = new DingDanFourFragment();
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
		// Umeng page tracking; every start here is closed by onPageEnd in onPause.
		MobclickAgent.onPageStart("DingDanFourFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DingDanFourFragment");
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {

		// A response counts as success only when getSuccess equals "0". Any other value hides the
		// list, shows the blank panel and toasts the server message.
		if (1 == tag) { // 获取列表数据返回

			if (response instanceof DingDanOneResp) {

				DingDanOneResp familyResponse = (DingDanOneResp) response;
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

	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	public void onEvent(MessageEvent event) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void clearEditContent() {
	}

	/**
	 * Each successful response builds a new adapter over the returned rows (mode 4) and
	 * re-registers all three list listeners.
	 */
	private void initList(final ArrayList<DingDanOneResp.Entitis.Rows> rows) {

		EBLog.i("==", "rows==" + rows.toString());

		listView.setPageSize(count);

		mAdapter = new DingDanOneAdapter(getActivity(), rows, 4);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		// Pull-to-refresh re-posts message 1, so the same request runs again. The refresh is
		// marked complete at once, before the new response arrives.
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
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

		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			public void onLoad() {
				try {

					listView.onLoadComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	@Override
	public void onClick(View v) {

		// Taps that Utils.isFastDoubleClick reports as too quick are ignored.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			// 网络异常
				case R.id.btn_refresh_two:
					try {
						// Opens the system Wi-Fi settings; if no activity can handle it, the
						// exception is printed.
						Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case R.id.btn_refresh:

					isNet(); // 网络异常
					break;
			}
		}
	}

	@Override
	protected void lazyLoad() {

		// The fetch is queued on mHandler rather than run inline, so it runs on a later pass of
		// the thread the handler was created on.
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);

	}

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 1:
					tag = 1;
					try {
						// Passes element 3 of the saved data plus the fixed "3" to the presenter.
						// If anything throws, it is printed and no request is sent, while tag is
						// already 1.
						mUserDingDanOnePresenter.getData(SaveData.getData(getActivity())[3], "3");
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					break;

			}

		}
	};
}
