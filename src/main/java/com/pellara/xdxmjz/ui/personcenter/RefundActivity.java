/*
 * Shows the details of one order for refund and submits the refund through RefundPresenter. When
 * the network is up, the order id from the "od_id" intent extra is sent with flag "0" through
 * mHandler message 1 to load the details. The pay button sends message 2 with flag "1" to request
 * the refund. Both replies arrive as RefundResp in onSuccess, so the tag field, set by the handler
 * before each request, tells them apart. The detail reply fills the views and the phone used by
 * the dial popup. A successful refund reply opens a confirm popup whose button posts a
 * MessageEvent and closes the screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.RefundResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.RefundPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

public class RefundActivity extends BaseActivity implements IUserFamilyView
{
	private RefundPresenter mUserRefundPresenter;
	private DialogView dialogView;
	private ImageView iv_head;
	private TextView tv_name, tv_grade, tv_subject, tv_money, tv_total_money, tv_hour,tv_used_money,
			tv_no, tv_yes, tv_iphone,tv_text,tv_yes_two;
	private PopupWindow popWindow;
	private PopupWindow popWindowTwo;
	private Button btn_pay;
	private RelativeLayout rlayout_net;
	private Button btn_refresh,btn_refresh_two;
	/**
	 * 1 for the detail request and 2 for the refund request; set in mHandler just before each
	 * presenter call and read by onSuccess.
	 */
	private int tag = 1;
	private String od_gsid = "",od_grade = "",od_course = "",remark = "";
	private int payChannel = 0;
	private int reserveIndex = 0;
	private int moneys = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate so its views already exist if the base class
		// looks them up during its own setup.
		setContentView(R.layout.activity_refund);
		super.onCreate(savedInstanceState);
		presenter = mUserRefundPresenter = new RefundPresenter();
		mUserRefundPresenter.attachView(this);
	}

	@Override
	public void initViews()
	{
		dialogView = new DialogView(this);
		// ll_go is an inherited field that setHeader and initListeners dereference, so both depend
		// on this lookup having run first.
		ll_go = (LinearLayout)findViewById(R.id.ll_go);
		iv_head = (ImageView)findViewById(R.id.iv_head);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_grade = (TextView)findViewById(R.id.tv_grade);
		tv_subject = (TextView)findViewById(R.id.tv_subject);
		tv_money = (TextView)findViewById(R.id.tv_money);
		tv_total_money = (TextView)findViewById(R.id.tv_total_money);
		tv_hour = (TextView)findViewById(R.id.tv_hour);
		tv_used_money = (TextView)findViewById(R.id.tv_used_money);
		btn_pay = (Button)findViewById(R.id.btn_pay);
		isNet();
	}
	
	/**
	 * When connected, this check also starts loading the order, so each btn_refresh tap with a
	 * connection sends a new detail request.
	 */
	public boolean isNet(){
		rlayout_net = (RelativeLayout)findViewById(R.id.rlayout_network);
		btn_refresh = (Button)findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button)findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		}else{
			rlayout_net.setVisibility(View.GONE);
			getcontent();
			return true;
		}
	}
	
	public void getcontent()
	{
		// od_id is null if the intent lacks the extra, and it is passed to the presenter as it is.
		od_id = getIntent().getStringExtra("od_id");
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);
				
	}

	@Override
	public void initListeners()
	{
		ll_go.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void onClick(View v)
	{
		// The fast-double-click check covers every id, and a suppressed click skips super.onClick
		// as well.
		if (!Utils.isFastDoubleClick())
		{
			switch (v.getId())
			{
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_go:
				showPopupWindow(v);
				break;
			case R.id.btn_pay:
				try{
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh_two:
				try{
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:
				isNet();
				break;
			}
			super.onClick(v);
		}

	}
	
	/**
	 * Created on the thread that builds the activity, so both requests start from that thread. The
	 * two cases differ only in tag and the last argument, "0" for details and "1" for the refund.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					tag = 1;
					
					mUserRefundPresenter.getData(
							SaveData.getData(RefundActivity.this)[3], od_id,"0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try{
					tag = 2;
					mUserRefundPresenter.getData(SaveData.getData
							(RefundActivity.this)[3], od_id,"1");
				}catch (Exception e){
                    e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	private void getData()
	{
	}

	@Override
	public void setHeader()
	{
		super.setHeader();
		ll_go.setVisibility(View.VISIBLE);
		right.setVisibility(View.GONE);
		title.setText("退款");
	}

	@Override
	public void onError(String errorMsg, String code)
	{

	}
	
	/**
	 * phone stays "" until a detail reply arrives, so the dial popup shows its rest message before
	 * then.
	 */
	private String name = "",grade = "",subject = "",money = "",
			total_money = "",od_have = "",od_id = "",ifs = "" ,phone = "";
	@Override
	public void onSuccess(Object response)
	{
		EBLog.i("tag==", "tag==" + tag);
		// The two checks are separate ifs, but tag holds a single value, so at most one of them
		// runs per reply.
		if (1 == tag && response instanceof RefundResp)
		{
			EBLog.i("tag==", "tag==1111111");
			RefundResp familyResponse = (RefundResp)response;
			if ("0".equals(familyResponse.getSuccess()))
			{
				// Every displayed field comes from the first row of the reply.
				tv_name.setText(familyResponse.getEntities().getRows().get(0).getThname());
				tv_grade.setText(familyResponse.getEntities().getRows().get(0).getOd_grade());
				tv_money.setText(familyResponse.getEntities().getRows().get(0).getCosts());
				tv_subject.setText(familyResponse.getEntities().getRows().get(0).getOd_course());
				phone = familyResponse.getEntities().getRows().get(0).getTel();
				tv_total_money.setText(familyResponse.getEntities().getRows().get(0).getMoney());
				// Wraps the first number in a colored font tag and appends the second after a
				// slash; count 3 and od_have 10 render as "3/10" with the 3 colored.
				String str = "<font color='#FC603C'>" + familyResponse.getEntities().getRows().get(0).getCount() + "</font>" + "/" + familyResponse.getEntities().getRows().get(0).getOd_have();
				tv_hour.setText(Html.fromHtml(str));
				String str1 = "<font color='#FC603C'>" + familyResponse.getEntities().getRows().get(0).getAmount() + "</font>" + "/" + familyResponse.getEntities().getRows().get(0).getOd_sum();
				tv_used_money.setText(Html.fromHtml(str1));
				
				EBLog.i("==", "111==od_have==" + od_have + "---od_id==" + od_id);
				EBLog.i("==", "222==" + familyResponse.getEntities().getRows().toString());
				
				// Loads the head image by appending the row's file name to a fixed base URL,
				// scales it to 200 by 200 and cuts it to a circle. head_jz_js is shown if loading
				// fails.
				Glide.with(this)
				.load("http://203.0.113.10:83/File/coursehead/" + familyResponse.getEntities().getRows().get(0).getTxurl())
				.override(200,200)//头像大小设置为200*200
				.error(R.drawable.head_jz_js)//这个是加载错误之后使用的图片
				.transform(new GlideCircleTransform(this))//圆形图片的转换类
				.into(iv_head);
				EBLog.i("tag==", "tag==1111111");
		       }else {
		    	   EBLog.i("tag==", "tag==22222222");
		    	   showToast(familyResponse.getMessage());
		       }
		}  if (2 == tag && response instanceof RefundResp)
		{
			EBLog.i("tag==", "tag==1111111");
			RefundResp familyResponse = (RefundResp)response;
			if ("0".equals(familyResponse.getSuccess()))
			{
				// A refund reply with success "0" only opens the confirm popup; no local state
				// changes here.
				showPopupWindowTwo(btn_pay);
		       }else {
		    	   EBLog.i("tag==", "tag==22222222");
		    	   showToast(familyResponse.getMessage());
		       }
		}

	}
	
	/**
	 * The popup is built once, but initPop runs on every call so that tv_iphone shows the phone
	 * value current at that moment.
	 */
	private void showPopupWindow(View parent)
	{
		if (popWindow == null)
		{// 这里判断popWindow是否已经是一个弹出对象，如果是则不用重复创建
			// 将弹窗的布局文件转义为View对象
			View view = LayoutInflater.from(
					this)
					.inflate(R.layout.pop_lisi_iphone, null);
			// 创建一个popWindow 弹出框
			popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			initPop(view);
		}else {
			initPop(popWindow.getContentView());
		}

		// 设置popWindow的显示和消失动画
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置popWindow是否能获得焦点
		popWindow.setFocusable(true);
		// 设置popWindow外部是否可触摸
		popWindow.setOutsideTouchable(true);
		// 设置背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE 这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。

		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 居中显示
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public void initPop(View view){
		tv_yes = (TextView)view.findViewById(R.id.tv_yes);
		tv_no = (TextView)view.findViewById(R.id.tv_no);
		tv_iphone = (TextView)view.findViewById(R.id.tv_iphone);
		try{
			// "".endsWith(phone) is true only for an empty phone, so any non-empty number is shown
			// as it is.
			if (!"".endsWith(phone))
			{
				tv_iphone.setText(phone);
			}else {
				tv_iphone.setText("抱歉,客服正在休息中！");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		tv_yes.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				popWindow.dismiss();
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				if (phone != null && !"".endsWith(phone))
				{
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}else {
					showToast("抱歉,客服正在休息中！");
				}
				
				
			}

			
			});
		tv_no.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				popWindow.dismiss();
			}
			
			});
	}
	
	/**
	 * Passes the event to the base handler and adds nothing for this screen.
	 */
	@Override
	public void onEventMainThread(MessageEvent event)
	{
		super.onEventMainThread(event);
	}
	
	/**
	 * The window fills the screen and is not focusable, so the back key does not reach it;
	 * tv_yes_two is the way to close it.
	 */
	private void showPopupWindowTwo(View parent)
	{
		// Unlike the first popup, initPopTwo runs only when the window is first created, because
		// its text and button never change.
		if (popWindowTwo == null)
		{// 这里判断popWindow是否已经是一个弹出对象，如果是则不用重复创建
			// 将弹窗的布局文件转义为View对象
			View view = LayoutInflater.from(
					this)
					.inflate(R.layout.pop_lisi_pay_two, null);
			// 创建一个popWindow 弹出框
			popWindowTwo = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			initPopTwo(view);
		}

		// 设置popWindow的显示和消失动画
		popWindowTwo.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置popWindow是否能获得焦点
		popWindowTwo.setFocusable(false);
		// 设置popWindow外部是否可触摸
		popWindowTwo.setOutsideTouchable(false);
		// 设置背景
		popWindowTwo.setBackgroundDrawable(new BitmapDrawable());
		// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE 这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。

		popWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 居中显示
		popWindowTwo.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public void initPopTwo(View view){
		tv_text = (TextView)view.findViewById(R.id.tv_text);
		tv_yes_two = (TextView)view.findViewById(R.id.tv_yes_two);
		tv_text.setText("退款成功,可退金额已退到您的钱包");
		tv_yes_two.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				popWindowTwo.dismiss();
				// Posts a MessageEvent with key "PayActivity" and value "3" for subscribers, then
				// closes this screen.
				EventBus.getDefault().post(new MessageEvent("PayActivity", "3"));
				finish();
				
			}

			
			});
		
	}

	@Override
	public void showLoading()
	{
		dialogView.showWaitProgerssDialog(true);
	}

	@Override
	public void hideLoading()
	{
		dialogView.dimissWaitDialog();
	}

	@Override
	public void clearEditContent()
	{

	}

}
