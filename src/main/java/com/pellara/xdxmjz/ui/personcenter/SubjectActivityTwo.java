/*
 * Shows a paged list of course rows for one subject, under a filter bar whose buttons open
 * drop-down popups that narrow the list. Every network call is queued as a message to mHandler,
 * and every reply comes back through onSuccess, which uses the tag and tagtwo fields to tell what
 * the reply is for. Sort, grade and type use a one-list popup (popupWindow). Grading and screening
 * use a two-list popup (popupWindowTwo): the left list picks a group and the right list picks a
 * value. Option lists are cached behind 0/1 loaded flags, and choices are written into filter
 * strings that getSxData sends, restarting the list from offset 0.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupThreeAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopGroupTwosAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupTwoAdapter;
import com.pellara.xdxmjz.adapter.SubjectAdapterTwo;
import com.pellara.xdxmjz.adapter.SubjectParamaAdapter;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.SubjectParamaResp;
import com.pellara.xdxmjz.bean.home.SubjectParamasResp;
import com.pellara.xdxmjz.bean.home.SubjectResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SubjectParamaPresenter;
import com.pellara.xdxmjz.biz.personcenter.SubjectParamasPresenter;
import com.pellara.xdxmjz.biz.personcenter.SubjectPresenter;
import com.pellara.xdxmjz.biz.personcenter.SubjectScreenPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

/**
 * Acts as the view for the presenters created in onCreate, so all their replies arrive in
 * onSuccess; bar button taps arrive in onClick.
 */
public class SubjectActivityTwo extends BaseActivity implements
		IUserFamilyView {
	private SubjectParamasResp spResp;
	private SubjectParamasResp spRespTwo;
	/**
	 * Fetches first-level options of one kind for the current course: type, grade, fj or sx,
	 * through handler messages 4 to 7.
	 */
	private SubjectParamaPresenter mUserSubjectParamaPresenter;
	/**
	 * Fetches the right-hand options for one group label, through handler messages 66 and 77.
	 */
	private SubjectParamasPresenter mUserSubjectParamasPresenter;
	/**
	 * Fetches one page of courses (message 2), sending every filter string and the current offset.
	 */
	private SubjectScreenPresenter mUserSubjectScreenPresenter;
	private SubjectPresenter mUserSubjectPresenter;
	private View view;
	private LinearLayout layout_class, layout_sort, layout_grade,
			layout_screen, layout_pop, layout_pop_two, layout_pop_three;// 布局
	private TextView tv_class, tv_sort, tv_grade, tv_screen;
	private ImageView iv_class, iv_sort, iv_grade, iv_screen;
	private Button btn_reset, btn_yes;
	private RelativeLayout rlayout_blank;
	private ListView lv_group, lv_one, lv_two;
	private AutoListView listView;
	/**
	 * currentPage:当前页 count：每页条数
	 */
	private int count = 10;
	/**
	 * Offset sent with the next list request; refresh and getSxData reset it to 0, and a
	 * successful list reply moves it up to pageNum.
	 */
	private int currentPage = 0;
	/**
	 * 是否刷新 分级信息加载标记
	 */
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * 数据加载标记
	 */
	private int educationLoaded = 0;
	/**
	 * Each of these flags stays 0 until its option list is filled and is then 1, after which the
	 * popup is shown from the cached list with no new request. A failed reply puts a fetched
	 * list's flag back to 0. educationLoaded is set once the built-in sort options are created.
	 */
	private int gradeLoaded = 0;
	private int sortLoaded = 0;
	private int typeLoaded = 0;
	private int fjLoaded = 0;
	private int sxLoaded = 0;

	// 年龄
	private int nianlingLoaded = 0;
	// 等级
	private int dengjiLoaded = 0;
	// 性别
	private int sexLoaded = 0;
	// 学历
	private int eduLevelLoaded = 0;
	// 身份
	private int identityLoaded = 0;

	/**
	 * 弹窗显示标记
	 */
	private int gradePopupShown = 0;
	/**
	 * showWindow and showWindowTwo set these to 1 when they bind a list: sortPopupShown for sort,
	 * gradePopupShown for grade or type, classPopupShown for grading, screenPopupShown for
	 * screening. onClick reads the flag of the partner list that shares the same popup. So tapping
	 * one button while its partner's list is open switches the popup's content instead of closing
	 * it.
	 */
	private int classPopupShown = 0;
	private int sortPopupShown = 0;
	private int screenPopupShown = 0;
	/**
	 * Holds the four sort options, built locally in setShowPop rather than fetched; the lists
	 * below are filled from presenter replies.
	 */
	private ArrayList<PersonalSexResp> list_education = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_grade = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_level = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_type = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_school = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_sx = new ArrayList<PersonalSexResp>();
	/**
	 * First-level grading groups. Each row's label is the key sent for the second level and
	 * decides which right-hand list is used.
	 */
	private ArrayList<PersonalSexResp> list_fj = new ArrayList<PersonalSexResp>();
	/**
	 * Right-hand rows for the nianling group; the selected row's name becomes age.
	 */
	private ArrayList<PersonalSexResp> list_fj_nl = new ArrayList<PersonalSexResp>();
	/**
	 * Right-hand rows for the dengji group; the selected row's name becomes new_level.
	 */
	private ArrayList<PersonalSexResp> list_fj_nl_one = new ArrayList<PersonalSexResp>();
	/**
	 * Right-hand screening rows: xueli fills this list and writes education, xingbie fills
	 * list_sx_xb and writes sex, shenfen fills list_sx_sf and writes identity.
	 */
	private ArrayList<PersonalSexResp> list_sx_xl = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_sx_xb = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_sx_sf = new ArrayList<PersonalSexResp>();
	/**
	 * Scratch reference reused while lists are built; every row added is a freshly created object,
	 * so no row is shared between lists.
	 */
	private PersonalSexResp respTwo;
	private RersonalPopGroupTwosAdapter groupAdapterEducation;
	private RersonalPopGroupThreeAdapter groupAdapterEducationThree;
	private RersonalPopSexGroupTwoAdapter groupAdapterSex;// 性别
	/**
	 * Adapter of the right-hand list in the two-list popup; initListTwo replaces it whenever the
	 * shown group changes.
	 */
	private SubjectParamaAdapter mAdapterTwo;
	/**
	 * tag:请求/弹窗标记 1排序、2课程列表、4分类、5年级、6分级、7筛选。 tagtwo:二级列表标记 66分级、77筛选
	 */
	private int tag = 0;
	/**
	 * getshowData sets this to 66 and getshowDataTwo sets it to 77, and nothing clears it.
	 * onSuccess therefore relies on each branch's response type check to keep a list reply out of
	 * the second-level branches.
	 */
	private int tagtwo = 0;
	/**
	 * getKong raises this to 1 when any listed filter is non-empty; nothing here sets it back to
	 * 0.
	 */
	private int ifKong = 0;
	private DialogView dialogView;

	/**
	 * Attaches each presenter to this activity so that its replies reach onSuccess. The inherited
	 * presenter field is reassigned four times and ends up holding the last presenter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_subject_two);
		super.onCreate(savedInstanceState);
		mUserSubjectPresenter = new SubjectPresenter();
		presenter = mUserSubjectPresenter;
		mUserSubjectPresenter.attachView(this);
		mUserSubjectScreenPresenter = new SubjectScreenPresenter();
		presenter = mUserSubjectScreenPresenter;
		mUserSubjectScreenPresenter.attachView(this);
		mUserSubjectParamaPresenter = new SubjectParamaPresenter();
		presenter = mUserSubjectParamaPresenter;
		mUserSubjectParamaPresenter.attachView(this);
		mUserSubjectParamasPresenter = new SubjectParamasPresenter();
		presenter = mUserSubjectParamasPresenter;
		mUserSubjectParamasPresenter.attachView(this);
	}

	/**
	 * Looks up the filter bar views, reads the course name and level from the launching intent,
	 * and adjusts the bar for that level. It then starts the first list request through isNet. The
	 * window frame's top edge is kept as the status bar height, which is used to size and place
	 * both popups.
	 */
	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		// Screen width and height set the size of both popups.
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen = EBApplication.metrics.widthPixels;
		listView = (AutoListView) findViewById(R.id.listView);
		rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);
		layout_sort = (LinearLayout) findViewById(R.id.layout_sort);
		layout_grade = (LinearLayout) findViewById(R.id.layout_grade);
		layout_screen = (LinearLayout) findViewById(R.id.layout_screen);
		layout_class = (LinearLayout) findViewById(R.id.layout_class);
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_screen = (TextView) findViewById(R.id.tv_screen);
		iv_class = (ImageView) findViewById(R.id.iv_class);
		iv_sort = (ImageView) findViewById(R.id.iv_sort);
		iv_grade = (ImageView) findViewById(R.id.iv_grade);
		iv_screen = (ImageView) findViewById(R.id.iv_screen);
		try {
			// The new_name extra becomes the course filter and the title. The new_level extra is
			// stored in level, which only drives setIsShow; the new_level field is a separate
			// filter set from the grading popup.
			new_course = getIntent().getStringExtra("new_name");
			level = getIntent().getStringExtra("new_level");
			setIsShow(level);
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
			isNet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets ifs and the middle button for a level code. "0" gives ifs 1, labels the button as grade
	 * and hides the class button. "1" gives ifs 2, labels it as type and shows all four buttons.
	 * "2" hides the middle button and leaves ifs at 0. Any other value, null included, changes
	 * nothing.
	 */
	private void setIsShow(String a) {
		EBLog.i("==", "a==" + a);
		if ("0".equals(a)) {// 预科
			ifs = 1;
			tv_grade.setText("年级");
			layout_class.setVisibility(View.GONE);
			layout_sort.setVisibility(View.VISIBLE);
			layout_screen.setVisibility(View.VISIBLE);
			layout_grade.setVisibility(View.VISIBLE);
		}

		if ("1".equals(a)) {// 学科专业
			ifs = 2;
			tv_grade.setText("分类");
			layout_class.setVisibility(View.VISIBLE);
			layout_sort.setVisibility(View.VISIBLE);
			layout_screen.setVisibility(View.VISIBLE);
			layout_grade.setVisibility(View.VISIBLE);
		}

		if ("2".equals(a)) {// 艺术类
			layout_class.setVisibility(View.VISIBLE);
			layout_sort.setVisibility(View.VISIBLE);
			layout_screen.setVisibility(View.VISIBLE);
			layout_grade.setVisibility(View.GONE);
		}
	}

	/**
	 * When the device reports no network, it only shows a toast and returns false. Otherwise it
	 * queues message 888, which binds the list adapter and listeners, and then message 2, which
	 * requests the course list. The handler runs them in queue order, so the adapter is bound
	 * before the request is made.
	 */
	public boolean isNet() {
		if (!NetWorkState.netIsEnable(this)) {
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			Message message8 = new Message();
			message8.what = 888;
			mHandler.sendMessage(message8);
			Message message = new Message();
			message.what = 2;
			mHandler.sendMessage(message);
		}
		return true;
	}

	@Override
	public void initListeners() {
		layout_sort.setOnClickListener(this);
		layout_grade.setOnClickListener(this);
		layout_screen.setOnClickListener(this);
		layout_class.setOnClickListener(this);
	}

	/**
	 * Opens the popup for one filter button: 2 sort, 3 grade or type, 1 grading, 4 screening. It
	 * first dismisses the popup of the other kind and resets the other buttons' arrows, then sets
	 * tag so onSuccess knows what a reply is for. Finally it either shows the cached list or
	 * queues a handler message to fetch it, in which case the popup opens from onSuccess.
	 */
	public void setShowPop(int a) {

		// One Message serves every branch; a holds a single value, so at most one branch sends it
		// per call.
		final Message message = new Message();
		if (2 == a) {
			if (popupWindowTwo != null) {
				popupWindowTwo.dismiss();// 取消popupWindow。
				popupWindowTwo = null;
			}
			setPicOne(3);
			setPicOne(5);
			setPicOne(7);
			tag = 1;

			EBLog.i("==", " a==" + educationLoaded);
			// The sort options are built once, in a fixed order, and later mapped to remark by
			// name. educationLoaded is set on the last pass, so reopening reuses the list instead
			// of rebuilding it.
			if (educationLoaded == 0) {
				list_education.clear();
				for (int i = 0; i < 4; i++) {
					if (i == 0) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("好评");
						respTwo.setObjId(1);
						respTwo.setIsf(0);
						list_education.add(respTwo);
					}

					if (1 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("授课最多");
						respTwo.setObjId(2);
						respTwo.setIsf(0);
						list_education.add(respTwo);
					}

					if (2 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("价格最高");
						respTwo.setObjId(3);
						respTwo.setIsf(0);
						list_education.add(respTwo);
					}

					if (3 == i) {
						respTwo = new PersonalSexResp();
						respTwo.setObjName("价格最低");
						respTwo.setObjId(4);
						respTwo.setIsf(0);
						list_education.add(respTwo);
						educationLoaded = 1;
					}
				}
				showWindow(layout_sort);
			} else {
				showWindow(layout_sort);
			}
		}
		if (3 == a) {
			if (popupWindowTwo != null) {
				popupWindowTwo.dismiss();// 取消popupWindow。
				popupWindowTwo = null;
			}
			setPicOne(1);
			setPicOne(5);
			setPicOne(7);
			// With ifs 0, which comes from level "2" or an unknown level, neither branch runs and
			// no popup opens.
			if (1 == ifs) {// 预科
				EBLog.i("==", "年级");
				EBLog.i("==", " b==" + gradeLoaded);
				tag = 5;
				// Grade options are requested for the current course; the tag 5 reply fills
				// list_grade and opens the popup.
				if (gradeLoaded == 0) {
					message.what = 5;
					mHandler.sendMessage(message);
				} else {
					showWindow(layout_grade);
				}
			} else if (2 == ifs) {// 学科专业
				EBLog.i("==", "分类");
				tag = 4;
				if (typeLoaded == 0) {
					message.what = 4;
					mHandler.sendMessage(message);
				} else {
					showWindow(layout_grade);
				}
			}

		}
		if (1 == a) {
			if (popupWindow != null) {
				popupWindow.dismiss();// 取消popupWindow。
				popupWindow = null;
			}
			setPicOne(1);
			setPicOne(3);
			setPicOne(5);
			tag = 6;
			if (fjLoaded == 0) {
				message.what = 6;
				mHandler.sendMessage(message);
			} else {
				showWindowTwo(layout_grade);
			}
			// Highlights the grading button whether the popup opened now or will open once the
			// reply arrives.
			setPicOne(6);
		}
		if (4 == a) {
			if (popupWindow != null) {
				popupWindow.dismiss();// 取消popupWindow。
				popupWindow = null;
			}
			setPicOne(1);
			setPicOne(3);
			setPicOne(7);
			tag = 7;
			if (sxLoaded == 0) {
				message.what = 7;
				mHandler.sendMessage(message);
			} else {
				showWindowTwo(layout_grade);
			}
			setPicOne(4);
		}

	}

	/**
	 * Runs every request on the main thread in the order it was queued. Cases 4 to 7 ask for
	 * first-level options of one kind, 66 and 77 ask for the right-hand options of the selected
	 * group label, 2 requests a course page, and 888 binds the list. Only case 2 sets tag here, so
	 * setShowPop must set tag before it queues 4 to 7.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 888:
				initList();
				break;
			case 2:// 课程
				try {
					// With tag at 2, an option reply that arrives after this point matches none of
					// the tag checks in onSuccess and is ignored, and its loaded flag stays 0.
					tag = 2;
					mUserSubjectScreenPresenter.getData(remark, education,
							new_grade, new_course, sex, new_level, identity,
							age, currentPage + "");
					// currentPage, the last confirmed offset, is sent; the next one is currentPage
					// plus 10. The first request sends 0 and sets pageNum to 10. Once it succeeds
					// currentPage becomes 10, so load-more sends 10 and sets pageNum to 20.
					pageNum = currentPage + 10;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:// 分类
				try {
					mUserSubjectParamaPresenter.getData(new_course, "type");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:// 年级
				try {
					mUserSubjectParamaPresenter.getData(new_course, "grade");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6:// 分级
				try {
					mUserSubjectParamaPresenter.getData(new_course, "fj");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 7:// 筛选
				try {
					mUserSubjectParamaPresenter.getData(new_course, "sx");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// The group key comes from new_fj_common; getshowData sets it, and tagtwo, before
			// queueing this message.
			case 66:// 分级二级
				try {
					mUserSubjectParamasPresenter
							.getData(new_course, new_fj_common);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 77:// 筛选二级
				try {
					mUserSubjectParamasPresenter
							.getData(new_course, new_sx_common);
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
	public void initData() {
	}

	/** 长时间加载加载页面 **/
	@Override
	public void showLoading() {
		dialogView.showWaitProgerssDialog(true);
	}

	/** 隐藏加载页卡 **/
	@Override
	public void hideLoading() {
		dialogView.dimissWaitDialog();
	}

	/**
	 * A tap inside Utils.isFastDoubleClick's window returns at once, before super.onClick. Each
	 * bar button toggles its popup. If the partner list in the same popup is marked shown, the
	 * popup is reopened with this button's list. Otherwise an open popup is closed and its button
	 * reset, and a closed one is opened.
	 */
	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		Message message = new Message();
		switch (v.getId()) {
		case R.id.ll_back:// 返回
			finish();
			break;
		case R.id.layout_class:// 班级
			EBLog.i("==", "分级");
			try {
				// screenPopupShown is 1 while the screening list occupies the two-list popup, so
				// this tap switches the popup to the grading list instead of closing it.
				if (1 == screenPopupShown) {
					screenPopupShown = 0;
					setShowPop(1);
				} else {
					// Closing resets the class button and clears classPopupShown, so the next tap
					// opens the popup again.
					if (popupWindowTwo != null) {
						popupWindowTwo.dismiss();// 取消popupWindow。
						popupWindowTwo = null;
						setPicOne(7);
						classPopupShown = 0;
					} else {
						setShowPop(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.layout_grade:// 年级
			EBLog.i("==", "年级");
			try {
				if (1 == sortPopupShown) {
					sortPopupShown = 0;
					setShowPop(3);
					setPicOne(2);
				} else {
					if (popupWindow != null) {
						popupWindow.dismiss();// 取消popupWindow。
						popupWindow = null;
						setPicOne(3);
						gradePopupShown = 0;
					} else {
						setShowPop(3);
						setPicOne(2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.layout_sort:// 排序
			EBLog.i("==", "排序");
			try {
				if (1 == gradePopupShown) {
					EBLog.i("==", "排序1");
					gradePopupShown = 0;
					setShowPop(2);
					setPicOne(0);
				} else {
					EBLog.i("==", "排序2");
					if (popupWindow != null) {
						EBLog.i("==", "排序3");
						popupWindow.dismiss();// 取消popupWindow。
						popupWindow = null;
						setPicOne(1);
						sortPopupShown = 0;
					} else {
						EBLog.i("==", "排序4");
						setShowPop(2);
						setPicOne(0);
					}
				}
				EBLog.i("==", "排序5");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.layout_screen:// 筛选
			try {
				if (1 == classPopupShown) {
					EBLog.i("==", "111");
					classPopupShown = 0;
					setShowPop(4);
					setPicOne(4);
				} else {
					EBLog.i("==", "222");
					if (popupWindowTwo != null) {
						popupWindowTwo.dismiss();// 取消popupWindow。
						popupWindowTwo = null;
						EBLog.i("==", "333");
						setPicOne(5);
						screenPopupShown = 0;
					} else {
						EBLog.i("==", "444");
						setShowPop(4);
						setPicOne(4);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_refresh_two:

			try {
				// 跳转到系统的网络设置界面
				Intent intent = new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Retries the network check; when online, the list is rebound and requested again.
		case R.id.btn_refresh:
			isNet();
			break;

		default:
			break;
		}
		// The base class also receives every click that got past the double-click guard.
		super.onClick(v);
	}

	/**
	 * Rows shown by the list adapter; a refresh reply clears it and refills it, and a load-more
	 * reply appends to it.
	 */
	private ArrayList<SubjectResp.Entitis.Rows> list_all = new ArrayList<SubjectResp.Entitis.Rows>();// 列表数据
	/**
	 * Starts at "0", the code of the first sort option, so the first request matches the default
	 * sort.
	 */
	private String remark = "0";// 排序
	private String new_money = "";// 价限
	private String new_grade = "";// 年级
	private String new_course = "";// 科目
	private String sex = "";// 性别
	private String school = "";// 学校
	private String campus = "";// 教区
	private String major = "";// 专业
	private String skdate = "";// 授课日期
	private String level = "";// 预科0、学科1、艺术类2
	private String new_type = "";// 艺术类分类
	/**
	 * Label of the grading group selected on the left; it decides which right-hand list is
	 * fetched, shown and written to.
	 */
	private String new_fj_common = "";// 分级参数
	private String new_sx_common = "";// 筛选参数
	private String new_level = "";// 等级
	private String age = "";// 年龄
	private String identity = "";// 身份
	private String education = "";// 学历
	/**
	 * 1 for level "0", 2 for level "1", otherwise 0; it decides whether the middle button lists
	 * grades or types.
	 */
	private int ifs = 0;
	/**
	 * Offset that currentPage takes after the next successful list reply; the handler sets it when
	 * it sends a request.
	 */
	private int pageNum = 0;
	/**
	 * true makes the next list reply replace list_all and false makes it append; set by
	 * pull-to-refresh, load-more and getSxData.
	 */
	private Boolean isRefresh = true;

	/**
	 * Each known id copies a non-null obj into its filter field, or into the title for the
	 * NewlyCourseActivity id; an id that is not listed changes nothing before the reload below.
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		try {
			if ("subject".equals(event.id)) {

				if (event.obj != null) {
					new_course = event.obj;
					EBLog.i("==", "new_course==" + new_course);
				}
			}

			if ("sex".equals(event.id)) {

				if (event.obj != null) {
					sex = event.obj;
					EBLog.i("==", "sex==" + sex);
				}
			}

			if ("lessons".equals(event.id)) {

				if (event.obj != null) {
					skdate = event.obj;
					EBLog.i("==", "skdate==" + skdate);
				}
			}
			if ("school".equals(event.id)) {
				if (event.obj != null) {
					school = event.obj;
					EBLog.i("==", "school==" + school);
				}
			}

			if ("campus".equals(event.id)) {
				if (event.obj != null) {
					campus = event.obj;
					EBLog.i("==", "campus==" + campus);
				}
			}

			if ("major".equals(event.id)) {
				if (event.obj != null) {
					major = event.obj;
					EBLog.i("==", "major==" + major);
				}
			}

			if ("NewlyCourseActivity".equals(event.id)) {
				if (event.obj != null) {
					title.setText(event.obj);
					EBLog.i("event.obj=1=", event.obj);
				}
			}

			// Every event, whatever its id, re-requests the course list with the current filters
			// from offset 0 and resets the screen button.
			getSxData();

			setPicOne(5);

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onEventMainThread(event);
	}

	/**
	 * An even code highlights a button and the following odd code resets it: 0 and 1 sort, 2 and 3
	 * the middle button, 4 and 5 screen, 6 and 7 class. Any other value does nothing.
	 */
	private void setPicOne(int a) {
		if (a == 0) {
			setPic(1, tv_sort, iv_sort);
		} else if (1 == a) {
			setPic(0, tv_sort, iv_sort);
		} else if (2 == a) {
			setPic(1, tv_grade, iv_grade);
		} else if (3 == a) {
			setPic(0, tv_grade, iv_grade);
		} else if (4 == a) {
			setPic(1, tv_screen, iv_screen);
		} else if (5 == a) {
			EBLog.i("==", "555");
			setPic(0, tv_screen, iv_screen);
		} else if (6 == a) {
			setPic(1, tv_class, iv_class);
		} else if (7 == a) {
			setPic(0, tv_class, iv_class);
		}
	}

	/**
	 * a equal to 0 draws the normal colour and arrow, and any other value draws the highlighted
	 * pair; a missing resource is only printed.
	 */
	private void setPic(int a, TextView b, ImageView c) {
		try {
			if (a == 0) {
				b.setTextColor(getResources().getColor(R.color.hei01));
				c.setImageDrawable(getResources().getDrawable(
						R.drawable.kebiao_jian_tou_2));
			} else {
				b.setTextColor(getResources().getColor(R.color.hong_01));
				c.setImageDrawable(getResources().getDrawable(
						R.drawable.kebiao_jian_tou_1));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText(new_course);
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void clearEditContent() {
	}

	/**
	 * Dispatches a reply by tag and then, separately, by tagtwo; both checks run for every reply.
	 * Each branch also requires its own response type, which keeps course replies, first-level
	 * replies and second-level replies apart while tag and tagtwo both hold values. The server's
	 * success code is "0".
	 */
	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);

		if (2 == tag) {
			if (response instanceof SubjectResp) {
				SubjectResp familyResponse = (SubjectResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						EBLog.i("==", "tag==1111111");
						EBLog.i("==", "isRefresh==" + isRefresh);
						EBLog.i("==", "currentPage==" + currentPage);
						EBLog.i("==", "pageNum==" + pageNum);
						// Because the offset moves to pageNum only here, a failed reply leaves it
						// unchanged and the next load-more asks for the same page again.
						currentPage = pageNum;
						if (isRefresh) {
							listView.onRefreshComplete();
							list_all.clear();
							if (familyResponse.getEntities().getRows() != null) {
								for (int i = 0; i < familyResponse.getEntities()
										.getRows().size(); i++) {
									list_all.add(familyResponse.getEntities()
											.getRows().get(i));
								}
							}
						} else {
							listView.onLoadComplete();
							if (familyResponse.getEntities().getRows() != null) {
								for (int i = 0; i < familyResponse.getEntities()
										.getRows().size(); i++) {
									list_all.add(familyResponse.getEntities()
											.getRows().get(i));
								}
							} else {
								// A load-more reply without rows marks the end for the list view
								// and tells the user that everything is loaded.
								listView.setResultSize(0);
								showToast("全部加载完成");
							}

						}
						// Example: a page with 7 rows gives rowCount 7, which differs from count
						// 10, so the all-loaded toast shows. A full page of 10 rows shows no
						// toast.
						int rowCount = familyResponse.getEntities().getRows() != null
								? familyResponse.getEntities().getRows().size() : 0;
						listView.setResultSize(rowCount);

						if (familyResponse.getEntities().getRows() != null
								&& count != rowCount) {
							showToast("全部加载完成");
						}
						mAdapter.notifyDataSetChanged();

						// count equals currentPage only after the first page (offset 0 plus 10).
						// So the blank view is considered only for that page, and only when the
						// server total is "0"; any other page shows the list.
						if (count == currentPage && "0".equals(familyResponse
								.getEntities().getTotal())) {
							listView.setVisibility(View.GONE);
							rlayout_blank.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							rlayout_blank.setVisibility(View.GONE);
						}
					} else {
						// A failed list reply hides the list and shows the blank view with the
						// server's message.
						listView.setVisibility(View.GONE);
						rlayout_blank.setVisibility(View.VISIBLE);
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (4 == tag) {
			if (response instanceof SubjectParamaResp) {
				SubjectParamaResp familyResponse = (SubjectParamaResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						// Rows keep only their name and start unselected; the popup opens only
						// after the cache is filled.
						list_type.clear();
						for (int i = 0; i < familyResponse.getEntities()
								.getRows().size(); i++) {
							respTwo = new PersonalSexResp();
							String grade = familyResponse.getEntities()
									.getRows().get(i).getName();
							respTwo.setObjName(grade);
							respTwo.setIsf(0);
							list_type.add(respTwo);
						}
						typeLoaded = 1;
						showWindow(layout_grade);
					} else {
						typeLoaded = 0;
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (5 == tag) {
			if (response instanceof SubjectParamaResp) {
				SubjectParamaResp familyResponse = (SubjectParamaResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						list_grade.clear();
						for (int i = 0; i < familyResponse.getEntities()
								.getRows().size(); i++) {
							respTwo = new PersonalSexResp();
							String grade = familyResponse.getEntities()
									.getRows().get(i).getName();
							respTwo.setObjName(grade);
							respTwo.setIsf(0);
							list_grade.add(respTwo);
						}
						gradeLoaded = 1;
						showWindow(layout_grade);
					} else {
						gradeLoaded = 0;
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (6 == tag) {
			if (response instanceof SubjectParamaResp) {
				SubjectParamaResp familyResponse = (SubjectParamaResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						list_fj.clear();
						for (int i = 0; i < familyResponse.getEntities()
								.getRows().size(); i++) {
							respTwo = new PersonalSexResp();
							String grade = familyResponse.getEntities()
									.getRows().get(i).getName();
							respTwo.setObjName(grade);
							respTwo.setIsf(0);
							// The label, not the name, is the key later sent for this group's
							// right-hand list.
							respTwo.setObjId(0);
							respTwo.setLabel(familyResponse.getEntities()
									.getRows().get(i).getLabel());
							list_fj.add(respTwo);
						}
						fjLoaded = 1;
						showWindowTwo(layout_grade);
					} else {
						fjLoaded = 0;
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (7 == tag) {
			if (response instanceof SubjectParamaResp) {
				SubjectParamaResp familyResponse = (SubjectParamaResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						list_sx.clear();
						for (int i = 0; i < familyResponse.getEntities()
								.getRows().size(); i++) {
							respTwo = new PersonalSexResp();
							String grade = familyResponse.getEntities()
									.getRows().get(i).getName();
							respTwo.setObjName(grade);
							respTwo.setIsf(0);
							respTwo.setLabel(familyResponse.getEntities()
									.getRows().get(i).getLabel());
							list_sx.add(respTwo);
						}
						sxLoaded = 1;
						showWindowTwo(layout_grade);
					} else {
						sxLoaded = 0;
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (66 == tagtwo) {// 分级二级
			EBLog.i("==", "11111");
			if (response instanceof SubjectParamasResp) {
				EBLog.i("==", "22222");
				SubjectParamasResp familyResponse = (SubjectParamasResp) response;
				EBLog.i("==", "33333");
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						// The list to fill is chosen by new_fj_common when the reply arrives, so
						// it must still name the group that was requested.
						if ("nianling".equals(new_fj_common)) {
							list_fj_nl.clear();
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								respTwo = new PersonalSexResp();
								String grade = familyResponse.getEntities()
										.getRows().get(i).getName();
								respTwo.setObjName(grade);
								respTwo.setIsf(0);
								respTwo.setLabel("");
								respTwo.setType("");
								list_fj_nl.add(respTwo);
							}
							nianlingLoaded = 1;
							EBLog.i("==", "list_fj_nl==" + list_fj_nl.toString());
							// Rebinds the right-hand list to the list just filled.
							initListTwo();
							EBLog.i("==", "55555");
						} else if ("dengji".equals(new_fj_common)) {
							list_fj_nl_one.clear();
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								respTwo = new PersonalSexResp();
								String grade = familyResponse.getEntities()
										.getRows().get(i).getName();
								respTwo.setObjName(grade);
								respTwo.setIsf(0);
								respTwo.setLabel("");
								respTwo.setType("");
								list_fj_nl_one.add(respTwo);
							}
							dengjiLoaded = 1;
							EBLog.i("==", "list_fj_nl==" + list_fj_nl.toString());
							initListTwo();
							EBLog.i("==", "55555");
						}
					} else {
						if ("nianling".equals(new_fj_common)) {
							nianlingLoaded = 0;
						} else if ("dengji".equals(new_fj_common)) {
							dengjiLoaded = 0;
						}
						EBLog.i("==", "66666");
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				EBLog.i("==", "77777");
			}
			EBLog.i("==", "88888");
		}

		if (77 == tagtwo) {// 筛选二级
			if (response instanceof SubjectParamasResp) {
				SubjectParamasResp familyResponse = (SubjectParamasResp) response;
				try {
					if ("0".equals(familyResponse.getSuccess())) {
						if ("xingbie".equals(new_sx_common)) {
							list_sx_xb.clear();
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								respTwo = new PersonalSexResp();
								String grade = familyResponse.getEntities()
										.getRows().get(i).getName();
								respTwo.setObjName(grade);
								respTwo.setIsf(0);
								respTwo.setLabel("");
								respTwo.setType("");
								list_sx_xb.add(respTwo);
							}
							sexLoaded = 1;
							initListTwo();
							// Returns so the remaining label checks are skipped once a list has
							// been filled.
							return;
						}

						if ("xueli".equals(new_sx_common)) {
							list_sx_xl.clear();
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								respTwo = new PersonalSexResp();
								String grade = familyResponse.getEntities()
										.getRows().get(i).getName();
								respTwo.setObjName(grade);
								respTwo.setIsf(0);
								respTwo.setLabel("");
								respTwo.setType("");
								list_sx_xl.add(respTwo);
							}
							eduLevelLoaded = 1;
							initListTwo();
							return;
						}

						if ("shenfen".equals(new_sx_common)) {
							list_sx_sf.clear();
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								respTwo = new PersonalSexResp();
								String grade = familyResponse.getEntities()
										.getRows().get(i).getName();
								respTwo.setObjName(grade);
								respTwo.setIsf(0);
								respTwo.setLabel("");
								respTwo.setType("");
								list_sx_sf.add(respTwo);
							}
							identityLoaded = 1;
							initListTwo();
							return;
						}
					} else {
						if ("xingbie".equals(new_fj_common)) {
							sexLoaded = 0;
						} else if ("xueli".equals(new_fj_common)) {
							eduLevelLoaded = 0;
						} else if ("shenfen".equals(new_fj_common)) {
							identityLoaded = 0;
						}
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Binds lv_two to the cached list of the current group: tagtwo picks grading or screening, and
	 * the group label picks the list. If no label matches, mAdapterTwo keeps its previous adapter.
	 * Every call installs a fresh click listener, which toggles one row and writes the matching
	 * filter string.
	 */
	private void initListTwo() {
		try {
			if (66 == tagtwo) {// 分级二级
				if ("nianling".equals(new_fj_common)) {
					mAdapterTwo = new SubjectParamaAdapter(this, list_fj_nl);
				} else if ("dengji".equals(new_fj_common)) {
					mAdapterTwo = new SubjectParamaAdapter(this, list_fj_nl_one);
				}
			} else if (77 == tagtwo) {// 筛选二级
				if ("xingbie".equals(new_sx_common)) {
					mAdapterTwo = new SubjectParamaAdapter(this, list_sx_xb);
				} else if ("xueli".equals(new_sx_common)) {
					mAdapterTwo = new SubjectParamaAdapter(this, list_sx_xl);
				} else if ("shenfen".equals(new_sx_common)) {
					mAdapterTwo = new SubjectParamaAdapter(this, list_sx_sf);
				}
			}
			lv_two.setAdapter(mAdapterTwo);
			mAdapterTwo.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

		lv_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EBLog.i("==", "position==" + position);
				try {
					EBLog.i("==", "tagtwo==" + tagtwo);
					if (66 == tagtwo) {// 分级二级
						if ("nianling".equals(new_fj_common)) {
							EBLog.i("==", "1111==111");
							for (int i = 0; i < list_fj_nl.size(); i++) {
								// Single-choice toggle. The tapped row's flag is read again on
								// each pass, but both branches clear every other row. Tapping a
								// selected row clears all rows and the filter; tapping any other
								// row leaves only that row selected and puts its name in the
								// filter. Example with rows A, B, C and A selected: tapping A
								// leaves none selected and age empty, while tapping C leaves only
								// C selected and age set to C's name.
								if (1 == list_fj_nl.get(position).getIsf()) {
									if (i == position) {
										list_fj_nl.get(position).setIsf(0);
										age = "";
									} else {
										list_fj_nl.get(i).setIsf(0);
									}
								} else {
									if (i == position) {
										list_fj_nl.get(position).setIsf(1);
										age = list_fj_nl.get(position)
												.getObjName();
									} else {
										list_fj_nl.get(i).setIsf(0);
									}
								}
							}
							EBLog.i("==", "age==" + age);
							// Choosing here only changes the filter string; the course list is
							// requested when the confirm button runs getDataFj.
							mAdapterTwo.update(list_fj_nl);

						} else if ("dengji".equals(new_fj_common)) {
							EBLog.i("==", "1111==111");
							for (int i = 0; i < list_fj_nl_one.size(); i++) {
								if (1 == list_fj_nl_one.get(position).getIsf()) {
									if (i == position) {
										list_fj_nl_one.get(position).setIsf(0);
										new_level = "";
									} else {
										list_fj_nl_one.get(i).setIsf(0);
									}
								} else {
									if (i == position) {
										list_fj_nl_one.get(position).setIsf(1);
										new_level = list_fj_nl_one
												.get(position).getObjName();
									} else {
										list_fj_nl_one.get(i).setIsf(0);
									}
								}
							}
							EBLog.i("==", "new_level==" + new_level);
							mAdapterTwo.update(list_fj_nl_one);

						}
					}

					if (77 == tagtwo) {// 筛选二级
						if ("xingbie".equals(new_sx_common)) {
							for (int i = 0; i < list_sx_xb.size(); i++) {
								EBLog.i("==", "position==" + position);
								EBLog.i("==", "i==" + i);
								if (1 == list_sx_xb.get(position).getIsf()) {
									if (i == position) {
										list_sx_xb.get(position).setIsf(0);
										sex = "";
									} else {
										list_sx_xb.get(i).setIsf(0);
									}
								} else {
									if (i == position) {
										list_sx_xb.get(position).setIsf(1);
										sex = list_sx_xb.get(position)
												.getObjName();
									} else {
										list_sx_xb.get(i).setIsf(0);
									}
								}
							}
							EBLog.i("==", "sex==" + sex);
							mAdapterTwo.update(list_sx_xb);
							return;
						}

						if ("xueli".equals(new_sx_common)) {
							for (int i = 0; i < list_sx_xl.size(); i++) {
								if (1 == list_sx_xl.get(position).getIsf()) {
									if (i == position) {
										list_sx_xl.get(position).setIsf(0);
										education = "";
									} else {
										list_sx_xl.get(i).setIsf(0);
									}
								} else {
									if (i == position) {
										list_sx_xl.get(position).setIsf(1);
										education = list_sx_xl.get(position)
												.getObjName();
									} else {
										list_sx_xl.get(i).setIsf(0);
									}
								}
							}
							EBLog.i("==", "education==" + education);
							mAdapterTwo.update(list_sx_xl);
							return;
						}

						if ("shenfen".equals(new_sx_common)) {
							for (int i = 0; i < list_sx_sf.size(); i++) {
								if (1 == list_sx_sf.get(position).getIsf()) {
									if (i == position) {
										list_sx_sf.get(position).setIsf(0);
										identity = "";
									} else {
										list_sx_sf.get(i).setIsf(0);
									}
								} else {
									if (i == position) {
										list_sx_sf.get(position).setIsf(1);
										identity = list_sx_sf.get(position)
												.getObjName();
									} else {
										list_sx_sf.get(i).setIsf(0);
									}
								}
							}
							EBLog.i("==", "identity==" + identity);
							mAdapterTwo.update(list_sx_sf);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Binds list_all to a new SubjectAdapterTwo with page size count and installs the refresh,
	 * load-more and row-click listeners. Message 888 calls it each time isNet succeeds.
	 */
	private void initList() {
		EBLog.i("==", "list_all==" + list_all.toString());
		listView.setPageSize(count);
		mAdapter = new SubjectAdapterTwo(this, list_all);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					isRefresh = true;
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);

					// The queued message is handled later on the same main thread, after this
					// reset, so the handler builds the request from offset 0 and sets pageNum to
					// 10.
					pageNum = 0;
					currentPage = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 监听记载更多监听
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					// Load-more sends currentPage unchanged, which is the offset reached after the
					// last successful page.
					isRefresh = false;
					Message message = new Message();
					message.what = 2;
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
				EBLog.i("==", "position==" + position);
				try {
					Intent intent = new Intent(SubjectActivityTwo.this,
							TeacherInfoActivity.class);
					// The row index is position minus one, so view position 1 opens list_all item
					// 0.
					intent.putExtra("gs_id",
							list_all.get(position - 1).getThid());
					// The ifs extra is "3" when the fourth value from SaveData is null and "1"
					// otherwise.
					if (SaveData.getData(SubjectActivityTwo.this)[3] == null) {
						intent.putExtra("ifs", "3");
					} else {
						intent.putExtra("ifs", "1");
					}
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Raises ifKong to 1 if any of new_money, new_grade, new_course, sex, school, campus, major or
	 * skdate is non-empty; it never lowers it.
	 */
	private void getKong() {// 判断是否是未筛选项
		if (!"".equals(new_money)) {
			ifKong = 1;
		}
		if (!"".equals(new_grade)) {
			ifKong = 1;
		}
		if (!"".equals(new_course)) {
			ifKong = 1;
		}
		if (!"".equals(sex)) {
			ifKong = 1;
		}
		if (!"".equals(school)) {
			ifKong = 1;
		}
		if (!"".equals(campus)) {
			ifKong = 1;
		}
		if (!"".equals(major)) {
			ifKong = 1;
		}
		if (!"".equals(skdate)) {
			ifKong = 1;
		}
	}

	/**
	 * One-list popup for sort, grade and type. Every dismiss call in this class also sets it to
	 * null, so the next open inflates it again.
	 */
	private PopupWindow popupWindow;
	/**
	 * Two-list popup for grading and screening, set to null on dismiss in the same way.
	 */
	private PopupWindow popupWindowTwo;
	private int statusBarHeight;// 状态栏的高度
	private int heightScreen;
	private int widthScreen;

	/**
	 * Creates the one-list popup if needed, binds the list chosen by tag (1 sort, 5 grade, 4 type)
	 * and shows it below the bar, offset by the title, bar and status bar heights plus 10. The
	 * height leaves the same room. For example, a 1920-pixel screen with a 120 bar, 150 title and
	 * 60 status bar gives 1920 - 120 - 150 - 60 - 10 = 1580.
	 */
	private void showWindow(View parent) {
		if (popupWindow == null) {
			try {
				View view = LayoutInflater.from(this).inflate(
						R.layout.pop_lisi_screen_two, null);
				popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT, true);
				popupWindow = new PopupWindow(
						view,
						widthScreen,
						heightScreen - layout_sort.getHeight()
								- title.getHeight() - statusBarHeight - 10);
				lv_group = (ListView) view.findViewById(R.id.lvGroup);
				layout_pop = (LinearLayout) view.findViewById(R.id.layout_pop);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Marks the list being bound as shown, so onClick can tell which list the shared popup
		// holds.
		try {
			if (1 == tag) {
				sortPopupShown = 1;
				groupAdapterEducation = new RersonalPopGroupTwosAdapter(this,
						list_education);
				lv_group.setAdapter(groupAdapterEducation);
				groupAdapterEducation.notifyDataSetChanged();
			} else if (5 == tag) {
				gradePopupShown = 1;
				groupAdapterEducation = new RersonalPopGroupTwosAdapter(this,
						list_grade);
				lv_group.setAdapter(groupAdapterEducation);
				groupAdapterEducation.notifyDataSetChanged();
			} else if (4 == tag) {
				gradePopupShown = 1;
				groupAdapterEducation = new RersonalPopGroupTwosAdapter(this,
						list_type);
				lv_group.setAdapter(groupAdapterEducation);
				groupAdapterEducation.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Being neither focusable nor outside-touchable, the popup lets taps outside it reach the
		// activity, so the bar buttons keep working while it is open.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 显示窗口
		EBApplication.showAsDropDown(popupWindow, layout_sort, 0, title.getHeight()
				+ layout_sort.getHeight() + statusBarHeight + 10);// 弹出框的位置

		layout_pop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				// Tapping layout_pop closes the popup without changing any filter.
				getPopupWindowOut();
			}
		});
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				EBLog.i("11111", "3333333333333");
				try {
					// Marks only the tapped row and shows its name on the button. The four
					// built-in names map to remark "0" to "3" in their list order.
					if (1 == tag) {// 排序
						for (int i = 0; i < list_education.size(); i++) {
							if (i == position) {
								list_education.get(position).setIsf(1);
							} else {
								list_education.get(i).setIsf(0);
							}
						}
						tv_sort.setText(list_education.get(position)
								.getObjName());
						if ("好评".equals(list_education.get(position)
								.getObjName())) {
							remark = "0";
						} else if ("授课最多".equals(list_education.get(position)
								.getObjName())) {
							remark = "1";
						} else if ("价格最高".equals(list_education.get(position)
								.getObjName())) {
							remark = "2";
						} else if ("价格最低".equals(list_education.get(position)
								.getObjName())) {
							remark = "3";
						}
						groupAdapterEducation.update(list_education);
					} else if (5 == tag) {// 年级
						for (int i = 0; i < list_grade.size(); i++) {
							if (i == position) {
								list_grade.get(position).setIsf(1);
							} else {
								list_grade.get(i).setIsf(0);
							}
						}
						new_grade = list_grade.get(position).getObjName();
						tv_grade.setText(new_grade);
						groupAdapterEducation.update(list_grade);
					} else if (4 == tag) {// 分类
						for (int i = 0; i < list_type.size(); i++) {
							if (i == position) {
								list_type.get(position).setIsf(1);
							} else {
								list_type.get(i).setIsf(0);
							}
						}
						// A picked type replaces new_course, so later list requests and option
						// requests use it as the course.
						new_course = list_type.get(position).getObjName();
						tv_grade.setText(new_course);
						groupAdapterEducation.update(list_type);
					}
					// Every choice requests the list again from offset 0 and then closes the
					// popup.
					getSxData();
					getPopupWindowOut();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Closes the one-list popup if it is open and resets the arrow of the button named by tag; if
	 * the popup is already gone, it does nothing.
	 */
	private void getPopupWindowOut() {
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();// 取消popupWindow。
				setClickables(5);
				popupWindow = null;
				EBLog.i("11111", "444444444444444444");
				if (1 == tag) {
					setPicOne(1);
				} else if (5 == tag) {
					setPicOne(3);
				} else if (4 == tag) {
					setPicOne(3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same for the two-list popup: tag 6 resets the class button and tag 7 resets the screen
	 * button.
	 */
	private void getPopupWindowTwoOut() {
		try {

			if (popupWindowTwo != null) {
				popupWindowTwo.dismiss();// 取消popupWindow。
				setClickables(5);
				popupWindowTwo = null;
				if (6 == tag) {
					setPicOne(7);
				} else if (7 == tag) {
					setPicOne(5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setClickables(int a) {
	}

	/**
	 * Shows the right-hand list for the grading group named in new_fj_common, from cache when its
	 * flag is 1 and through message 66 otherwise. Setting fjInitPending to 0 stops showWindowTwo
	 * from auto-selecting the first group again. A label other than nianling or dengji shows
	 * nothing.
	 */
	private void getshowData() {// 分级二级处理
		try {
			tagtwo = 66;
			fjInitPending = 0;
			if ("nianling".equals(new_fj_common)) {
				if (1 == nianlingLoaded) {
					initListTwo();
				} else {
					Message message = new Message();
					message.what = 66;
					mHandler.sendMessage(message);
				}
			} else if ("dengji".equals(new_fj_common)) {
				if (1 == dengjiLoaded) {
					initListTwo();
				} else {
					Message message = new Message();
					message.what = 66;
					mHandler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same for screening: tagtwo 77, groups xingbie, xueli and shenfen, fetched through message
	 * 77.
	 */
	private void getshowDataTwo() {// 筛选二级处理
		try {
			tagtwo = 77;
			sxInitPending = 0;
			if ("xingbie".equals(new_sx_common)) {
				if (1 == sexLoaded) {
					initListTwo();
				} else {
					Message message = new Message();
					message.what = 77;
					mHandler.sendMessage(message);
				}
			} else if ("xueli".equals(new_sx_common)) {
				if (1 == eduLevelLoaded) {
					initListTwo();
				} else {
					Message message = new Message();
					message.what = 77;
					mHandler.sendMessage(message);
				}
			} else if ("shenfen".equals(new_sx_common)) {
				if (1 == identityLoaded) {
					initListTwo();
				} else {
					Message message = new Message();
					message.what = 77;
					mHandler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each stays 1 until its group list has been shown once. While it is 1, showWindowTwo selects
	 * the first group, so the right-hand list is not empty on the first open.
	 */
	private int fjInitPending = 1, sxInitPending = 1;

	/**
	 * Creates the two-list popup if needed and binds the group list for tag 6 or 7 on the left. It
	 * makes sure a group is selected and its values are shown on the right. It then shows the
	 * popup and wires the close, reset, confirm and group-select handlers.
	 */
	private void showWindowTwo(View parent) {
		if (popupWindowTwo == null) {
			try {
				View view = LayoutInflater.from(this).inflate(
						R.layout.pop_lisi_nianji_three, null);
				popupWindowTwo = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT, true);
				popupWindowTwo = new PopupWindow(
						view,
						widthScreen,
						heightScreen - layout_sort.getHeight()
								- title.getHeight() - statusBarHeight - 10);
				lv_one = (ListView) view.findViewById(R.id.lv_one);
				lv_two = (ListView) view.findViewById(R.id.lv_two);
				btn_reset = (Button) view.findViewById(R.id.btn_reset);
				btn_yes = (Button) view.findViewById(R.id.btn_yes);
				layout_pop_three = (LinearLayout) view
						.findViewById(R.id.layout_pop_three);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (6 == tag) {
			try {
				classPopupShown = 1;
				groupAdapterEducationThree = new RersonalPopGroupThreeAdapter(
						SubjectActivityTwo.this, list_fj);
				lv_one.setAdapter(groupAdapterEducationThree);
				groupAdapterEducationThree.notifyDataSetChanged();

				// On the first open, when groups exist, the first group is selected and its values
				// are loaded.
				if (1 == fjInitPending && list_fj.size() > 0) {
					list_fj.get(0).setIsf(1);
					new_fj_common = list_fj.get(0).getLabel();
					getshowData();
				}
				// Reapplies the selected group on every open, so reopening shows the values of the
				// group picked last.
				for (int i = 0; i < list_fj.size(); i++) {
					if (1 == list_fj.get(i).getIsf()) {
						new_fj_common = list_fj.get(i).getLabel();
						getshowData();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (7 == tag) {
			try {
				screenPopupShown = 1;
				groupAdapterEducationThree = new RersonalPopGroupThreeAdapter(
						SubjectActivityTwo.this, list_sx);
				lv_one.setAdapter(groupAdapterEducationThree);
				groupAdapterEducationThree.notifyDataSetChanged();

				if (1 == sxInitPending && list_sx.size() > 0) {
					list_sx.get(0).setIsf(1);
					new_sx_common = list_sx.get(0).getLabel();
					getshowDataTwo();
				}
				for (int i = 0; i < list_sx.size(); i++) {
					if (1 == list_sx.get(i).getIsf()) {
						new_sx_common = list_sx.get(i).getLabel();
						getshowDataTwo();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		popupWindowTwo.setFocusable(false);
		popupWindowTwo.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindowTwo.setBackgroundDrawable(new BitmapDrawable());
		popupWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 显示窗口
		EBApplication.showAsDropDown(popupWindowTwo, layout_sort, 0, title.getHeight()
				+ layout_sort.getHeight() + statusBarHeight + 10);// 弹出框的位置
		layout_pop_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				try {
					getPopupWindowTwoOut();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Reset clears the chosen values and their filters for the current popup but does not
		// request the list.
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				try {
					if (6 == tag) {
						outDataFj();
					} else if (7 == tag) {
						outDataSx();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Confirm requests the list with the current filters from offset 0 and then closes the
		// popup.
		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				try {
					if (6 == tag) {
						getDataFj();
					} else if (7 == tag) {
						getDataSx();
					}
					getPopupWindowTwoOut();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Picking a group selects only that row, stores its label, and loads or shows that group's
		// values on the right.
		lv_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				EBLog.i("==", "tag==" + tag);
				EBLog.i("==", "position==" + position);
				try {
					if (6 == tag) {
						for (int i = 0; i < list_fj.size(); i++) {
							if (i == position) {
								list_fj.get(position).setIsf(1);
							} else {
								list_fj.get(i).setIsf(0);
							}
						}
						groupAdapterEducationThree.update(list_fj);
						new_fj_common = list_fj.get(position).getLabel();
						getshowData();
					} else if (7 == tag) {
						for (int i = 0; i < list_sx.size(); i++) {
							if (i == position) {
								list_sx.get(position).setIsf(1);
							} else {
								list_sx.get(i).setIsf(0);
							}
						}
						new_sx_common = list_sx.get(position).getLabel();
						groupAdapterEducationThree.update(list_sx);
						getshowDataTwo();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * The filters were already set by the right-hand list clicks, so apart from logging, the work
	 * here is the getSxData call.
	 */
	private void getDataFj() {// 分级获取数据
		if (1 == nianlingLoaded) {
			EBLog.i("==", "age==" + age);
		}
		if (1 == dengjiLoaded) {
			EBLog.i("==", "new_level==" + new_level);
		}
		getSxData();
	}

	private void getDataSx() {// 筛选获取数据
		if (1 == sexLoaded) {
			EBLog.i("==", "sex==" + sex);
		}
		if (1 == eduLevelLoaded) {
			EBLog.i("==", "education==" + education);
		}
		if (1 == identityLoaded) {
			EBLog.i("==", "identity==" + identity);
		}
		getSxData();
	}

	/**
	 * For each grading group already loaded, unselects its rows, clears its filter (age or
	 * new_level) and rebinds the right-hand list, which keeps showing the current group.
	 */
	private void outDataFj() {// 分级重置数据
		if (1 == nianlingLoaded) {
			for (int i = 0; i < list_fj_nl.size(); i++) {
				if (1 == list_fj_nl.get(i).getIsf()) {
					list_fj_nl.get(i).setIsf(0);
					age = "";
				}
			}
			initListTwo();
		}
		if (1 == dengjiLoaded) {
			for (int i = 0; i < list_fj_nl_one.size(); i++) {
				if (1 == list_fj_nl_one.get(i).getIsf()) {
					list_fj_nl_one.get(i).setIsf(0);
					new_level = "";
				}
			}
			initListTwo();

		}
	}

	/**
	 * Same for the loaded screening groups, clearing sex, education and identity.
	 */
	private void outDataSx() {// 筛选重置数据
		if (1 == sexLoaded) {
			for (int i = 0; i < list_sx_xb.size(); i++) {
				if (1 == list_sx_xb.get(i).getIsf()) {
					list_sx_xb.get(i).setIsf(0);
					sex = "";
				}
			}
			initListTwo();
		}
		if (1 == eduLevelLoaded) {
			for (int i = 0; i < list_sx_xl.size(); i++) {
				if (1 == list_sx_xl.get(i).getIsf()) {
					list_sx_xl.get(i).setIsf(0);
					education = "";
				}
			}
			initListTwo();
		}
		if (1 == identityLoaded) {
			for (int i = 0; i < list_sx_sf.size(); i++) {
				if (1 == list_sx_sf.get(i).getIsf()) {
					list_sx_sf.get(i).setIsf(0);
					identity = "";
				}
			}
			initListTwo();
		}
	}

	private void getSxData() {// 获取筛选数据
		try {
			// Queues a course request with the current filters, starting the list again from
			// offset 0 as a pull-to-refresh does.
			isRefresh = true;
			Message message = new Message();
			message.what = 2;
			mHandler.sendMessage(message);
			pageNum = 0;
			currentPage = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapter over list_all; initList creates it, and each successful list reply notifies it.
	 */
	private SubjectAdapterTwo mAdapter;
}
