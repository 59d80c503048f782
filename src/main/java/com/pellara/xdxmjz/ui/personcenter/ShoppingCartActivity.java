/*
 * Screen listing the teachers the user has picked, letting them remove one and carry the rest into
 * an order. Two presenters share this activity as their view: ShoppingCartPresenter loads the list
 * and ShoppingCartDeletebxPresenter deletes a row, and both answer through onSuccess with a
 * ShoppingCartResp. mHandler starts each request and first writes the tag field, which onSuccess
 * reads to tell a list result from a delete result. The first load starts from initViews through
 * isNet when a network is present. A successful delete, a pull-to-refresh or a retry tap reloads
 * the list the same way.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.ShoppingCartAdapter;
import com.pellara.xdxmjz.bean.home.ShoppingCartResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ShoppingCartDeletebxPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShoppingCartPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * <p/>
 * Describe:   选择老师
 */
public class ShoppingCartActivity extends BaseActivity implements IUserFamilyView {
	private AutoListView listView;
	private ShoppingCartAdapter mAdapter;
	private DialogView dialogView;
	/**
	 * Page size passed to AutoListView.setPageSize in initList.
	 */
	private int count = 8;// 每页人数
	private int page = 1;
	private int currentPage = 1;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	private Button btn_regist;
	/**
	 * Marks which request the next onSuccess belongs to: 1 for the list, 2 for a delete. mHandler
	 * sets it just before each presenter call, so a response is routed by the most recently
	 * started request.
	 */
	private int tag = 0;
	private String gs_id = "";
	private String ifs = "";
	private ArrayList<String> arrayList = new ArrayList<>();
	public String bx_jzid = "";
	public String bx_name = "";
	public String bx_stars = "";
	public String bx_course = "";
	public String bx_time = "";
	public String bx_school = "";
	public String bx_head = "";
	public String bx_grade = "";//年级
	private RelativeLayout rlayout_net;
	private RelativeLayout rlayout_blank;
	private Button btn_refresh;
	private Button btn_refresh_two;
	private ShoppingCartPresenter mUserShoppingCartPresenter;

	private ShoppingCartDeletebxPresenter mUserShoppingCartDeletebxPresenter;
	/**
	 * Row id chosen by the last item click. The delete request reads it when the popup is
	 * confirmed.
	 */
	private String bx_id = "";

	private TextView tv_yes;
	private TextView tv_no;
	private PopupWindow popWindow;
	/**
	 * Row count as the server reports it. An exact "0" blocks moving on from btn_regist, while the
	 * initial empty string does not.
	 */
	private String total = "";
	/**
	 * Every row's bx_gsid collected into one string for OrderReleasingActivity. It stays empty
	 * when the list has no rows.
	 */
	private String od_gsid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopping_cart);
		super.onCreate(savedInstanceState);
		mUserShoppingCartPresenter = new ShoppingCartPresenter();
		presenter = mUserShoppingCartPresenter;
		mUserShoppingCartPresenter.attachView(this);

		mUserShoppingCartDeletebxPresenter = new ShoppingCartDeletebxPresenter();
		// The base presenter field is overwritten here, so it ends up holding the delete
		// presenter. Both presenters stay attached to this view.
		presenter = mUserShoppingCartDeletebxPresenter;
		mUserShoppingCartDeletebxPresenter.attachView(this);
	}

	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		listView = (AutoListView) findViewById(R.id.listView);
		btn_regist = (Button) findViewById(R.id.btn_regist);

		//判断是否联网，打开网络设置界面
		try {
			isNet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//添加联网页面
	public boolean isNet() {
		boolean netState;
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		// Also looks up the empty-list overlay, which onSuccess toggles later.
		rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(ShoppingCartActivity.this)) {//如果无网络
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(ShoppingCartActivity.this, "当前没有网络", Toast.LENGTH_LONG);
			netState = false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			// When online, the list request starts here, so opening the screen and tapping retry
			// both load the list.
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			netState = true;
		}
		return netState;
	}

	@Override
	public void initListeners() {
		btn_regist.setOnClickListener(this);
	}

	@Override
	public void initData() {


	}

	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick())
			return;
		switch (v.getId()) {
			case R.id.ll_back://销毁
				finish();
				break;
			case R.id.btn_regist:
				// The check compares text, so only an exact "0" from the last list response shows
				// the prompt. Otherwise ifs "1" and the current od_gsid go to
				// OrderReleasingActivity.
				if ("0".equals(total)) {
					showToast("请选择老师！");
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("ifs", "1");
					bundle.putString("od_gsid", od_gsid);
					startActivity(OrderReleasingActivity.class, bundle);
				}
				break;
			case R.id.btn_refresh_two://设置显示网络
				Intent intent;
				try {
					intent = new Intent(
							Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh://判断是否联网，打开网络设置界面
				isNet();
				break;
			default:
				break;
		}
		super.onClick(v);
	}

	/**
	 * 标题栏
	 */
	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("选择老师");
	}

	/**
	 * 接收消息事件
	 *
	 * @param event
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		// Closes this screen when OrderReleasingTwoActivity posts an event with a non-null
		// payload. Other events only reach the base class.
		if (OrderReleasingTwoActivity.class.getSimpleName().equals(event.id) && event.obj != null) {
			finish();

		}

		super.onEventMainThread(event);
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		// List response: rebuilds the list, stores total and broadcasts it under this class's
		// simple name, then recomputes od_gsid from the rows.
		if (1 == tag) {
			if (response instanceof ShoppingCartResp) {
				EBLog.i("tag==", "tag==1111111");
				ShoppingCartResp familyResponse = (ShoppingCartResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						EBLog.i("tag==", "tag==1111111");
						initList(familyResponse.getEntities().getRows());
						total = familyResponse.getEntities().getTotal();
						EventBus.getDefault().post(new MessageEvent(ShoppingCartActivity.class.getSimpleName(), total));//传递数量
						arrayList.clear();
						od_gsid = "";
						// The id list is rebuilt from scratch each time. For rows with gsids "5"
						// and "9" it prints as "[5, 9]", and that text goes through
						// StringUtil.splitSpace. od_gsid is reassigned on each pass, so only the
						// last pass, holding all ids, counts.
						for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
							arrayList.add(familyResponse.getEntities().getRows().get(i).getBx_gsid());
							od_gsid = StringUtil.splitSpace(arrayList.toString().trim());
						}
						// Emptiness is decided by the total string, not by the row count.
						if ("0".equals(familyResponse.getEntities().getTotal())) {
							listView.setVisibility(View.GONE);
							rlayout_blank.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							rlayout_blank.setVisibility(View.GONE);
						}

					} else {
						EBLog.i("tag==", "tag==22222222");
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					// A null entities or rows value ends up here, and whatever was already updated
					// stays as it is.
					e.printStackTrace();
				}
			}
		}
		// Delete response: on success the list is reloaded through message 1, which also sets tag
		// back to 1. On failure the server message is shown.
		if (2 == tag) {
			try {
				if (response instanceof ShoppingCartResp) {
					EBLog.i("tag==", "tag==22222");
					ShoppingCartResp familyResponse = (ShoppingCartResp) response;
					if ("0".equals(familyResponse.getSuccess())) {
						//重新发送网络请求
						try {
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						showToast(familyResponse.getMessage());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initList(final ArrayList<ShoppingCartResp.Entitis.Rows> rows) {
		// rows must be non-null, because toString on null throws. The caller's catch absorbs that.
		EBLog.i("==", "rows==" + rows.toString());
		listView.setPageSize(count);
		// A new adapter is made on each load, and the refresh, load and click listeners below are
		// set again each time.
		mAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, rows);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				try {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					// The refresh is marked complete right after the request is queued, before any
					// response arrives.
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
					showToast("上拉加载");
					listView.onLoadComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		//listView的监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				EBLog.i("==", "position==" + position);
				try {
					// Positions are offset by one against rows, so position 1 selects rows.get(0).
					// Position 0 would index -1, and that exception is printed and swallowed with
					// no popup.
					bx_id = rows.get(position - 1).getBx_id() + "";
					showPopupWindow(listView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void showPopupWindow(View parent) {
		// The popup and its buttons are built once and reused, so initPop's listeners are attached
		// only on the first show.
		if (null == popWindow) {
			View view = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.pop_lisi_out, null);
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			initPop(view);
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		try {
			popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initPop(View view) {
		tv_yes = (TextView) view.findViewById(R.id.tv_yes);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirm dismisses the popup and sends message 2, which deletes the row id stored
				// by the last item click.
				popWindow.dismiss();
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);

			}
		});
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popWindow.dismiss();
			}
		});
	}

	/**
	 * Message 1 loads the list and message 2 deletes bx_id. Both pass the fourth saved login value
	 * and set tag first so onSuccess can route the response. Exceptions, including those from
	 * reading saved data, are printed and the request is not sent.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://获取老师列表
					try {
						tag = 1;
						mUserShoppingCartPresenter.getData("", SaveData.getData(ShoppingCartActivity.this)[3].toString()
								, "", "", "", "", ""
								, "", "", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2://删除老师
					try {
						tag = 2;
						mUserShoppingCartDeletebxPresenter.getData(bx_id, SaveData.getData(ShoppingCartActivity.this)[3].toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void showLoading() {
		// The wait dialog is shown and hidden around the presenters' requests.
		dialogView.showWaitProgerssDialog(true);
	}

	@Override
	public void hideLoading() {
		dialogView.dimissWaitDialog();
	}

	@Override
	public void clearEditContent() {

	}
}
