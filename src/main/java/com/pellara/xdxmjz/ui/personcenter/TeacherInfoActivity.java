/*
 * Shows one teacher's profile (name, star rating, price, certifications, photos and free time
 * slots) and lets a logged-in user add that teacher to a cart capped at five, or pass order extras
 * on to a purchase screen. Requests go through a main-thread Handler: message 2 calls the cart
 * presenter and message 1 the teacher-info presenter, and the shared tag field tells onSuccess
 * which reply to accept. The ifs extra picks the start: "3" loads the teacher at once, while "1"
 * and other non-empty values query the cart first and load the teacher after the first successful
 * cart reply. setDatas copies the loaded teacher into gs_ids and the bx_ fields, which later cart
 * requests send. Bus events from the login, cart, order and payment screens refresh the count,
 * reload the page or close it.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyTwoAdapter;
import com.pellara.xdxmjz.bean.home.ShoppingCartResp;
import com.pellara.xdxmjz.bean.home.TeacherInfoResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ShoppingCartPresenter;
import com.pellara.xdxmjz.biz.personcenter.TeacherInfoPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.Hirizontal.HorizontalListView;
import com.pellara.xdxmjz.view.imageDetail.ImageZoom;

import java.util.ArrayList;

/**
 * Both presenters attach to this one view, so replies from either arrive in the same onSuccess.
 */
public class TeacherInfoActivity extends BaseActivity implements
		View.OnClickListener, IUserFamilyView {

	private LinearLayout layout_one, layout_two,layout_add;
	private LinearLayout layout_confirm, layout_more;
	private LinearLayout layout_shopping;
	private TextView tv_teacher_number;
	private TextView tv_time;// 详情预约时间
	private TextView tv_name;// 详情姓名
	private TextView tv_duration;// 时长
	private TextView tv_number;// 人数
	private TextView tv_money;// 金额
	private TextView tv_sfrz, tv_xlrz, tv_jsrz;// 各种认证
	private TextView tv_subject;// 科目
	private TextView tv_grade, tv_grade_class;// 年级
	private TextView tv_entrance;// 入学时间
	private TextView tv_elegant;// 优雅教态
	private TextView tv_resume;// 个人简历
	private TextView tv_area;// 接单区域

	private ImageView iv_rank_1, iv_rank_2, iv_rank_3, iv_rank_4, iv_rank_5;// 五颗星
	private ImageView iv_head;// 头像
	private ImageView iv_sex;// 性别
	private ImageView iv_sfrz, iv_xlrz, iv_jsrz;// 各种认证
	/**
	 * Rows from the last successful teacher reply; setDatas only ever reads the first one.
	 */
	private ArrayList<TeacherInfoResp.Entitis.Rows> resp;// 教师信息
	private HorizontalListView horizontal_listView;// 图片列表
	/**
	 * Raw comma-separated time-slot codes from the loaded teacher; setDatas turns each code into a
	 * label.
	 */
	private String thg_all = "";
	public Handler mHandler;// 事件相应处理程序
	private MyTwoAdapter mAdapter;
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Set to 1 or 2 right before each request. onSuccess only takes a reply whose type matches
	 * this value, so a reply that arrives after the other request has started is ignored.
	 */
	private int tag = 1;
	private TeacherInfoPresenter mUserTeacherInfoPresenter;// 课程信息
	private ShoppingCartPresenter mUserShoppingCartPresenter;
	/**
	 * Set back to 0 on login, so the next successful cart reply reloads the teacher exactly once.
	 */
	private int teacherInfoRequested = 0;// 0表示未请求过TeacherInfoPresenter，1表示已经请求过
	/**
	 * Read from the intent and used only to request teacher info. gs_ids below is filled from the
	 * loaded teacher and is what cart requests send.
	 */
	private String gs_id = "";// 老师id
	private String intentFlag = "";
	private String type = "";// 教师类型
	private String gs_ids = "";// 老师id
	public String bx_jzid = "";// 购物车用到
	public String bx_name = "";// 购物车用到教师姓名
	public String bx_stars = "";
	public String bx_course = "";
	public String bx_time = "";
	public String bx_school = "";
	public String bx_head = "";
	public String bx_grade = "";
	public String bx_level = "";
	/**
	 * Cart head count as text, from a cart reply or a cart event. The add button parses it, so it
	 * must be a whole number by then.
	 */
	public String total = "";
	private Button btn_refresh;// 刷新按钮
	private Button btn_refresh_two;// 网络设置
	private RelativeLayout rlayout_net;// 网络异常布局
	private DialogView dialogView;// 弹出加载框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_teacher_info);
		super.onCreate(savedInstanceState);
		// The inherited presenter field keeps only the last value assigned, the cart presenter, so
		// the teacher-info presenter is reached through its own field.
		presenter = mUserTeacherInfoPresenter = new TeacherInfoPresenter();
		mUserTeacherInfoPresenter.attachView(this);// 绑定视图
		
		presenter = mUserShoppingCartPresenter = new ShoppingCartPresenter();
		mUserShoppingCartPresenter.attachView(this);// 绑定视图

	}

	// 处理教师信息和购物车请求
	{
		// Built in an instance initializer, so the handler exists before onCreate runs and is tied
		// to the main thread's looper. Messages run on a later turn of that loop, not inside
		// sendMessage. By then the presenters from onCreate exist, and field changes made after
		// sendMessage are already in place.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 显示教师信息
				case 1:
					try {
						tag = 1;
						// The wait dialog is shown only for the teacher-info load. The tag-1
						// branch of onSuccess closes it before checking the reply type.
						dialogView.showWaitProgerssDialog(true);// 弹出加载框
						mUserTeacherInfoPresenter.getData(gs_id);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// 获取购物车
				case 2:
					try {
						tag = 2;
						// Index 3 of the saved data is the slot onClick treats as the login
						// marker. On a first load gs_ids and the bx_ values are still empty,
						// because setDatas has not run yet.
						mUserShoppingCartPresenter.getData(gs_ids,
									SaveData.getData(TeacherInfoActivity.this)[3].toString(),
									bx_name, bx_stars, bx_course, bx_time, bx_school,
									bx_head, bx_grade, bx_level);
							
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				}
			}
		};
	}

	/**
	 * 初始化视图View
	 */
	@Override
	public void initViews() {
		// Created before isNet, because a load started from there shows this dialog when the
		// handler runs.
		dialogView = new DialogView(this);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_sex = (ImageView) findViewById(R.id.iv_sex);
		iv_sfrz = (ImageView) findViewById(R.id.iv_sfrz);
		iv_xlrz = (ImageView) findViewById(R.id.iv_xlrz);
		iv_jsrz = (ImageView) findViewById(R.id.iv_jsrz);

		layout_one = (LinearLayout) findViewById(R.id.layout_one);// 加入购物车按钮布局
		layout_add = (LinearLayout) findViewById(R.id.layout_add);// 加入购物车按钮布局
		
		layout_shopping = (LinearLayout) findViewById(R.id.layout_shopping);// 购物车按钮布局
		layout_two = (LinearLayout) findViewById(R.id.layout_two);// 确定按钮布局
		layout_confirm = (LinearLayout) findViewById(R.id.layout_confirm);// 确定按钮及下部布局
		layout_more = (LinearLayout) findViewById(R.id.layout_more);// 更多服务按钮
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_duration = (TextView) findViewById(R.id.tv_duration);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_sfrz = (TextView) findViewById(R.id.tv_sfrz);
		tv_xlrz = (TextView) findViewById(R.id.tv_xlrz);
		tv_jsrz = (TextView) findViewById(R.id.tv_jsrz);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_entrance = (TextView) findViewById(R.id.tv_entrance);
		tv_resume = (TextView) findViewById(R.id.tv_resume);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_elegant = (TextView) findViewById(R.id.tv_elegant);
		tv_teacher_number = (TextView) findViewById(R.id.tv_teacher_number);
		tv_grade_class = (TextView) findViewById(R.id.tv_grade_class);
		iv_rank_1 = (ImageView) findViewById(R.id.iv_rank_1);
		iv_rank_2 = (ImageView) findViewById(R.id.iv_rank_2);
		iv_rank_3 = (ImageView) findViewById(R.id.iv_rank_3);
		iv_rank_4 = (ImageView) findViewById(R.id.iv_rank_4);
		iv_rank_5 = (ImageView) findViewById(R.id.iv_rank_5);
		layout_rank = (LinearLayout) findViewById(R.id.layout_rank);// 星级
		// 判断网络
		isNet();
	}
	
	private LinearLayout layout_rank;

	// 判断网络
	public boolean isNet() {
		boolean flag = true;
		// Views are looked up and listeners set again on every call, including the retries started
		// by btn_refresh.
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);// 显示网络布局

		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);

		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		// With no connection, the error layout is shown and nothing is requested. The refresh
		// button calls this method again to retry.
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			flag = false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			// 查询教师信息
			try {
				// Only starts requests through the handler, so getcontent returns before any
				// network reply.
				getcontent();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return flag;
	}

	public void getcontent() {
		gs_id = getIntent().getStringExtra("gs_id");
		intentFlag = getIntent().getStringExtra("ifs");
		EBLog.i("==", "ifs==" + intentFlag);
		// With no ifs extra, no request is sent and the page keeps its layout defaults.
		if (intentFlag == null || "".equals(intentFlag)) {

		} else {
			// "1" shows the add-to-cart bar and asks for the cart first. The teacher is loaded
			// from onSuccess when that reply arrives.
			if ("1".equals(intentFlag)) {
				layout_one.setVisibility(View.VISIBLE);
				layout_two.setVisibility(View.GONE);
				Message message2 = new Message();
				message2.what = 2;
				mHandler.sendMessage(message2);
			} else if ("3".equals(intentFlag)) {
				layout_one.setVisibility(View.VISIBLE);
				layout_two.setVisibility(View.GONE);
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} else {
				// Any other value comes from an order. Its extras are kept for the confirm button,
				// and the confirm bar replaces the add bar.
				od_id = getIntent().getStringExtra("od_id");
				od_gsid = getIntent().getStringExtra("gs_id");
				od_grade = getIntent().getStringExtra("od_grade");
				od_course = getIntent().getStringExtra("od_course");
				remark = getIntent().getStringExtra("remark");
				layout_one.setVisibility(View.GONE);
				layout_two.setVisibility(View.VISIBLE);
				Message message2 = new Message();
				message2.what = 2;
				mHandler.sendMessage(message2);
			}

		}
	}

	/**
	 * Receives the activity's shared list field, so a new adapter over the same list is set on
	 * each load.
	 */
	public void initHorizontalScrollView(final ArrayList<String> list) {
		EBLog.i("==", "list.toString()=111=" + list.toString());
		EBLog.i("==", " list.size()==" + list.size());
		 horizontal_listView = (HorizontalListView) findViewById(R.id.horizontal_listView);
		 horizontal_listView.setVisibility(View.VISIBLE);
		mAdapter = new MyTwoAdapter(this, list);
		horizontal_listView.setAdapter(mAdapter);
		horizontal_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A tap opens the zoom viewer at that position with the whole list, so it
						// can page through every photo.
						if (!"".equals(list.get(position))) {
							try {
								ImageZoom.show(TeacherInfoActivity.this,
										position, list);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 初始化监听
	 */
	@Override
	public void initListeners() {
		layout_add.setOnClickListener(this);
		layout_shopping.setOnClickListener(this);
		layout_confirm.setOnClickListener(this);
		layout_more.setOnClickListener(this);
	}

	/**
	 * 初始化服务数据
	 */
	@Override
	public void initData() {

	}

	/**
	 * Set only by getcontent's order branch, and otherwise stay empty. setDatas later overwrites
	 * od_gsid with the loaded teacher's id.
	 */
	private String od_gsid = "";// 老师id
	private String od_grade = "";
	private String od_course = "";
	private String od_id = "";// 需求的订单

	private String remark = "";

	/**
	 * 被点击的控件事件
	 */
	@Override
	public void onClick(View v) {
		// Taps that Utils.isFastDoubleClick flags are dropped whole, including the call to
		// super.onClick below.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {// 只处理自定义关心的事件
			case R.id.ll_back:// 头部返回按钮
				finish();
				break;
			case R.id.layout_add:// 加入购物车
				try {
					// An empty slot 3 of the saved data is treated as logged out. The login screen
					// gets the extra "2", here and from the cart button, and its returned event
					// reloads the cart here.
					if(!"".equals(SaveData.getData(TeacherInfoActivity.this)[3])){
						// Adding is allowed only while the cart holds 4 or fewer teachers, which
						// caps it at 5. total stays "" until a cart response or cart event sets
						// it; a page opened with ifs "3" gets it from the reload after login.
						if(4>=Integer.parseInt(total)){
							// Sends the teacher fields that setDatas filled in. A successful reply
							// then updates total and the count label.
							Message message2 = new Message();
							message2.what = 2;
							mHandler.sendMessage(message2);
						}else{
							showToast("最多只能选择5位老师");
						}
					}else{
						Intent iService = new Intent(TeacherInfoActivity.this, LoginActivity.class);
						iService.putExtra("2", "2");
						startActivity(iService);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case R.id.layout_shopping:// 购物车
				// Same login check as the add button. The "2" extra tells the login screen to send
				// back an event that reloads the cart here.
				if ("".equals(SaveData.getData(TeacherInfoActivity.this)[3])) {// 未登录
					Bundle bundle = new Bundle();
					bundle.putString("2", "2");// 登录后刷新购物车
					startActivity(LoginActivity.class, bundle);
				} else {
					startActivity(ShoppingCartActivity.class, null);
				}
				break;
			case R.id.layout_more:// 更多服务
				startActivity(ServiceActivity.class, null);
				break;
			case R.id.layout_confirm:// 确定重新约时间
				// Forwards the order extras kept by getcontent. Each is an empty string when the
				// page was not opened from an order.
				Intent intent = new Intent(TeacherInfoActivity.this,
						PurchaseOfCourseActivity.class);
				intent.putExtra("od_gsid", od_gsid);
				intent.putExtra("od_grade", od_grade);
				intent.putExtra("od_course", od_course);
				intent.putExtra("od_id", od_id);
				intent.putExtra("remark", remark);
				startActivity(intent);
				break;
			case R.id.btn_refresh_two:
				try {
					// Any failure to open the system Wi-Fi settings is caught, so the tap does
					// nothing.
					Intent intents = new Intent(
							Settings.ACTION_WIFI_SETTINGS);
					startActivity(intents);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:
				isNet();// 判断网络
				break;

			}
			super.onClick(v);
		}
	}

	/**
	 * 设置头部
	 */
	@Override
	public void setHeader() {
		super.setHeader();
		// Only "1" gets the personal-center title. Every other value, null included, gets the
		// details title.
		if ("1".equals(intentFlag)) {
			title.setText("教师个人中心");
		} else {
			title.setText("教师详情");
		}
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	/**
	 * 接收广播事件
	 * 
	 *            :广播事件
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		// Any non-null payload from the order screen closes this page, while the payment screen
		// must send exactly "1".
		if ("OrderReleasingTwoActivity".equals(event.id)) {// 老师确定跳转
			if (event.obj != null) {
				finish();
			}
		} else if ("PayActivity".equals(event.id)) {// 支付
			if ("1".equals(event.obj)) {
				finish();
			}
		} else if ("ShoppingCartActivity".equals(event.id)) {// 购物车跳转
			if (event.obj != null) {
				// Keeps the label and total in step with changes made on the cart screen, so the
				// five-teacher cap uses the new count.
				tv_teacher_number.setText("(" + event.obj + "人)");// 购物车内教师人数
				total = event.obj;
				EBLog.i("event.obj=1=",event.obj);
			}
		} else if ("LoginActivity".equals(event.id)) {// 登录
			// After login the teacher fields are cleared and the cart is fetched again with empty
			// values.
			if ("2".equals(event.obj)) {
				layout_one.setVisibility(View.VISIBLE);
				layout_two.setVisibility(View.GONE);
				
				gs_ids = "";// 老师id
				bx_jzid = "";// 购物车用到
				bx_name = "";// 购物车用到教师姓名
				bx_stars = "";
				bx_course = "";
				bx_time = "";
				bx_school = "";
				bx_head = "";
				bx_grade = "";
				bx_level = "";
				Message message2 = new Message();
				message2.what = 2;
				mHandler.sendMessage(message2);
				// Safe to reset after sendMessage because the handler runs later. When the cart
				// reply arrives the flag is already 0, so the teacher is reloaded.
				teacherInfoRequested = 0;
			}
		} else {

		}
		super.onEventMainThread(event);
	}

	/**
	 * 请求成功回调
	 */
	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		// Tag 1 expects a TeacherInfoResp. "0" in getSuccess marks success, and any other value
		// shows the server message as a toast.
		if (1 == tag) {
			dialogView.dimissWaitDialog();// 取消加载框
			if (response instanceof TeacherInfoResp) {
				EBLog.i("tag==", "tag==1111111");
				try {
					TeacherInfoResp familyResponse = (TeacherInfoResp) response;
					if ("0".equals(familyResponse.getSuccess())) {// 成功
						EBLog.i("tag==", "tag==1111111");
						// An empty rows list makes setDatas throw on get(0), and the catch here
						// swallows that.
						resp = familyResponse.getEntities().getRows();
						setDatas(resp);
					} else {
						EBLog.i("tag==", "tag==22222222");
						showToast(familyResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		if (2 == tag) {
			if (response instanceof ShoppingCartResp) {
				EBLog.i("tag==", "tag==1111111");
				ShoppingCartResp familyResponse = (ShoppingCartResp) response;
				if ("0".equals(familyResponse.getSuccess())) {// 成功
					EBLog.i("==",
							"getTotal=="
									+ familyResponse.getEntities().getTotal());
					try {
						// The first successful cart reply also starts the teacher load, which is
						// how every entry path except "3" gets the teacher shown.
						total = familyResponse.getEntities().getTotal();
						tv_teacher_number.setText("(" + total + "人)");
						if (teacherInfoRequested == 0) {//重新进入此界面或登录成功都进入此界面，search一次
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);
							teacherInfoRequested = 1;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					EBLog.i("tag==", "tag==22222222");
					showToast(familyResponse.getMessage());
				}
			}
		}

	}

	/**
	 * 设置星级
	 * 
	 *            :返回星星个数levelStr
	 */
	public void setRank(String level) {
		// Fills the first n stars and leaves the rest hollow. For example, "3" gives filled,
		// filled, filled, hollow, hollow. Any value outside "0" to "5" leaves the stars as they
		// were.
		if ("0".equals(level)) {
			setPic(iv_rank_1, 2);
			setPic(iv_rank_2, 2);
			setPic(iv_rank_3, 2);
			setPic(iv_rank_4, 2);
			setPic(iv_rank_5, 2);
		} else if ("1".equals(level)) {
			setPic(iv_rank_1, 1);
			setPic(iv_rank_2, 2);
			setPic(iv_rank_3, 2);
			setPic(iv_rank_4, 2);
			setPic(iv_rank_5, 2);
		} else if ("2".equals(level)) {
			setPic(iv_rank_1, 1);
			setPic(iv_rank_2, 1);
			setPic(iv_rank_3, 2);
			setPic(iv_rank_4, 2);
			setPic(iv_rank_5, 2);
		} else if ("3".equals(level)) {
			setPic(iv_rank_1, 1);
			setPic(iv_rank_2, 1);
			setPic(iv_rank_3, 1);
			setPic(iv_rank_4, 2);
			setPic(iv_rank_5, 2);
		} else if ("4".equals(level)) {
			setPic(iv_rank_1, 1);
			setPic(iv_rank_2, 1);
			setPic(iv_rank_3, 1);
			setPic(iv_rank_4, 1);
			setPic(iv_rank_5, 2);
		} else if ("5".equals(level)) {
			setPic(iv_rank_1, 1);
			setPic(iv_rank_2, 1);
			setPic(iv_rank_3, 1);
			setPic(iv_rank_4, 1);
			setPic(iv_rank_5, 1);
		}
	}

	/**
	 * 星级图片显示
	 * 
	 */
	public void setPic(ImageView imageView, int type) {
		// The star drawable is passed as Glide's error image. Type 1 gets the filled star, and
		// every other type the hollow one.
		if (1 == type) {// 实心
			Glide.with(this).load("").thumbnail(0.1f)
					.error(R.drawable.wode_xing01).into(imageView);
		} else {// 空心
			Glide.with(this).load("").thumbnail(0.1f)
					.error(R.drawable.wode_xing02).into(imageView);
		}
	}

	/*
	 * 教师信息赋值
	 */
	public void setDatas(ArrayList<TeacherInfoResp.Entitis.Rows> rows) {
		// Reads only the first row. Besides filling the views, it stores the teacher's id and
		// details in gs_ids and the bx_ fields for the next cart request.
		od_gsid = rows.get(0).getThid();
		gs_ids = rows.get(0).getThid();
		bx_name = rows.get(0).getThname();
		tv_name.setText(bx_name);
		bx_stars = rows.get(0).getRemark();
		setRank(bx_stars);
		bx_time = rows.get(0).getNum_speed();
		tv_duration.setText(bx_time + "小时");
		tv_number.setText(rows.get(0).getPeople() + "人");
		
		tv_money.setText("    ¥"+rows.get(0).getNew_money());
		bx_course = rows.get(0).getNew_course();
		
		tv_subject.setText(bx_course);
		bx_school = rows.get(0).getSchool();
		tv_entrance.setText(rows.get(0).getRxdate() + "年入学" + bx_school);
		tv_resume.setText(rows.get(0).getJieshao());
		tv_area.setText(rows.get(0).getQu_name());

		type = StringUtil.splitSpace(rows.get(0).getType().trim());
		bx_grade = StringUtil.splitSpace(rows.get(0).getNew_grade().trim());
		bx_level = StringUtil.splitSpace(rows.get(0).getNew_level().trim());
		// Type "0" shows the level and grade on two lines under the level caption. Any other type
		// shows the grade alone under the grade caption.
		if ("0".equals(type)) {
			tv_grade_class.setText("授课等级");
			tv_grade.setText(bx_level + "\r\n"+ bx_grade );
		} else {
			tv_grade_class.setText("授课年级");
			tv_grade.setText(bx_grade);
		}

		bx_head = rows.get(0).getTxurl();
		// Without a head image name, no load is made and iv_head keeps whatever it showed before.
		if (!"".equals(bx_head) && bx_head != null) {
			Glide.with(this)
					.load("http://203.0.113.10:83/File/coursehead/"+ bx_head)
					.override(200, 200).error(R.drawable.head_jz_js_two)
					.transform(new GlideCircleTransform(this)).into(iv_head);
		}
		
		if ("男".equals(rows.get(0).getSex())) {
			iv_sex.setImageDrawable(getResources().getDrawable(
					R.drawable.jiaoshi_grzx_man));
		} else {
			iv_sex.setImageDrawable(getResources().getDrawable(
					R.drawable.jiaoshi_grzx_woman));
		}
		// 身份认证
		if ("0".equals(rows.get(0).getShenfen())) {
			// For each certification, "0" gives grey text and the 02 icon. Any other value, null
			// included, gives the highlighted color and the 01 icon.
			tv_sfrz.setTextColor(getResources().getColor(R.color.hui02));
			iv_sfrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_sfrz02));
		} else {
			tv_sfrz.setTextColor(getResources().getColor(R.color.jing01));
			iv_sfrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_sfrz01));
		}
		// 学历认证
		if ("0".equals(rows.get(0).getXueli())) {
			tv_xlrz.setTextColor(getResources().getColor(R.color.hui02));
			iv_xlrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_xlrz02));
		} else {
			tv_xlrz.setTextColor(getResources().getColor(R.color.jing01));
			iv_xlrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_xlrz01));
		}
		// 教师资格证认证
		if ("0".equals(rows.get(0).getJiaoshi())) {
			tv_jsrz.setTextColor(getResources().getColor(R.color.hui02));
			iv_jsrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_jsrz02));
		} else {
			tv_jsrz.setTextColor(getResources().getColor(R.color.jing01));
			iv_jsrz.setImageDrawable(getResources().getDrawable(R.drawable.jiaoshi_grzx_jsrz01));
		}
		// 教态描述
		tv_elegant.setText(rows.get(0).getFc_mark());

		// 显示图片
		String fc_name = rows.get(0).getFc_name();
		// The list object is shared with the adapter from the previous load, so it is emptied in
		// place before new URLs are added.
		if (list.size() != 0) {
			list.clear();
		}
		// No photo names hides the photo strip.
		if (fc_name == null || "" .equals(fc_name)) {
			findViewById(R.id.horizontal_listView).setVisibility(View.GONE);
		} else {
		
			if (fc_name.contains(",")) {
				// Each comma-separated name becomes its own URL. For example, "x.jpg,y.jpg" gives
				// two items, and any piece that is empty after trimming still adds a URL with no
				// file name.
				String[] sourceStrArray = fc_name.split(",");
				for (int i = 0; i < sourceStrArray.length; i++) {
					String fcItem = StringUtil.splitSpace(sourceStrArray[i].trim());
					list.add("http://203.0.113.10:83/File/coursehead/" + fcItem);
				}
				EBLog.i("==", "list=1=" + list.toString());
				EBLog.i("==", " list.size()=00=" + list.size());
				initHorizontalScrollView(list);
			} else {
				// A single name is added only if it is not empty after cleaning. Otherwise the
				// strip is neither filled nor rebuilt.
				String fcItem = StringUtil.splitSpace(fc_name.trim());
				if (!"".equals(fcItem)) {
					list.add("http://203.0.113.10:83/File/coursehead/" + fcItem);
					initHorizontalScrollView(list);
				}
				EBLog.i("==", "list=2=" + list.toString());
			}
		}
		// 预约时间
		// The slot labels are reused like the image list, so old labels are dropped first.
		if (listStr.size() != 0) {
			listStr.clear();
		}
		thg_all = rows.get(0).getThg_all();
		if (thg_all != null && !"".equals(thg_all)) {
			if (thg_all.contains(",")) {
				// Pieces are not trimmed, so codes must come with no spaces around the commas. "
				// c7" matches no label.
				String[] sourceStrArrays = thg_all.split(",");
				for (int i = 0; i < sourceStrArrays.length; i++) {
					EBLog.i("==", "sourceStrArrays[i]==" + sourceStrArrays[i]);
					setTests(sourceStrArrays[i]);
				}
			} else {
				setTests(thg_all);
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

	// 设置上课时间
	private ArrayList<String> listStr = new ArrayList<String>();

	/**
	 * Maps one slot code to a label: a, b and c are morning, noon and evening, and digits 1 to 7
	 * are Monday to Sunday. Labels accumulate in listStr across the calls of one load. Unknown codes add nothing
	 * but still rewrite the text.
	 */
	private void setTests(String m) {
		if ("a1".equals(m))
			listStr.add("星期一(上午) ");
		if ("a2".equals(m))
			listStr.add("星期二(上午) ");
		if ("a3".equals(m))
			listStr.add("星期三(上午) ");
		if ("a4".equals(m))
			listStr.add("星期四(上午) ");
		if ("a5".equals(m))
			listStr.add("星期五(上午) ");
		if ("a6".equals(m))
			listStr.add("星期六(上午) ");
		if ("a7".equals(m))
			listStr.add("星期日(上午) ");

		if ("b1".equals(m))
			listStr.add("星期一(中午) ");
		if ("b2".equals(m))
			listStr.add("星期二(中午) ");
		if ("b3".equals(m))
			listStr.add("星期三(中午) ");
		if ("b4".equals(m))
			listStr.add("星期四(中午) ");
		if ("b5".equals(m))
			listStr.add("星期五(中午) ");
		if ("b6".equals(m))
			listStr.add("星期六(中午) ");
		if ("b7".equals(m))
			listStr.add("星期日(中午) ");

		if ("c1".equals(m))
			listStr.add("星期一(晚上) ");
		if ("c2".equals(m))
			listStr.add("星期二(晚上) ");
		if ("c3".equals(m))
			listStr.add("星期三(晚上) ");
		if ("c4".equals(m))
			listStr.add("星期四(晚上) ");
		if ("c5".equals(m))
			listStr.add("星期五(晚上) ");
		if ("c6".equals(m))
			listStr.add("星期六(晚上) ");
		if ("c7".equals(m))
			listStr.add("星期日(晚上) ");
		// Joins the labels collected so far, without the brackets of the list's text form. For
		// example, codes a1 then c7 give "星期一(上午) , 星期日(晚上) ".
		String b = listStr.toString().replace("[", "").replace("]", "");
		tv_time.setText(b);
	}
}
