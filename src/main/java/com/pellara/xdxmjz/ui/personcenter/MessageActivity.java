/*
 * Shows the user's message list as the view side of a MessagePresenter. When the network is
 * available, isNet posts message 1 to a main-thread Handler. The Handler asks the presenter for
 * data using the fourth entry of the saved data, and the presenter answers through onSuccess,
 * which builds the list adapter from the returned rows. The header's right-hand text opens
 * ServiceActivity, and the network banner offers a retry and a jump to Wi-Fi settings.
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
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MessageAdapter;
import com.pellara.xdxmjz.bean.home.MessageResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.MessagePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements IUserFamilyView{

	private MessagePresenter mUserMessagePresenter;
	private AutoListView listView;
	/**
	 * Page size passed to the list view in initList.
	 */
	private int count = 8;
	private int page = 1,  currentPage = 1;
	public boolean isfresh = false; // 是否是下拉刷新
	public boolean isfreshListView = false; // 是否是上拉加载更多
	private DialogView dialogView; // 加载圈
	private MessageAdapter mAdapter;
	private RelativeLayout rlayout_net;
	private Button btn_refresh, btn_refresh_two;

	/**
	 * Set to 1 before each load; onSuccess only handles replies while it is 1.
	 */
	private int tag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message);
		super.onCreate(savedInstanceState);
		presenter = mUserMessagePresenter = new MessagePresenter();
		mUserMessagePresenter.attachView(this);
	}

	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		listView = (AutoListView) findViewById(R.id.listView);

		// right is looked up here because initListeners binds it and setHeader sets its text.
		right = (TextView) findViewById(R.id.tv_right);
		isNet();
	}

	/**
	 * Called from initViews and from the retry button. Each call rebinds the banner buttons and,
	 * when online, starts a new load as well as hiding the banner.
	 */
	public boolean isNet() {
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(MessageActivity.this, "当前没有网络",
					Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			try {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	@Override
	public void initListeners() {
		right.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
				case R.id.ll_back:
					this.finish();
					break;
					case R.id.tv_right:
						Intent intent = new Intent(this,ServiceActivity.class);
						startActivity(intent);
						break;
				case R.id.btn_refresh_two:
					try {
						Intent intents = new Intent(
								"android.settings.WIFI_SETTINGS");
						startActivity(intents);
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
	public void setHeader() {
		super.setHeader();
		title.setText("消息");
		right.setText("咨询");
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:

					try {
						tag = 1;
						// Index 3 of the saved data array is the request argument. If the array is
						// too short or getData throws, the exception is printed and no request
						// goes out.
						mUserMessagePresenter.getData(SaveData.getData(MessageActivity.this)[3]
								.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	private ArrayList<MessageResp.Entitis.Rows> list_course = new ArrayList<MessageResp.Entitis.Rows>();

	@Override
	public void clearEditContent() {


	}

	@Override
	public void showLoading() {
		dialogView.showWaitProgerssDialog(true);
	}

	@Override
	public void hideLoading() {
		dialogView.dimissWaitDialog();
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	/**
	 * Replies are handled only while tag is 1 and only when the response is a MessageResp. Success
	 * code "0" fills the list and any other code shows the server message; onError shows nothing.
	 */
	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		if (1 == tag) {
			if (response instanceof MessageResp) {
				EBLog.i("tag==", "tag==1111111");
				MessageResp familyResponse = (MessageResp) response;
				if ("0".equals(familyResponse.getSuccess())) {

					EBLog.i("tag==", "tag==1111111");
					initList(familyResponse.getEntities().getRows());

				} else {
					EBLog.i("tag==", "tag==22222222");
					showToast(familyResponse.getMessage());
				}
			}
		}

	}

	/**
	 * Each successful load builds a new adapter over the returned rows and replaces the old one,
	 * so the list shows only the latest reply. rows must be non-null, because toString is called
	 * on it for the log.
	 */
	private void initList(ArrayList<MessageResp.Entitis.Rows> rows) {
		EBLog.i("==", "rows==" + rows.toString());
		listView.setPageSize(count);
		mAdapter = new MessageAdapter(this, rows);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// 下拉刷新
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try{
					listView.onRefreshComplete();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		// 加载更多回调函数的实现
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {

			@Override
			public void onLoad() {
				// Load-more shows a toast and ends the loading state without fetching another
				// page.
				try{
					showToast("上拉加载");
					listView.onLoadComplete();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Item taps only log the position.
				EBLog.i("==", "position==" + position);
			}
		});
	}
}
