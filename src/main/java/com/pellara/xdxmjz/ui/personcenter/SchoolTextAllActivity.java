/*
 * Lists articles ten at a time, filtered by a row of category tabs, and fetches each page through
 * SchoolTextAllPresenter, which reports back through onSuccess and onError. Every fetch goes
 * through mHandler message 1. That message sends the pending offset pageNum and then advances it
 * by count. onSuccess commits that offset into currentPage, and onError rolls pageNum back to it.
 * isRefresh decides whether a result replaces list_all (tab change or pull-to-refresh) or is
 * appended to it (load more). isNet must run before any result arrives, because it queues message
 * 888, which builds the adapter that onSuccess notifies, ahead of the first message 1.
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
import com.pellara.xdxmjz.adapter.SchoolAllAdapter;
import com.pellara.xdxmjz.adapter.SchoolTitleAdapter;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.SchoolTextAllResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SchoolTextAllPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.pellara.xdxmjz.view.Hirizontal.HorizontalListView;

import java.util.ArrayList;

/**
 * Implements IUserFamilyView so the attached presenter can deliver results and loading state to
 * this screen.
 */
public class SchoolTextAllActivity extends BaseActivity implements IUserFamilyView {

	private DialogView dialogView;
	private SchoolTextAllPresenter mUserSchoolTextAllPresenter;
	private TextView tv_title;
	private HorizontalListView horizontal_listView;
	private SchoolTitleAdapter mAdapter;

	/**
	 * Category tabs shown in the horizontal strip; isf 1 marks the selected tab, and its objId
	 * becomes the filter type.
	 */
	private ArrayList<PersonalSexResp> list = new ArrayList<PersonalSexResp>();
	/**
	 * Rows backing mListAdapter; cleared on refresh and extended on load-more.
	 */
	private ArrayList<SchoolTextAllResp.Entitis.Rows> list_all = new ArrayList<SchoolTextAllResp.Entitis.Rows>();
	/**
	 * Page size: the step added to the offset after each request, the page size given to listView,
	 * and the row count below which a page is treated as the last.
	 */
	private int count = 10;
	/**
	 * Offset of the last page that loaded successfully; onError restores pageNum to it.
	 */
	private int currentPage = 0;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * Offset to send with the next request; while a request is in flight it has already moved past
	 * that page.
	 */
	private int pageNum = 0;

	/**
	 * True when the next result must replace list_all, false when it is appended.
	 */
	private Boolean isRefresh = true;

	/**
	 * Filter sent with each request: empty for the first tab, otherwise the selected tab's objId
	 * as text.
	 */
	private String type = "";

	private PersonalSexResp respTwo;

	private AutoListView listView;
	private SchoolAllAdapter mListAdapter;

	private RelativeLayout rlayout_blank;

	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	/**
	 * onSuccess ignores results unless this is 1; message 1 sets it before each request.
	 */
	private int tag = 1;

	/**
	 * Created on the activity's main thread, so a sent message runs only after the posting code
	 * returns; callers can reset pageNum right after sending message 1 and the request still sees
	 * the reset value.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					tag = 1;
					// Example: with pageNum 0 this requests offset "0" and sets pageNum to 0 + 10
					// = 10; after that page succeeds, currentPage is 10, so the next load sends
					// "10" and sets pageNum to 20.
					mUserSchoolTextAllPresenter.getData(type,
							pageNum + "");
					pageNum = currentPage + count;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			case 888:
				// Must run before any onSuccess, which calls mListAdapter.notifyDataSetChanged.
				initList();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_school_text_all);
		super.onCreate(savedInstanceState);

		// Keeps the presenter in the base field presenter and in the typed field, and attaches
		// this view so results come back to onSuccess and onError.
		presenter = mUserSchoolTextAllPresenter = new SchoolTextAllPresenter();
		mUserSchoolTextAllPresenter.attachView(this);
	}

	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		listView = (AutoListView) findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);

		isNet();
	}

	/**
	 * 校验网络
	 */
	public boolean isNet() {
		// Binds both retry buttons, then either shows the no-network layout with a toast, or hides
		// it and starts loading; returns whether a network was found. A later call from
		// btn_refresh rebuilds the tabs and the list adapter.
		boolean isnet;
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			isnet = false;
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
		} else {
			isnet = true;
			rlayout_net.setVisibility(View.GONE);
			try {
				// 888 is queued before 1, so the adapter exists before the first page request goes
				// out.
				Message message = new Message();
				message.what = 888;
				mHandler.sendMessage(message);
				Message messageOne = new Message();
				messageOne.what = 1;
				mHandler.sendMessage(messageOne);
				// Cleared first so that a repeated call does not duplicate tabs. The loop adds
				// nine fixed tabs with only the first one selected. The objId values do not follow
				// tab order, so the filter depends on the id, not the position.
				list.clear();
				for (int i = 0; i < 9; i++) {
					if (i == 0) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("全部");
						respTwo.setObjId(0);
						respTwo.setIsf(1);
						list.add(respTwo);
					}
					if (1 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("钢琴");
						respTwo.setObjId(1);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (2 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("吉他");
						respTwo.setObjId(7);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (3 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("小提琴");
						respTwo.setObjId(2);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (4 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("古筝");
						respTwo.setObjId(3);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (5 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("声乐");
						respTwo.setObjId(4);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (6 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("书法");
						respTwo.setObjId(6);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (7 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("绘画");
						respTwo.setObjId(5);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
					if (8 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("棋类");
						respTwo.setObjId(8);
						respTwo.setIsf(0);
						list.add(respTwo);
					}
				}
				initHorizontalScrollView(list);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return isnet;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// Drops clicks that Utils.isFastDoubleClick reports as too quick.
		if (Utils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ll_back: // 处理返回键操作
			finish();
			break;
		case R.id.btn_refresh_two:
			try {
				Intent intent = new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.btn_refresh:
			// Re-checks the network, which on success resets the tabs and reloads through messages
			// 888 and 1.
			isNet();
			break;

		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("最新文章");
	}

	@Override
	public void onError(String errorMsg, String code) {
		// Lets the failed page be requested again. Example: currentPage 10 and an in-flight
		// request that moved pageNum to 20; after the error, pageNum is back to 10.
		pageNum = currentPage;
	}

	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		// Acts only while tag is 1 and the response is a SchoolTextAllResp; other responses are
		// ignored.
		if (1 == tag) {
			if (response instanceof SchoolTextAllResp) {
				EBLog.i("tag==", "tag==1111111");
				SchoolTextAllResp familyResponse = (SchoolTextAllResp) response;
				if ("0".equals(familyResponse.getSuccess())) {
					EBLog.i("==", "tag==1111111");
					EBLog.i("==", "isRefresh==" + isRefresh);
					EBLog.i("==", "currentPage==" + currentPage);
					EBLog.i("==", "pageNum==" + pageNum);
					// Commits the offset that was advanced when this request was sent.
					currentPage = pageNum;
					// A null rows list counts as zero rows.
					int size = familyResponse.getEntities().getRows() != null ? familyResponse
							.getEntities().getRows().size() : 0;
					if (isRefresh) {
						listView.onRefreshComplete();
						list_all.clear();
						for (int i = 0; i < size; i++) {
							list_all.add(familyResponse.getEntities().getRows()
									.get(i));
						}
						EBLog.i("==", "tag==true");
					} else {
						EBLog.i("==", "tag==false");
						listView.onLoadComplete();
						if (familyResponse.getEntities().getRows() != null) {
							EBLog.i("==", "tag==888");
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								list_all.add(familyResponse.getEntities()
										.getRows().get(i));
							}
						} else {
							EBLog.i("==", "tag==999");
							listView.setResultSize(0);
							showToast("全部加载完成");
						}
					}
					EBLog.i("==", "size=="
							+ size);
					// A page shorter than count is treated as the last one; for example, 7 rows
					// give size 7 and the all-loaded toast.
					listView.setResultSize(size);
					if (10 != size) {
						showToast("全部加载完成");
					}
					mListAdapter.notifyDataSetChanged();
					// currentPage is 10 right after the first page from offset 0 loads, so the
					// empty layout can appear only then, when total is "0"; later pages always
					// keep the list visible.
					if (10 == currentPage) {
						EBLog.i("==", "kkkkkkkkk==111111");
						if ("0".equals(familyResponse.getEntities().getTotal())) {
							EBLog.i("==", "kkkkkkkkk==222222222");
							listView.setVisibility(View.GONE);
							rlayout_blank.setVisibility(View.VISIBLE);
						} else {
							EBLog.i("==", "kkkkkkkkk==3333333");
							listView.setVisibility(View.VISIBLE);
							rlayout_blank.setVisibility(View.GONE);
						}
					} else {
						EBLog.i("==", "kkkkkkkkkk==44444");
						listView.setVisibility(View.VISIBLE);
						rlayout_blank.setVisibility(View.GONE);
					}

				} else {
					// Any success code other than "0" hides the list and shows the server's
					// message.
					EBLog.i("==", "kkkkkkkkkk==5555");
					listView.setVisibility(View.GONE);
					rlayout_blank.setVisibility(View.VISIBLE);
					EBLog.i("==", "tag==22222222");
					showToast(familyResponse.getMessage());
				}
			}
		}
	}

	/**
	 * 水平滚动标题
	 * 
	 * @param rows
	 */
	public void initHorizontalScrollView(
			final ArrayList<PersonalSexResp> rows) {
		// isNet passes list in as rows, so the click handler's edits to list change the same tabs
		// the adapter shows.
		horizontal_listView = (HorizontalListView) this
				.findViewById(R.id.horizontal_listView);
		mAdapter = new SchoolTitleAdapter(this, rows);
		horizontal_listView.setAdapter(mAdapter);
		horizontal_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (Utils.isFastDoubleClick()) {
							return;
						}
						// Sets isf so that only the clicked tab is selected, then redraws the
						// strip.
						for (int i = 0; i < list.size(); i++) {
							if (i == position) {
								list.get(position).setIsf(1);
							} else {
								list.get(i).setIsf(0);
							}
						}
						EBLog.i("==", "name==" + rows.get(position).getObjName());
						EBLog.i("==", "ifs==" + rows.get(position).getIsf());
						mAdapter.update(list);

						if (0 == list.get(position).getObjId()) {
							type = "";
						} else {
							type = list.get(position).getObjId() + "";
						}
						isRefresh = true;
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
						// Runs before the handler processes the queued message, so the request
						// goes out with offset 0.
						pageNum = 0;
						currentPage = 0;
					}
				});
	}

	private void initList() {
		EBLog.i("==", "rows==" + list_all.toString());
		// Gives listView the page size used by its load-more logic.
		listView.setPageSize(count);
		mListAdapter = new SchoolAllAdapter(this, list_all);
		listView.setAdapter(mListAdapter);
		mListAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					isRefresh = true;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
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
					// pageNum is left as the previous request advanced it, so the next page is
					// fetched and appended.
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SchoolTextAllActivity.this,
						SchoolTextActivity.class);
				// Item positions are one ahead of list_all indexes, so position 1 opens list_all
				// entry 0.
				intent.putExtra("news_id",
						list_all.get(position - 1).getNews_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes with isRefresh true so the reply replaces list_all; pageNum and currentPage
		// are left unchanged here.
		if (isfreshListView) {
			try {
				isRefresh = true;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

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

}
