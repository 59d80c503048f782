/*
 * Shows a paged list of study-plan rows fetched through XueXiThreePresenter and opens a row's plan
 * when it has one. When initViews runs it checks the network, and if the device is online it posts
 * two handler messages in order: 888 builds the list view and adapter, and 1 sends the request.
 * Responses come back to onSuccess, which replaces or appends rows in list_all according to
 * isRefresh and then updates the paging, empty and blank states. Pull-to-refresh and load-more
 * both reuse message 1. When offline, a network panel offers a retry and a shortcut to the Wi-Fi
 * settings.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 学习 -- 计划
 *
 */
public class XueXiJiHuaAcivity extends BaseActivity implements View.OnClickListener, IUserFamilyView {

	private boolean isPrepared = false;
	/**
	 * Page size given to the list view and compared with each response's row count, so a page with
	 * fewer than 10 rows is treated as the last.
	 */
	private int count = 10; // 每页显示的条目数
	private int currentPage = 0; // 当前已加载的偏移量
	private int pageNum = 0; // 下一次请求的偏移量
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * True makes onSuccess replace list_all (first load or pull-to-refresh), and false makes it
	 * append (load more); it starts true so that the first response replaces.
	 */
	private Boolean isRefresh = true;
	private long refreshTime = 0;  //刷新的时间


	private View view;
	private ImageView iv_empty;
	private XueXiThreeAdapter mAdapterTwo;
	public  BasePresenter presenter;
	private AutoListView listView;
	private RelativeLayout rlayout_net,rlayout_blank;
	private Button btn_refresh,btn_refresh_two;

	/************************数据*********************************/
	private ArrayList<XueXiThreeResp.Entitis.Rows> list_all = new ArrayList<XueXiThreeResp.Entitis.Rows>();
	private XueXiThreePresenter mUserXueXiThreePresenter;

	/**
	 * Set to 1 just before each list request; onSuccess ignores any response that arrives while it
	 * is not 1.
	 */
	private int tag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_xue_xi_two);
		super.onCreate(savedInstanceState);

		// Both fields hold the same presenter; attachView lets it report back through this
		// activity's IUserFamilyView methods.
		presenter = mUserXueXiThreePresenter = new XueXiThreePresenter();
		mUserXueXiThreePresenter.attachView(this);


	}


	@Override
	public void initData() {

	}


	@Override
	public void initViews() {
		iv_empty = (ImageView) findViewById(R.id.iv_empty);
		listView = (AutoListView)findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout)findViewById(R.id.rlayout_blank);
		isNet();
	}

	@Override
	public void initListeners() {

	}

	//检查网络
	public boolean isNet(){
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		// A local that shadows the field tag; it only carries the return value, true when online.
		boolean tag = false;
		// 判断是否联网
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
		}else{
			rlayout_net.setVisibility(View.GONE);
			tag = true;
			isPrepared = true;
			//第一次加载列表
			Message message = new Message();
			message.what = 888;
			mHandler.sendMessage(message);

			//第一次进来的时候请求数据
			Message message1 = new Message();
			message1.what = 1;
			mHandler.sendMessage(message1);
		}

		return tag;

	}


	public void setTabIndex(int index) {

	}


	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("XueXiJiHuaAcivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("XueXiJiHuaAcivity");
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {
		if (1 == tag) {
			if (response instanceof XueXiThreeResp) {
				XueXiThreeResp familyResponse = (XueXiThreeResp) response;
				if ("0".equals(familyResponse.getSuccess())) {
					EBLog.i("==","tag==1111111");
					EBLog.i("==","isRefresh=="+isRefresh);
					EBLog.i("==","currentPage=="+currentPage);
					EBLog.i("==","pageNum=="+pageNum);
					// The offset advanced when the request was sent is committed only here, so a
					// failed request leaves currentPage unchanged.
					currentPage = pageNum;
					if (isRefresh) {
						//第一次或刷新
						listView.onRefreshComplete();
						list_all.clear();
						for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
							list_all.add(familyResponse.getEntities().getRows().get(i));
						}
						EBLog.i("==","tag==true");
					} else {
						EBLog.i("==","tag==false");
						listView.onLoadComplete();
						if (familyResponse.getEntities().getRows() != null) {
							EBLog.i("==","tag==888");
							for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
								list_all.add(familyResponse.getEntities().getRows().get(i));
							}
						} else {
							EBLog.i("==","tag==999");
							listView.setResultSize(0);
							showToast("全部加载完成");
						}
					}
					// A null rows list counts as zero. Example: 10 rows gives a result size of 10
					// and no toast; 4 rows gives a size of 4 plus the "全部加载完成" toast, which marks
					// the last page.
					int rowsSize = familyResponse.getEntities().getRows() == null ? 0 : familyResponse.getEntities().getRows().size();
					EBLog.i("==","size=="+rowsSize);
					listView.setResultSize(rowsSize);
					if (Integer.parseInt(count+"") != rowsSize) {
						showToast("全部加载完成");
					}
					mAdapterTwo.notifyDataSetChanged();

					// currentPage equals count only after a request made from offset 0 (0 + 10 =
					// 10), i.e. the first page, where a total of "0" swaps the list for the blank
					// layout. Later pages (20, 30) always show the list; on a first page with a
					// nonzero total the visibility is left as it was.
					if (Integer.parseInt(currentPage+"") == count) {
						if ("0".equals(familyResponse.getEntities().getTotal())) {
							listView.setVisibility(View.GONE);
							rlayout_blank.setVisibility(View.VISIBLE);
						}
					} else {
						listView.setVisibility(View.VISIBLE);
						rlayout_blank.setVisibility(View.GONE);
					}
				} else {
					// Any success code other than "0" hides the list and shows the server's
					// message.
					listView.setVisibility(View.GONE);
					rlayout_blank.setVisibility(View.VISIBLE);
					EBLog.i("==","tag==22222222");
					showToast(familyResponse.getMessage());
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

	@Override
	public void clearEditContent() {

	}

	// 获取数据
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// 请求数据
				case 1:
					// If reading saved data or the request throws, the exception is printed and
					// pageNum is not advanced.
					try {
						tag = 1;
						// The present getData takes no offset. pageNum still moves one page ahead
						// of the last loaded offset: 10 after the first request, then 20.
						mUserXueXiThreePresenter.getData(SaveData.getData(XueXiJiHuaAcivity.this)[3].toString(), "", "0");
						pageNum = currentPage + 10;
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 888:
					initList();

					break;

				default:
					break;
			}
		}
	};




	/**
	 * 初始化AutoListView
	 */
	private void initList() {
		EBLog.i("==", "rows==" + list_all.toString());
		// Tells the list view how many rows make a full page.
		listView.setPageSize(count);
		mAdapterTwo = new XueXiThreeAdapter(this, list_all);
		listView.setAdapter(mAdapterTwo);
		listView.setEmptyView(iv_empty);
		mAdapterTwo.notifyDataSetChanged();
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					isRefresh = true;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);

					// Resetting after the send works because the message is queued rather than
					// handled inline; when this callback runs on the handler's thread, case 1 then
					// reads currentPage 0 and sets pageNum to 10.
					pageNum = 0;
					currentPage = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					// Load-more leaves the offsets alone, so onSuccess commits pageNum, one page
					// further, and appends the rows.
					isRefresh = false;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int index,
			                        long arg3) {
				//item的点击事件
				EBLog.i("==", "position==" + index);
				// Positions here run one ahead of list_all, so the first row (index 1) maps to
				// list_all.get(0).
				list_all.get(index - 1).getNum_jihua();
				String plan = list_all.get(index - 1).getPlan();

				// A plan value of "0" only shows a toast; any other value opens the detail screen
				// with the row's num_jihua.
				if("0".equals(plan)){
					ToastHelper.showToast(XueXiJiHuaAcivity.this, "当前还没有计划！", Toast.LENGTH_SHORT);
				}else{
					Intent intent1 = new Intent(XueXiJiHuaAcivity.this, XueXiThreePlanIndividualActivity.class);
					intent1.putExtra("num_jihua", list_all.get(index-1).getNum_jihua());
					startActivity(intent1);
				}


			}
		});

	}

	//点击事件
	@Override
	public void onClick(View v) {
		// Taps that come too fast after the previous one are dropped.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
				case R.id.ll_back:
					finish();
					break;
				case R.id.btn_refresh_two:
					// 跳转到系统的网络设置界面
					Intent intent = null;
					try {
						intent = new Intent(
								android.provider.Settings.ACTION_WIFI_SETTINGS);
						// The catch keeps the app from crashing if no activity handles the Wi-Fi
						// settings intent.
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.btn_refresh:
					//当前没有网络的刷新按钮
					isNet();
					break;
			}
		}

	}
	@Override
	public void setHeader() {
		super.setHeader();
		// title is inherited from BaseActivity and set after the base header setup.
		title.setText("计划");
	}

}
