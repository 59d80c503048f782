/*
 * Lets a user buy lessons from one teacher: it reads order parameters from the launching intent,
 * asks PurchaseOfCoursePresenter for the order, and fills in the teacher, grade, subject, photo
 * and per-lesson price from the first row of the response. Pressing or holding the plus and minus
 * images moves the price in tv_money up or down, but never below the server price. Holding repeats
 * the step every 100 ms, with the steps sent through mHandler. The total is computed in one of two
 * modes: by count (count × price × 2, at least 8 lessons) or by course (price × 2). The pay button
 * passes the shown values to PayActivity, and an event back from it closes this screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.NewlyCourseTwosResp;
import com.pellara.xdxmjz.bean.home.PurchaseOfCourseResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.PurchaseOfCoursePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 购买课程页面
 * </p>
 */
public class PurchaseOfCourseActivity extends BaseActivity implements
		IUserFamilyView {

	private PurchaseOfCoursePresenter mUserPurchaseOfCoursePresenter;
	private DialogView dialogView;
	private ImageView iv_head; // 头像
	private ImageView iv_jia; // 加号
	private ImageView iv_jian; // 减号
	private TextView tv_name; // 教师名
	private TextView tv_grade; // 年级
	private TextView tv_subject; // 科目
	private TextView tv_money; // 当前 1课时价格
	private CheckBox checkBox_one; // 按次数 复选
	private EditText et_number; // 次数 编辑
	private CheckBox checkBox_two; //按课程 复选
	private TextView tv_total_money; // 总额
	private Button btn_pay; // 去支付
	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	/**
	 * Marks which request onSuccess should handle. It is set to 1 just before the order fetch, and
	 * onSuccess ignores responses unless it is 1.
	 */
	private int tag = 1;

	private String name = "";
	private String grade = "";
	private String subject = "";
	private String money = "";
	private String total_money = "";
	private String od_have = "";
	private String od_id = "";

	/**
	 * Created on the main thread when the fields are set up, so it runs on the main looper. The
	 * repeat executor posts here so that view changes happen on the UI thread. What 1 fetches the
	 * order, what 2 steps the price down and what 3 steps it up.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 获取 */
			case 1:

				try {
					tag = 1;
					mUserPurchaseOfCoursePresenter.getData(od_gsid, od_id,
							od_grade, od_course, remark);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				getDataint(1);
				break;
			case 3:
				getDataint(2);
				break;
			default:
				break;
			}
		}
	};

	/** 参数 id */
	private String od_gsid = "";
	/** 参数 年级 */
	private String od_grade = "";
	/** 参数 科目 */
	private String od_course = "";
	private String remark = "";

	/**
	 * Purchase mode flags. A checkbox click or a typed count sets one to 1 and the other to 0;
	 * both start at 0.
	 */
	private int countMode = 0; // 按次数购买
	private int courseMode = 0; // 按课程购买
	
	/**
	 * The last per-lesson price parsed from tv_money by getDataint.
	 */
	private int moneys = 0; //每节课费用
	/**
	 * The floor price taken from the server's order row; the minus step cannot take the shown
	 * price below it.
	 */
	private int max = 0;    //默认单价

	private ArrayList<NewlyCourseTwosResp.Entitis.Rows> list_course = new ArrayList<>();

	private ScheduledExecutorService scheduledExecutor;

	/**
	 * 点击加减调用
	 */
	private void updateAddOrSubtract(int viewId) {
		// Copied to a final local so the anonymous Runnable can read it.
		final int vid = viewId;
		// Stops any running repeat first, so two executors never post steps at the same time.
		stopAddOrSubtract();
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		// Fires immediately (delay 0) and then every 100 ms until stopped. Holding a button for
		// half a second posts about six steps, at 0, 100, 200, 300, 400 and 500 ms.
		scheduledExecutor
				.scheduleWithFixedDelay(
						new Runnable() {
							@Override
							public void run() {
								Message message = new Message();
								message.what = vid;
								mHandler.sendMessage(message);
							}
						}, 0, 100, TimeUnit.MILLISECONDS);
	}

	/**
	 * 停止刷新
	 */
	private void stopAddOrSubtract() {
		if (scheduledExecutor != null) {
			// shutdownNow cancels the repeating task. The field is nulled so the next press builds
			// a fresh executor, because a shut-down executor cannot be reused.
			scheduledExecutor.shutdownNow();
			scheduledExecutor = null;
		}
	}

	private boolean longClicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_purchase_of_course);
		super.onCreate(savedInstanceState);
		// The same instance is stored in the inherited presenter field and in this class's own
		// field.
		presenter = mUserPurchaseOfCoursePresenter = new PurchaseOfCoursePresenter();
		mUserPurchaseOfCoursePresenter.attachView(this);
	}

	@Override
	public void initViews() {

		dialogView = new DialogView(this);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_jian = (ImageView) findViewById(R.id.iv_jian);
		iv_jia = (ImageView) findViewById(R.id.iv_jia);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		tv_money = (TextView) findViewById(R.id.tv_money);
		checkBox_one = (CheckBox) findViewById(R.id.checkBox_one);
		et_number = (EditText) findViewById(R.id.et_number);
		checkBox_two = (CheckBox) findViewById(R.id.checkBox_two);
		tv_total_money = (TextView) findViewById(R.id.tv_total_money);
		btn_pay = (Button) findViewById(R.id.btn_pay);

		// Loading starts from here, and only when a network is present.
		isNet();
	}

	/**
	 * 检测是否有网络
	 */
	public boolean isNet() {
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		// Listeners are registered again on every call, including retries from btn_refresh. Each
		// setOnClickListener call just replaces the previous listener.
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		// When offline, the banner is shown and the method stops without reading the intent or
		// fetching.
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
		}
		getcontent();
		return true;
	}

	public void getcontent() {
		// A missing extra comes back null, and "".equals(null) is false. So the toast below fires
		// only when all three extras are explicitly empty strings.
		od_id = getIntent().getStringExtra("od_id");
		od_gsid = getIntent().getStringExtra("od_gsid");
		od_grade = getIntent().getStringExtra("od_grade");
		od_course = getIntent().getStringExtra("od_course");
		remark = getIntent().getStringExtra("remark");
		if ("".equals(od_gsid) && "".equals(od_grade)
				&& "".equals(od_course)) {
			showToast("请重新购买！");
		} else {
			// The fetch is posted to mHandler as what 1, which resets tag before calling the
			// presenter.
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public void initListeners() {
		iv_jian.setOnClickListener(this);
		iv_jia.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		et_number.setOnClickListener(this);
		
		// A press starts repeating increments (what 3); a release or cancel stops them. Returning
		// true consumes every event, so the view's own click handling does not run for this image.
		iv_jia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getInput(v);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					updateAddOrSubtract(3);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					stopAddOrSubtract();
				}
				return true;
			}
		});
		// Same scheme for the minus image, using what 2 for decrements.
		iv_jian.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getInput(v);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					updateAddOrSubtract(2);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					stopAddOrSubtract();
				}
				return true;
			}
		});

		// Only switches the mode; the shown total is not recomputed until the count or price
		// changes.
		checkBox_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				countMode = 1;
				courseMode = 0;
				checkBox_two.setChecked(false);
			}
		});
		checkBox_two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing et_number fires afterTextChanged, whose empty branch shows ¥0 without
				// touching the mode flags. The lines below then overwrite that total.
				getInput(v);
				countMode = 0;
				courseMode = 1;
				checkBox_one.setChecked(false);
				et_number.setText("");
				
				// In course mode the total is price × 2, so a shown price of 50 gives ¥100.
				money = StringUtil.splitSpace(tv_money.getText().toString().trim());
				// 每节课2化
				total_money = String.valueOf(Integer.valueOf(money) * 2);
				tv_total_money.setText("总额:¥" + total_money);
			}
		});
		
		et_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Typing any number switches to count mode and ticks box one. The total is count ×
				// price × 2, so 10 lessons at 50 give ¥1000. Non-numeric text is caught and leaves
				// the previous total in place.
				try {
					money = StringUtil.splitSpace(tv_money.getText().toString()
							.trim());
					od_have = StringUtil.splitSpace(et_number.getText()
							.toString().trim());
					// An empty count shows ¥0 but leaves total_money and the mode flags unchanged.
					if ("".equals(od_have)) {
						tv_total_money.setText("总额:¥0");
					} else {
						// 课时*每节课2化*价格
						total_money = String.valueOf(Integer.valueOf(od_have)
								* Integer.valueOf(money) * 2);
						tv_total_money.setText("总额:¥" + total_money);
						countMode = 1;
						courseMode = 0;
						checkBox_one.setChecked(true);
						checkBox_two.setChecked(false);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// On a fast double click, the early returns also skip super.onClick.
		switch (v.getId()) {
		/* 返回 */
		case R.id.ll_back:
			getInput(v);
			if (!Utils.isFastDoubleClick()) {
				finish();
			} else {
				return;
			}
			break;
		/* 去支付 */
		case R.id.btn_pay:
			getInput(v);
			if (!Utils.isFastDoubleClick()) {
				try {
					getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return;
			}
			break;
		case R.id.iv_jian: /*减*/
			getDataint(1);
			break;
			
		case R.id.iv_jia:    //加
			getDataint(2);
			break;
		case R.id.btn_refresh_two:
	    	getInput(v);
		    if (!Utils.isFastDoubleClick()) {
				try {
					// Opens the system Wi-Fi settings; a failure to start that screen is caught.
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return;
			}
			break;
	    case R.id.btn_refresh:
	    	getInput(v);
		    if (!Utils.isFastDoubleClick()) {
				// Retry: checks the network again and loads the order if it is back.
				isNet();
			} else {
				return;
			}
			break;
		default:
			break;
		}
		// Cases that break out of the switch still reach the base class handler.
		super.onClick(v);
	}

	/**
	 * A t of 1 lowers the shown price by one; any other value raises it. The total is then
	 * recomputed here, because changing tv_money does not trigger et_number's watcher.
	 */
	private void getDataint(int t) {
		money = StringUtil.splitSpace(tv_money.getText().toString().trim());
		moneys = Integer.parseInt(money);
		if(1==t){
			// Floor check example: with max 50, a shown 51 drops to 50 and the minus icon changes
			// to jian_pic. Pressing minus again only shows the toast.
			if(max>=moneys){
				showToast("不能再减了");
				com.bumptech.glide.Glide.with(this).load(R.drawable.jian_pic)
				.override(100, 100).into(iv_jian);
				
			}else{
				tv_money.setText(""+(moneys-1));
				if(max == moneys-1){
					com.bumptech.glide.Glide.with(this).load(R.drawable.jian_pic)
					.override(100, 100).into(iv_jian);
				}
			}
			
		}else{
			try{
				// Raising the price restores the other minus icon, jian_pic1.
				tv_money.setText(""+(moneys+1));
				com.bumptech.glide.Glide.with(this).load(R.drawable.jian_pic1)
				.override(100, 100).into(iv_jian);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// In course mode the total is price × 2. In count mode it is recomputed only when a count
		// is entered, as count × price × 2.
		if (1 == courseMode) {
			money = StringUtil.splitSpace(tv_money.getText().toString().trim());
			// 每节课2化
			total_money = String.valueOf(Integer.valueOf(money) * 2);
			tv_total_money.setText("总额:¥" + total_money);
		}else if(!"".equals(et_number.getText().toString())){
			money = StringUtil.splitSpace(tv_money.getText().toString().trim());
			od_have = StringUtil.splitSpace(et_number.getText()
					.toString().trim());
			total_money = String.valueOf(Integer.valueOf(od_have)
					* Integer.valueOf(money) * 2);
			tv_total_money.setText("总额:¥" + total_money);
		}
	}

	/**
	 * Collects the shown values and, if the purchase passes the checks, opens PayActivity with
	 * them as extras.
	 */
	private void getData() {
		name = StringUtil.splitSpace(tv_name.getText().toString().trim());
		grade = StringUtil.splitSpace(tv_grade.getText().toString().trim());
		subject = StringUtil.splitSpace(tv_subject.getText().toString().trim());
		money = StringUtil.splitSpace(tv_money.getText().toString().trim());
		od_have = StringUtil.splitSpace(et_number.getText().toString().trim());
		
		// A mode box must be ticked. Unticking a box does not reset countMode, so this check
		// relies on the checkbox state rather than the flags.
		if(!checkBox_one.isChecked() && !checkBox_two.isChecked()){
			showToast("请选择购买课次");
		}else{
			// 按次数购买
			if (1 == countMode) {
				if ("".equals(od_have)) {
					showToast("请输入购买次数");
					return;
				}
				// Count mode needs at least 8 lessons. A non-numeric count throws here, and the
				// exception is caught in onClick.
				if(8>Integer.parseInt(od_have)){
					showToast("购买次数不能少于8次课程");
					return;
				}
			} else {
				// Course mode always sends a count of 1.
				od_have = "1"; // 购买整课
			}
			// A computed total of "0" blocks payment and shows a toast instead.
			if ("0".equals(total_money)) {
				showToast("订单出现问题,请联系客服！");
			} else {
				EBLog.i("==", "name==" + name + "   grade==" + grade
						+ "   subject==" + subject + "   money==" + money
						+ "   total_money==" + total_money + "   od_id=="
						+ od_id + "   od_have==" + od_have);
				Intent intent = new Intent(this, PayActivity.class);
				intent.putExtra("name", name); // 老师名
				intent.putExtra("grade", grade); // 年级
				intent.putExtra("subject", subject); // 课程
				intent.putExtra("money", money); // 单价
				intent.putExtra("od_gsid", od_gsid);
				intent.putExtra("total_money", total_money); // 总额
				intent.putExtra("od_id", od_id);
				intent.putExtra("od_have", od_have); // 购买次数
				intent.putExtra("remark", remark);
				intent.putExtra("ifs", "1");
				startActivity(intent);
			}
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("购买课程");
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		// Only the order fetch's response is handled; other response types or tags are ignored.
		if (1 == tag && response instanceof PurchaseOfCourseResp) {
			EBLog.i("tag==", "tag==1111111");
			PurchaseOfCourseResp familyResponse = (PurchaseOfCourseResp) response;
			// A success value of "0" means success, and the first row supplies every field. max
			// takes the server price so the minus step cannot go below it. od_have and od_id are
			// replaced with the server's values.
			if ("0".equals(familyResponse.getSuccess())) {
				tv_name.setText(familyResponse.getEntities().getRows().get(0)
						.getOd_thname()); // 老师
				tv_grade.setText(familyResponse.getEntities().getRows().get(0)
						.getOd_grade());
				max = Integer.parseInt(familyResponse.getEntities().getRows().get(0)
						.getOd_moeny()); // 单价
				tv_money.setText(familyResponse.getEntities().getRows().get(0)
						.getOd_moeny());
				tv_subject.setText(familyResponse.getEntities().getRows().get(0)
						.getOd_course());
				od_have = familyResponse.getEntities().getRows().get(0)
						.getOd_have();
				od_id = familyResponse.getEntities().getRows().get(0)
						.getOd_id() + "";
				// The teacher photo is loaded by file name and cropped to a circle, with
				// head_jz_js shown if loading fails.
				com.bumptech.glide.Glide
						.with(this)
						.load("http://203.0.113.10:83/File/coursehead/"
								+ familyResponse.getEntities().getRows().get(0)
										.getOd_head()).override(200, 200)
						.error(R.drawable.head_jz_js)
						.transform(new GlideCircleTransform(this))
						.into(iv_head);
				EBLog.i("tag==", "tag==1111111");
			} else {
				EBLog.i("tag==", "tag==22222222");
				showToast(familyResponse.getMessage());
			}
		}
	}

	/**
	 * Hides the soft keyboard for the window of the given view; it is called before most button
	 * actions.
	 */
	private void getInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void clearEditContent() {
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// An event from PayActivity with obj "1" closes this screen; every event still reaches the
		// base handler.
		if ("PayActivity".equals(event.id) && "1".equals(event.obj)) {
			finish();
		}
		super.onEventMainThread(event);
	}

	@Override
	public void showLoading() {
		// Shows the wait dialog for the view interface's loading call; hideLoading dismisses it.
		dialogView.showWaitProgerssDialog(true);
	}

	@Override
	public void hideLoading() {
		dialogView.dimissWaitDialog();
	}

}
