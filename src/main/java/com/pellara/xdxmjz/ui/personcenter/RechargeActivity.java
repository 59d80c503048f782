/*
 * Collects a top-up amount and a payment channel, then runs the Alipay payment in stages through
 * mHandler messages. A pay tap is checked in getData, which for channel 2 fills the shared date,
 * money, subject, currentTime and sign fields and posts message 8. The handler passes those fields
 * to RechargePresenter.put. onSuccess takes the order string from the PayResp reply and posts
 * message 7, which runs PayTask on a worker thread. Its result comes back as SDK_PAY_FLAG, where
 * status "9000" posts a MessageEvent with the amount and closes the screen; channel 3 only shows a
 * toast.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.PayResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.RechargePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.Pay.PayResult;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.update.MD5;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements IUserFamilyView
{
	private DialogView dialogView;
	private CheckBox checkBox_two,checkBox_three;
	private String name = "",date = "",money = "",subject = "",currentTime = "",sign = "";
	private Button btn_pay;
	private EditText et_money;
	private RechargePresenter mUserRechargePresenter;
	private RelativeLayout rlayout_net;
	private Button btn_refresh,btn_refresh_two;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate so its views already exist if the base class
		// looks them up during its own setup.
		setContentView(R.layout.activity_recharge);
		super.onCreate(savedInstanceState);
		// Stored both in the inherited presenter field and in the typed field, which the handler
		// uses to call put.
		presenter = mUserRechargePresenter = new RechargePresenter();
		mUserRechargePresenter.attachView(this);
	}

	@Override
	public void initViews()
	{
		dialogView = new DialogView(this);
		et_money = (EditText)findViewById(R.id.et_money);
		checkBox_two = (CheckBox)findViewById(R.id.checkBox_two);
		checkBox_three = (CheckBox)findViewById(R.id.checkBox_three);
		btn_pay = (Button)findViewById(R.id.btn_pay);
		isNet();
	}
	
	/**
	 * Looks up the offline overlay and its two buttons and registers this activity as their click
	 * listener on every call. It then shows the overlay when NetWorkState reports no network, and
	 * returns true only when a network is available.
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
			return true;
		}
	}

	@Override
	public void initListeners()
	{
		btn_pay.setOnClickListener(this);
		// Each box sets payChannel and unchecks the other, so at most one stays checked.
		// Unchecking the chosen box leaves payChannel unchanged, which is why getData tests the
		// boxes before it reads payChannel.
		checkBox_two.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				payChannel = 2;
				checkBox_three.setChecked(false);
			}
		});
		checkBox_three.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				payChannel = 3;
				checkBox_two.setChecked(false);
			}
		});
		
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void onClick(View v)
	{
		// A click inside the fast-double-click window returns before super.onClick; any other
		// click runs its case and then the base handler.
		switch (v.getId()){
		case R.id.ll_back:
			if (!Utils.isFastDoubleClick()) {
				finish();
			}else{
				return;
			}
			break;
		case R.id.tv_recharge:
			if (!Utils.isFastDoubleClick()) {
				try{
				showToast("充值");
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				return;
			}
			break;
		case R.id.btn_pay:
			if (!Utils.isFastDoubleClick()) {
				try{
					getData();
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				return;
			}
			break;
		case R.id.btn_refresh_two:
			if (!Utils.isFastDoubleClick()) {
				try{
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				return;
			}
			break;
		case R.id.btn_refresh:
			if (!Utils.isFastDoubleClick()) {
				// Runs the network check again, which hides the overlay once a connection is back.
				isNet();
			}else{
				return;
			}
			break;
		}
		super.onClick(v);
	}
	
	/**
	 * Created with no Looper argument on the thread that builds the activity, so messages posted
	 * from the pay thread are handled on that thread, where toasts and finish run.
	 */
	public Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case SDK_PAY_FLAG:
				try{
					EBLog.i("==", "msg.obj==" + msg.obj);
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						showToast("支付成功！");
						// Subscribers receive the amount text the user typed, as stored in money
						// by getData.
						EventBus.getDefault().post(new MessageEvent("RechargeActivity", money));
						finish();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						showToast("取消支付！");
					} else if (TextUtils.equals(resultStatus, "6002")) {
						showToast("网络连接出错");
					} else {
						showToast("支付失败！");
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 7:
					try {
						// payV2 blocks until the payment flow ends, so it runs on a new thread and
						// hands its result map back through mHandler as SDK_PAY_FLAG.
						Runnable payRunnable = new Runnable() {
							@Override
							public void run() {
								PayTask alipay = new PayTask(RechargeActivity.this);
								Map<String, String> result = alipay.payV2(orderInfo, true);
								EBLog.i("msp", result.toString());
								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								mHandler.sendMessage(msg);
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}catch (Exception e){
						e.printStackTrace();
					}
				break;
				case 8:
					try{
						// Sends the fields that getData filled just before it posted message 8;
						// the reply arrives in onSuccess.
						mUserRechargePresenter.put(SaveData.getData(RechargeActivity.this)[3].toString(),date,money,subject,currentTime,sign);
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
			default:
				break;
			}
		}
	};
	/**
	 * Set from the server reply in onSuccess and read by the pay thread started for message 7.
	 */
	private String orderInfo = "";
	private static final int SDK_PAY_FLAG = 1;
	
	private static final int SDK_AUTH_FLAG = 2;

	private int payChannel = 0;
	
	private int reserveIndex = 0;
	
	private int reserveCount = 0;

	public void putPay(){

	}

	/**
	 * Rejects input in this order: empty text, text Integer.valueOf cannot parse such as "12.5" or
	 * "abc", and amounts of zero or less. It then requires a checked box. For "050" the check sees
	 * 50, but money keeps the text "050".
	 */
	private void getData(){
		if ("".equals(et_money.getText().toString()))
		{
			showToast("请输入充值金额");
			return;
		}
		int amount;
		try {
			amount = Integer.valueOf(et_money.getText().toString());
		} catch (NumberFormatException e) {
			showToast("请输入正确的充值金额");
			return;
		}
		if (0 >= amount)
		{
			showToast("充值金额不能小于0");
			return;
		}
		if (!checkBox_two.isChecked() && !checkBox_three.isChecked()) {
			showToast("请选择支付方法");
			return;
		}
			if (2 == payChannel)
			{
				showToast("支付宝");
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //设置日期格式
				String dates = df.format(new Date()); // new Date()为获取当前系统时间
				date = dates + "";
				money = et_money.getText().toString();
				subject = "充值";
				currentTime = getTime();
				// MD5.Encode of five values joined with "&": element 3 of SaveData.getData, the
				// minute-precision date, the amount text, the subject and the seconds timestamp.
				// The same values go to put alongside the sign.
				sign = MD5.Encode(SaveData.getData(RechargeActivity.this)[3].toString() + "&"+ date + "&" + money + "&" + subject + "&" + currentTime);
				EBLog.i("==", "sign==" + sign);
				Message message = new Message();
				message.what = 8;
				mHandler.sendMessage(message);			
			}else if (3 == payChannel)
			{
				showToast("微信");
			}else
			{
				showToast("请选择支付方法");
			}
		
	}
	
	/**
	 * Whole seconds since the epoch as text: 1700000123456 ms divided by 1000 gives "1700000123".
	 */
	public String getTime(){
		long unix_timestamp = System.currentTimeMillis()/1000;
		String timestamp = String.valueOf(unix_timestamp);
		return timestamp;
		

	}
	

	@Override
	public void setHeader()
	{
		 super.setHeader();
		 title.setText("支付");
	}

	@Override
	public void onError(String errorMsg, String code)
	{

	}
	
	@Override
	public void onSuccess(Object response)
	{
		// Only a PayResp whose success is "0" goes on. The order string comes from the first row,
		// and an empty one starts no payment. Any other success value shows the server message.
		if (response instanceof PayResp)
		{
			EBLog.i("tag==", "tag==1111111");
			PayResp familyResponse = (PayResp)response;
			if ("0".equals(familyResponse.getSuccess()))
			{
				EBLog.i("tag==", "tag==1111111");
				orderInfo = familyResponse.getEntities().getRows().get(0).getOrderInfo();
				if (!"".equals(orderInfo)) {
					Message message = new Message();
					message.what = 7;
					mHandler.sendMessage(message);
				}
				EBLog.i("==", "orderInfo==" + orderInfo);
		       }else {
		    	   EBLog.i("tag==", "tag==22222222");
		    	   showToast(familyResponse.getMessage());
		       }
		}
		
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
