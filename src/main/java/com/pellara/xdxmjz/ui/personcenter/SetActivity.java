/*
 * Settings screen that links to the password and about pages, offers a network-settings shortcut
 * when offline, and logs the user out. A logout tap posts message 1 to mHandler, which hands the
 * fourth saved login value to SetPresenter. The presenter reports back through onSuccess, which on
 * a "0" success code signs out of JMessage, blanks the stored login fields, clears the JPush
 * alias, notifies listeners over EventBus and closes the screen. Because the activity is the
 * presenter's view, every result arrives through the IUserFamilyView callbacks.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SetPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * <p/>
 * Describe:      设置界面
 */
public class SetActivity extends BaseActivity implements IUserFamilyView {
	private Button btn_out;
	private LinearLayout layout_set_one;//修改密码
	private LinearLayout layout_set_two;//关于我们
	private SetPresenter mUserSetPresenterr;

	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;
	/**
	 * Only what 1 is handled, and it starts the logout request on the main thread. Any exception
	 * from reading saved data or calling the presenter is printed and swallowed, so a failed start
	 * leaves the screen open with no message.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://退出登录
					try {
						mUserSetPresenterr.putData(SaveData.getData(SetActivity.this)[3].toString());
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
		// The layout is set before super.onCreate, so anything the base class does during its
		// onCreate can already find these views.
		setContentView(R.layout.activity_set);
		super.onCreate(savedInstanceState);
		mUserSetPresenterr = new SetPresenter();
		// The presenter is kept in the base class's presenter field as well as locally. attachView
		// makes this activity the target of onSuccess and onError.
		presenter = mUserSetPresenterr;
		mUserSetPresenterr.attachView(this);

	}

	@Override
	public void initViews() {
		btn_out = (Button) findViewById(R.id.btn_out);
		layout_set_one = (LinearLayout) findViewById(R.id.layout_set_one);
		layout_set_two = (LinearLayout) findViewById(R.id.layout_set_two);
		//判断是否联网，打开网络设置界面
		isNet();
	}

	//添加联网页面
	public boolean isNet() {
		// Each call looks up the offline overlay and wires both refresh buttons again. It shows
		// the overlay with a long toast when NetWorkState reports no connection and hides it
		// otherwise. It returns that state, with true meaning online.
		boolean netState;
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(SetActivity.this)) {//如果无网络
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(SetActivity.this, "当前没有网络", Toast.LENGTH_LONG);
			netState = false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			netState = true;
		}
		return netState;
	}

	@Override
	public void initListeners() {
		btn_out.setOnClickListener(this);
		layout_set_one.setOnClickListener(this);
		layout_set_two.setOnClickListener(this);
	}

	@Override
	public void initData() {


	}

	@Override
	public void onEventMainThread(Event event) {

		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Taps that Utils judges too close to the previous one are dropped before any handling,
		// including super.onClick.
		if (Utils.isFastDoubleClick())
			return;
		switch (v.getId()) {
			case R.id.ll_back://销毁
				finish();
				break;
			case R.id.layout_set_one://跳转到修改密码
				Bundle bundle = new Bundle();
				bundle.putString("2", "2");
				startActivity(ForgetrActivity.class, bundle);
				break;
			case R.id.layout_set_two://跳转到关于我们
				startActivity(AboutUsActivity.class, null);
				break;
			case R.id.btn_out://退出
				// Logout is routed through mHandler instead of calling the presenter here. The
				// handler reads the saved data and starts the request.
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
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
		// This runs after the local switch for every accepted tap, so the base class sees the same
		// clicks.
		super.onClick(v);
	}


	/**
	 * 标题栏
	 */
	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("设置");
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void onSuccess(Object response) {
		// Responses of any other type are ignored.
		if (response instanceof EmptyResp) {
			EBLog.i("tag==", "tag==1111111");
			EmptyResp familyResponse = (EmptyResp) response;
			// "0" means success. Any other code shows the server message and keeps the stored
			// login as it is.
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("tag==", "tag==1111111");
				JMessageClient.logout();
				//清空保存登陆信息
				SaveData.saveData(SetActivity.this, "", "", "", "",
						"", "", "", "", "");
				EBLog.i("tag==", "tag==33333");
				//将极光推送中的别名清空
				try {
					// The alias is reset to an empty string with no tags. The callback only logs,
					// treating 0 and 6002 separately from other results, and nothing retries.
					JPushInterface.setAliasAndTags(getApplicationContext(), "", null, new TagAliasCallback() {
						@Override
						public void gotResult(int arg0, String arg1, Set<String> arg2) {
							if (arg0 == 0) {
								EBLog.i("==", "极光推送别名设置成功");
							} else if (6002 == arg0) {
								EBLog.i("==", "极光推送别名设置失败，60秒后重试");
							} else {
								EBLog.i("==", "极光推送设置失败");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				//通知个人中心信息改变
				EventBus.getDefault().post(new MessageEvent(SetActivity.class.getSimpleName(), "1"));
				//结束当前界面
				finish();
				// The toast is shown after finish(). Listeners keyed on SetActivity's simple name
				// with "1" learn of the logout through the event posted just before.
				showToast("退出成功");
			} else {
				EBLog.i("tag==", "tag==22222222");
				showToast(familyResponse.getMessage());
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
}
