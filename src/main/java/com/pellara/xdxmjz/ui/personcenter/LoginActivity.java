/*
 * Handles phone-and-password sign-in as the view side of a LoginPresenter. A tap on the login
 * button reads and checks the two fields, then posts message 1 to a main-thread Handler, which
 * calls the presenter. The presenter reports back through onSuccess or onError. On a successful
 * reply the credentials are saved, an instant-messaging login and a push alias are started,
 * refresh events are posted on EventBus and the screen closes. While no network is available, a
 * banner with a retry button and a settings button is shown.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.LoginResp;
import com.pellara.xdxmjz.biz.personcenter.IUserLoginView;
import com.pellara.xdxmjz.biz.personcenter.LoginPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements IUserLoginView {
	private TextView tv_register,tv_forgetr;
	private EditText et_name, et_password;
	private ImageView iv_backs,iv_bj;
	private Button login;
	private LoginPresenter mUserLoginPresenter;
	private LinearLayout layout_login;
	private RelativeLayout rlayout_net;
	private Button btn_refresh, btn_refresh_two;
	/**
	 * Holds the string extra under key "2", which isNet reads only when the network is up; it
	 * becomes null if that extra is absent. onSuccess uses it to decide whether to post a second
	 * event.
	 */
	private String intentFlag = "0";
	/**
	 * Filled by getDataOne from the two fields on each login tap, and reused by onSuccess to save
	 * the credentials.
	 */
	private String phone, one_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that any view lookups made while the base
		// class is created find this layout's views.
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		MobclickAgent.enableEncrypt(true);//友盟统计
		// Stored both in the inherited presenter field and in the typed field used for login
		// calls; attachView lets the presenter call back into onSuccess and onError.
		presenter = mUserLoginPresenter = new LoginPresenter();
		mUserLoginPresenter.attachView(this);
	}


	@Override
	public void initViews() {
		iv_bj = (ImageView) findViewById(R.id.iv_bj);
		// The screen size in pixels makes Glide scale the background to fill the display, and the
		// same drawable is the error fallback. A failure here is only printed, so the remaining
		// views still get bound.
		int width = EBApplication.metrics.widthPixels;
		int height = EBApplication.metrics.heightPixels;
		// 加载图片
		try {
			Glide.with(this).load(R.drawable.dengru_bj).override(width, height).error(R.drawable.dengru_bj).into(iv_bj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		et_name = (EditText) findViewById(R.id.username);
		et_password = (EditText) findViewById(R.id.passowrd);
		layout_login = (LinearLayout) findViewById(R.id.layout_login);

		login = (Button) findViewById(R.id.login);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_forgetr = (TextView) findViewById(R.id.tv_forgetr);
		iv_backs = (ImageView)findViewById(R.id.iv_backs);

		isNet();
	}

	// 判断网络功能
	public boolean isNet() {
		// Looks up the banner views and binds their listeners on every call, so the retry button
		// can call it again. It returns false and shows the banner when offline; otherwise it
		// hides the banner and re-reads intentFlag.
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(LoginActivity.this, "当前没有网络",
					Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			try {
				intentFlag = getIntent().getStringExtra("2");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	}
	@Override
	public void initListeners() {
		login.setOnClickListener(this);
		layout_login.setOnClickListener(this);
		tv_forgetr.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		iv_backs.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("登录");
	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Taps that come too soon after the previous one are ignored. A failed login check returns
		// early, so super.onClick is then skipped; the other cases fall through to it.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
				case R.id.iv_backs:
					finish();
					break;
				case R.id.tv_register:
					startActivity(RegisterActivity.class,null);
					break;
				case R.id.tv_forgetr:
					Bundle bundle = new Bundle();
					bundle.putString("1", "1");
					startActivity(ForgetrActivity.class,bundle);
					break;
				// 登录
				case R.id.login:
					// The checks run in order: empty phone, then a length of exactly 11, then a
					// password length of 6 to 15. For example, a 10-digit phone fails the second
					// check and a 16-character password fails the third, while 11 digits with an
					// 8-character password posts message 1.
					getDataOne();
					if ("".equals(phone)){
						ToastHelper.showToast(LoginActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT);
						return;
					}

					if (phone.length()!=11){
						ToastHelper.showToast(LoginActivity.this, "您输入的手机号不正确", Toast.LENGTH_SHORT);
						return;
					}

					if (6 > one_password.length()||15< one_password.length() ) {
						ToastHelper.showToast(LoginActivity.this,"密码不能少于6位和大于15位！", Toast.LENGTH_SHORT);
						return;
					}else{
						// The request is posted to mHandler rather than called here, so the
						// presenter runs on a later pass of the main message loop.
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
					}
					break;
				// Tapping the form background hides the soft keyboard for this window.
				case R.id.layout_login:
					// 得到InputMethodManager的实例
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(INPUT_METHOD_SERVICE);
					if (imm != null) {
						// 隐藏软键盘

						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					break;
				// 如果尝试开启网络没有作用，跳到设置界面
				case R.id.btn_refresh_two:
					// Starting the Wi-Fi settings action can fail if no activity handles it, so
					// the exception is caught and printed.
					try {
						Intent i = new Intent(
								"android.settings.WIFI_SETTINGS");
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// 尝试再次联网
				case R.id.btn_refresh:
					isNet();
					break;
			}
			super.onClick(v);
		}
	}

	public void getDataOne() {
		phone = StringUtil.splitSpace(et_name.getText().toString().trim());
		one_password = StringUtil.splitSpace(et_password.getText().toString().trim());
	}

	/**
	 * Created without a Looper argument, the Handler binds to the thread that builds the activity,
	 * which is the main thread. Only what == 1 is handled; it sends the phone from getDataOne and
	 * the password field's current text.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					try {
						mUserLoginPresenter.login(phone,
								et_password.getText().toString());
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					break;
			}
		}
	};

	@Override
	public void clearEditContent() {
		et_name.setText("");
		et_password.setText("");
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onError(String errorMsg, String code) {
		showToast(errorMsg);
	}

	@Override
	public void onSuccess(Object response) {
		// Replies of other types are ignored. A success code of "0" saves the phone, the password
		// and the returned token, then starts the follow-up logins; any other code shows the
		// server message.
		if (response instanceof LoginResp) {
			LoginResp loginResponse = (LoginResp) response;
			if ("0".equals(loginResponse.getSuccess())) {
				try {
					SaveData.saveData(LoginActivity.this, phone,
							one_password,
							loginResponse.getEntities().getToken(), "",
							"", "", "", "", phone);
					final  String tString =loginResponse.getEntities().getToken();

					// The IM login uses the phone as the user name and the phone prefixed with
					// "pellara" as the password. The push alias is set to the login token only if
					// this login returns 0, and the steps after this call do not depend on either
					// result.
					JMessageClient.login(phone, "pellara"+phone,new BasicCallback() {
						@Override
						public void gotResult(int i, final String s) {
							if (0==i){
								EBLog.i("==","极光即时通讯登入成功");
								JPushInterface.setAliasAndTags(getApplicationContext(), tString, null, new TagAliasCallback() {
									@Override
									public void gotResult(int i, String s, Set<String> set) {
										if (0==i){
											EBLog.i("==","极光推送别名设置成功");
										}else if (6002==i){
											EBLog.i("==","极光推送别名设置失败，60秒后重试");
										}else {
											EBLog.i("==","极光推送设置失败");
										}
									}
								});
							}else {
								EBLog.i("==","极光即时通讯登入失败---"+s);
							}
						}
					});

					EBLog.i("==", SaveData.getData(LoginActivity.this)[3]);
					// 返回刷新
					EventBus.getDefault().post(
							new MessageEvent("LoginActivity", "1"));
					if ("2".equals(intentFlag)) {
						EventBus.getDefault().post(
								new MessageEvent("LoginActivity", "2"));
					}

					MobclickAgent.onProfileSignIn(phone);
					finish();
				}catch (Exception e){
					e.printStackTrace();
				}
			} else {
				showToast(loginResponse.getMessage());
			}
		}
	}
}
