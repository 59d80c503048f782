/*
 * Runs a "post a demand" form that gathers a student's name, sex, grade, phone and teaching
 * address, then passes them on to OrderReleasingOneActivity. On start, isNet checks connectivity
 * and getcontent reads the intent extras, then posts handler message 4 so the personal presenter
 * fetches a saved profile that onSuccess uses to prefill the form. The sex choices are built
 * locally, while the grade choices come from NewlyCourseTwoPresenter through handler message 1.
 * Both are shown in one full-screen PopupWindow by showWindow. The shared tag field records which
 * request was sent last, so onSuccess knows how to read the reply, and the address comes back from
 * PersonalIndividualActivity as an event with id "11".
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupAdapter;
import com.pellara.xdxmjz.bean.home.NewlyCourseTwoResp;
import com.pellara.xdxmjz.bean.home.PersonalResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseTwoPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalGetPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalPresenter;
import com.pellara.xdxmjz.biz.personcenter.TeachingIndividualDetailsPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class OrderReleasingActivity extends BaseActivity implements IUserFamilyView{
	private LinearLayout layout_sex, layout_class, layout_site;
	private EditText et_name, et_phone;
	private Button btn_regist, btn_refresh, btn_refresh_two;
	private TextView tv_sex, tv_class, tv_site;
	private RelativeLayout rlayout_net;

	private NewlyCourseTwoPresenter mUserNewlyCoursePresenter;
	private PersonalPresenter mUserPersonalPresenter;
	private PersonalGetPresenter mUserPersonalGetPresenter;
	private TeachingIndividualDetailsPresenter mUserTeachingIndividualDetailsPresenter;

	/**
	 * Screen size from EBApplication.metrics, used as the width and height of the popup so it
	 * covers the whole screen.
	 */
	private int heightScreen;
	private int widthScreen;

	private Bundle bundle;
	private PopupWindow popupWindow;
	private RersonalPopSexGroupAdapter groupAdapterSex;
	private RersonalPopGroupAdapter groupAdapterEducation;
	private View view;

	private PersonalSexResp resp, respTwo;
	private ListView lv_group;
	private String row_id = "", row_laoshi = "";

	// 出现的字段
	private String od_gsid = "";// id
	private String od_sdname = "";// 学生姓名
	private String od_sex = "";// 性别
	private String od_tel = "";// 电话
	private String od_adds = "";// 授课地址
	private String od_grade = "";// 年级
	private ArrayList<PersonalSexResp> list_sex = new ArrayList<PersonalSexResp>();// 性别弹框
	private ArrayList<PersonalSexResp> list_education = new ArrayList<PersonalSexResp>();// 年级弹框
	private ArrayList<PersonalSexResp> list_school = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_major = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_campus = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_give = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_identity = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_year = new ArrayList<PersonalSexResp>();
	/**
	 * Flags that hold 0 or 1: sexSelected and educationSelected mark that the user has picked from
	 * that list, popupCreated says whether the popup view exists yet, and listReversed ensures a
	 * type-8 list is reversed only once.
	 */
	private int educationSelected = 0, sexSelected = 0, popupCreated = 0,
			spareCounterD = 0, spareCounterE = 0, spareCounterF = 0,
			spareCounterJ = 0, spareCounterH = 0, spareCounterI = 0,
			listReversed = 0;

	/**
	 * Set to the handler message code (1 or 4) right before each request, so onSuccess accepts
	 * only the matching response type.
	 */
	private int tag = 0;
	/**
	 * Taken from the "ifs" extra; only the value "1" makes getcontent keep the od_gsid extra, any
	 * other value clears od_gsid.
	 */
	private String ifs = "0", number = "";

	/**
	 * Replaced by the intent extras in getcontent, so the empty Bundle lasts only until the first
	 * successful network check.
	 */
	private Bundle getbundle = new Bundle();

	// 请求年级列表或个人信息
	public Handler mHandler = new Handler() {
		// Requests run from this handler's messages, not directly from the callers, so they
		// execute on a later pass of the thread's message loop.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// tag is set before the call so that onSuccess sends the NewlyCourseTwoResp
					// into the grade-list branch; the fourth value from SaveData is the argument.
					tag = 1;
					mUserNewlyCoursePresenter.getData(SaveData.getData(OrderReleasingActivity.this)[3].toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4:
				try {
					// The reply is read by the tag 4 branch of onSuccess, which prefills the form
					// fields.
					tag = 4;
					mUserPersonalPresenter.put(SaveData.getData(OrderReleasingActivity.this)[3], "", "", "", "",
							"", "", "");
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
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_releasing);
		super.onCreate(savedInstanceState);

		// presenter ends up holding the last presenter assigned, while each of the three
		// presenters is attached to this view.
		presenter = mUserNewlyCoursePresenter = new NewlyCourseTwoPresenter();
		mUserNewlyCoursePresenter.attachView(this);

		presenter = mUserPersonalPresenter = new PersonalPresenter();
		mUserPersonalPresenter.attachView(this);

		presenter = mUserPersonalGetPresenter = new PersonalGetPresenter();
		mUserPersonalGetPresenter.attachView(this);

	}

	@Override
	public void initViews() {
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen = EBApplication.metrics.widthPixels;
		et_name = (EditText) findViewById(R.id.et_name);

		layout_sex = (LinearLayout) findViewById(R.id.layout_sex);
		tv_sex = (TextView) findViewById(R.id.tv_sex);

		layout_class = (LinearLayout) findViewById(R.id.layout_class);
		tv_class = (TextView) findViewById(R.id.tv_class);

		et_phone = (EditText) findViewById(R.id.et_phone);

		layout_site = (LinearLayout) findViewById(R.id.layout_site);
		tv_site = (TextView) findViewById(R.id.tv_site);

		btn_regist = (Button) findViewById(R.id.btn_regist);

		// Also wires the two retry buttons, so they work even when there is no network.
		isNet();
	}

	// 是否获取到网络
	public boolean isNet() {
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);

		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);

		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		// With no network the overlay stays visible and no request is sent; btn_refresh calls
		// isNet again and btn_refresh_two opens the Wi-Fi settings.
		if (NetWorkState.netIsEnable(this) == false) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);

			try {
				getcontent();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}
	}

	/**
	 * A profile request is sent only when the "ifs" extra is non-null and non-empty, whatever its
	 * value.
	 */
	public void getcontent() {
		Intent intent = getIntent();
		getbundle = intent.getExtras();

		if (getbundle.getString("ifs") != null
				&& !"".equals(getbundle.getString("ifs"))) {
			ifs = getbundle.getString("ifs");
			EBLog.i("==", "ifs==" + ifs);
			if ("1".equals(ifs)) {
				od_gsid = getbundle.getString("od_gsid");
			} else {
				od_gsid = "";
			}

			Message message = new Message();
			message.what = 4;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public void initListeners() {
		btn_regist.setOnClickListener(this);
		layout_sex.setOnClickListener(this);
		layout_class.setOnClickListener(this);
		layout_site.setOnClickListener(this);

	}

	@Override
	public void initData() {
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// A non-null payload under this id closes this form as well, presumably once a later step
		// of the flow finishes.
		if ("OrderReleasingTwoActivity".equals(event.id)) {
			if (event.obj != null) {
				finish();
			}
		}

		// The address chosen in PersonalIndividualActivity arrives here and replaces the text that
		// getData later reads.
		if ("11".equals(event.id)) {
			if (event.obj != null) {
				tv_site.setText((String) event.obj);
				EBLog.i("event.obj=1=", (String) event.obj);
			}
		}
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// A fast double click returns at once, so neither the action nor super.onClick runs.
		if (Utils.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		case R.id.btn_regist:
			getInput(v);
			getData();
			break;

		case R.id.layout_sex:
			getInput(v);
			// Resetting to 0 makes showWindow inflate a new popup view, because the sex and grade
			// popups use different layouts.
			popupCreated = 0;
			// After a sex is picked the list is not rebuilt, so its isf marks keep showing the
			// current choice; until then it is rebuilt as two items, ids 1 and 2, both unmarked.
			if (!(1 == sexSelected)) {
				list_sex.clear();
				for (int i = 0; i < 2; i++) {
					if (i == 0) {
						resp = new PersonalSexResp();
						resp.setObjName("男");
						resp.setObjId(1);
						list_sex.add(resp);
						resp.setIsf(0);
					}

					if (1 == i) {
						resp = new PersonalSexResp();
						resp.setObjName("女");
						resp.setObjId(2);
						list_sex.add(resp);
						resp.setIsf(0);
					}

				}
			}
			showWindow(layout_sex, list_sex, 1, 1);
			break;

		case R.id.layout_class:
			getInput(v);
			popupCreated = 0;
			try {
				// Grades are fetched from the server until one has been picked; after that the
				// cached list_education, with its isf marks, is reused without a request.
				if (1 == educationSelected) {
					showWindow(layout_class, list_education, 2, 2);
				} else {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.layout_site:
			getInput(v);
			od_adds = StringUtil.splitSpace(tv_site.getText().toString()
					.trim());

			// The placeholder text is sent as an empty string, so the address screen starts blank.
			if ("请输入您的授课地址".equals(od_adds)) {
				od_adds = "";
			}

			bundle = new Bundle();
			EBLog.i("==", "od_adds==" + od_adds);
			bundle.putString("1", od_adds);

			startActivity(PersonalIndividualActivity.class, bundle);

			break;

		// Opens the system Wi-Fi settings; a failure to start the activity is caught and printed.
		case R.id.btn_refresh_two:
			try {
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case R.id.btn_refresh:
			isNet();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Checks run in order and only the first failure shows a toast; for example, an empty name
	 * reports "请输入姓名" even when the other fields are also unset.
	 */
	private void getData() {
		od_sdname = StringUtil.splitSpace(et_name.getText().toString().trim());
		od_sex = StringUtil.splitSpace(tv_sex.getText().toString().trim());
		od_grade = StringUtil.splitSpace(tv_class.getText().toString().trim());
		od_tel = StringUtil.splitSpace(et_phone.getText().toString().trim());
		od_adds = StringUtil.splitSpace(tv_site.getText().toString().trim());

		// The sex and grade rows count as unset while they still show their placeholder text; the
		// address also fails when empty.
		if ("".equals(od_sdname)) {
			showToast("请输入姓名");
		} else if ("请选择性别".equals(od_sex)) {
			showToast("请选择性别");
		} else if ("请选择年级".equals(od_grade)) {
			showToast("请选择年级");
		} else if ("".equals(od_tel)) {
			showToast("请输入联系电话");
		} else if ("请输入您的授课地址".equals(od_adds) || "".equals(od_adds)) {
			showToast("请输入授课地址");
		} else {
			EBLog.i("==", "--od_sdname==" + od_sdname + "--od_sex==" + od_sex
					+ "--od_grade==" + od_grade + "--od_tel==" + od_tel
					+ "--od_adds==" + od_adds + "---od_gsid==" + od_gsid);
			Bundle bundle = new Bundle();
			bundle.putString("od_gsid", od_gsid);
			bundle.putString("od_sdname", od_sdname);
			bundle.putString("od_sex", od_sex);
			bundle.putString("od_grade", od_grade);
			bundle.putString("od_tel", od_tel);
			bundle.putString("od_adds", od_adds);
			startActivity(OrderReleasingOneActivity.class, bundle);
		}
	}

	/**
	 * newViews picks the layout to inflate (1 for sex, 2 for the list layout); isf picks the
	 * adapter and what a tap does. The callers shown pass only (1,1) and (2,2).
	 */
	private void showWindow(final View parent,
			final ArrayList<PersonalSexResp> groupsTwo, final int newViews,
			final int isf) {
		getInput(parent);
		EBLog.i("==", "c==" + popupCreated + "-----isf==" + isf);
		// A new PopupWindow is made only when popupCreated is 0; otherwise the existing view and
		// lv_group get a new adapter.
		if (popupCreated == 0) {
			EBLog.i("11111", "111111111111111111111");
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			if (1 == newViews) {
				view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);
			} else if (2 == newViews) {
				view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			}

			lv_group = (ListView) view.findViewById(R.id.lvGroup); // 初始化成员变量lv_group

			popupWindow = new PopupWindow(view, widthScreen, heightScreen);

			popupCreated = 1;
		}

		EBLog.i("11111", "2222222222222222");

		// Each call creates a new adapter over the same list object, so the isf flags set by
		// earlier taps carry over.
		if (1 == isf || 6 == isf) {

			groupAdapterSex = new RersonalPopSexGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterSex);
			groupAdapterSex.notifyDataSetChanged();
		} else if (2 == isf || 3 == isf || 4 == isf || 5 == isf || 7 == isf) {

			groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		} else if (8 == isf) {
			// Collections.reverse changes the caller's list in place, and listReversed stops a
			// second call from reversing it back.
			if (listReversed == 0) {
				Collections.reverse(groupsTwo);
				listReversed = 1;
			}
			groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		}

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);// 点击外部可以消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);// 全屏弹出
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				EBLog.i("11111", "3333333333333");
				EBLog.i("11111",
						"groupsTwo=="
								+ groupsTwo.get(position).getObjName());

				// Exactly one item ends up marked; for example, tapping position 1 of three items
				// leaves isf as 0, 1, 0.
				for (int i = 0; i < groupsTwo.size(); i++) {
					if (i == position) {
						groupsTwo.get(position).setIsf(1);
					} else {
						groupsTwo.get(i).setIsf(0);
					}
				}

				// Only types 1 and 2 write a value back to the form; for other types, a tap only
				// updates the marks and closes the popup.
				if (1 == isf) {
					sexSelected = 1;
					groupAdapterSex.update(groupsTwo);
					od_sex = groupsTwo.get(position).getObjName();
					tv_sex.setText(od_sex);
				} else if (2 == isf) {

					educationSelected = 1;
					groupAdapterEducation.update(groupsTwo);

					EBLog.i("position111==",
							position + "");
					EBLog.i("groupsTwo.get(position).setIsf(1)==",
							groupsTwo.get(position).getIsf() + "");
					
					od_grade = groupsTwo.get(position).getObjName();
					tv_class.setText(od_grade);
				} 

				// The popup closes after every tap, whether or not the type wrote a value.
				if (popupWindow != null) {
					popupWindow.dismiss();
					EBLog.i("11111", "444444444444444444");

				}
			}
		});

	}

	@Override
	public void setHeader() {
		super.setHeader();
		// Sets the shared header title, which comes from BaseActivity, to this screen's heading.
		title.setText("发布需求");
	}

	@Override
	public void onError(String errorMsg, String errorCode) {
	}

	@Override
	public void onSuccess(final Object response) {
		// Each grade row becomes an unmarked PersonalSexResp and the popup opens on the new list;
		// the loop leaves od_grade set to the last row's grade until a pick or getData sets it
		// again.
		if (1 == tag && response instanceof NewlyCourseTwoResp) {
			NewlyCourseTwoResp familyResponse = (NewlyCourseTwoResp) response;
			if ("0".equals(familyResponse.getSuccess())) {
				list_education.clear();
				// An empty rows list gives an empty popup rather than an error.
				int Size = familyResponse.getEntities().getRows().size();
				for (int i = 0; i < Size; i++) {
					respTwo = new PersonalSexResp();
					od_grade = familyResponse.getEntities().getRows().get(i)
							.getGr_grade();
					respTwo.setObjName(od_grade);
					respTwo.setIsf(0);
					list_education.add(respTwo);
				}
				showWindow(layout_class, list_education, 2, 2);
			} else {
				showToast(familyResponse.getMessage());
			}
		}

		// A non-"0" success code only shows the server message and leaves the form untouched.
		if (4 == tag && response instanceof PersonalResp) {
			PersonalResp mResponse = (PersonalResp) response;
			if ("0".equals(mResponse.getSuccess())) {

				ArrayList<PersonalResp.Entitis.Rows> rows = mResponse.getEntities().getRows();

				// An empty rows list means no saved profile, so the form keeps its placeholders.
				if (rows.isEmpty()) {
					return;
				}
				// Only the first row is used; each field overwrites its view only when its value
				// is not empty, so empty fields keep their placeholders.
				od_sex = rows.get(0).getInfo_sex();
				od_tel = rows.get(0).getInfo_tel();
				od_sdname = rows.get(0).getInfo_sdname();
				od_grade = rows.get(0).getInfo_grade();
				od_adds = rows.get(0).getInfo_adds();

				if (!"".equals(od_sdname)) {
					et_name.setText(od_sdname);
				}
				if (!"".equals(od_tel)) {
					et_phone.setText(od_tel);
				}

				if (!"".equals(od_sex)) {
					tv_sex.setText(od_sex);
				}
				if (!"".equals(od_grade)) {
					tv_class.setText(od_grade);
				}
				if (!"".equals(od_adds)) {
					tv_site.setText(od_adds);
				}

			} else {
				showToast(mResponse.getMessage());
			}
		}
	}

	// 隐藏键盘
	private void getInput(View v) {
		// Uses the given view's window token, so any view in this window can be passed.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard through btn_regist's token before the default back handling finishes
		// the screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// 隐藏键盘
			imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
		}
		super.onBackPressed();
	}

	@Override
	public void clearEditContent() {
	}
}
