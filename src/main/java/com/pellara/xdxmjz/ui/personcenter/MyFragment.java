/*
 * Drives the personal-center tab: it shows the user's name, sex icon and round avatar, routes menu
 * taps to other activities, and starts a third-party share. Work moves through mHandler. Message 1
 * asks MyFragmentPresenter for the profile, message 3 asks MyFragmentSharePresenter for share
 * content, and message 2 paints the profile views. Both presenters reply through onSuccess, which
 * uses the shared field tag, set just before each request, together with the response type to pick
 * a branch. EventBus events from other screens reload the profile or reset the header. An empty
 * entry at index 3 of SaveData.getData is treated as the signed-out state throughout.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.MyFragmentResp;
import com.pellara.xdxmjz.bean.home.MyShareResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.MyFragmentPresenter;
import com.pellara.xdxmjz.biz.personcenter.MyFragmentSharePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 我的页面
 */

public class MyFragment extends Fragment implements View.OnClickListener, IUserFamilyView {
	//界面控件
	private View view;
	private RelativeLayout rlayout_head, rlayout_net;
	private Button btn_refresh, btn_refresh_two;
	private ImageView iv_rank_1, iv_rank_2, iv_rank_3, iv_rank_4, iv_rank_5, iv_head, iv_sex;
	private TextView tv_name, tv_mess_one, tv_mess_two;
	private LinearLayout layout_my_one, layout_my_two, layout_my_three, layout_my_four, layout_my_five, layout_my_share, layout_my_grow, layout_rank;
	/**
	 * Filled by the profile branch of onSuccess and read by message 2, so message 2 only shows
	 * real data after a successful profile reply.
	 */
	private String txurl = "", remark = "", thname = "", sex = "";//头像地址、备注、名字、性别
	/**
	 * Holds 0 until the first request, then 1 for a profile request or 3 for a share request.
	 * onSuccess ignores a response whose type does not match this value, so a profile reply that
	 * arrives after a share tap has set it to 3 is dropped.
	 */
	private int tag = 0;
	private MyFragmentPresenter mUserMyFragmentPresenter;//加载数据
	private MyFragmentSharePresenter mSharePresenter;
	/**
	 * Assigned twice in onCreateView, so it ends up referring to the share presenter, because that
	 * assignment runs last.
	 */
	public BasePresenter presenter;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * every case below runs there, after the sender's current work returns.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// tag is set before put so that the reply is routed to the profile branch of
				// onSuccess. Exceptions are only printed, so a failed request leaves the header
				// unchanged.
				case 1://接口
					try {
						tag = 1;
						mUserMyFragmentPresenter.put(SaveData.getData(getActivity())[3]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						tv_name.setText(thname);
						iv_sex.setVisibility(View.VISIBLE);
						// Only the exact value "男" selects the man icon; any other value,
						// including the initial empty string, shows the woman icon.
						if (sex.equals("男")) {
							Glide.with(getActivity()).load(R.drawable.wode_sex_man).into(iv_sex);
						} else {
							Glide.with(getActivity()).load(R.drawable.wode_sex_woman).into(iv_sex);
						}
						// The avatar address is a fixed prefix followed by txurl. It is scaled to
						// 200x200 and cropped to a circle, and any load failure falls back to the
						// head_jz_man drawable.
						Glide.with(getActivity())
								.load("http://203.0.113.1:83/File/coursehead/" + txurl)
								.override(200, 200)
								.error(R.drawable.head_jz_man)
								.transform(new GlideCircleTransform(getActivity()))
								.into(iv_head);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 3:
					try {
						// Both branches send "0" as the second argument. They differ only in
						// whether the stored index-3 value or an empty string is passed first.
						tag = 3;
						if ("".equals(SaveData.getData(getActivity())[3])) {
							mSharePresenter.put("", "0");
						} else {
							mSharePresenter.put(SaveData.getData(getActivity())[3], "0");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so EventBus delivery matches the
		// fragment's lifetime rather than its view's.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my, container, false);
		// Both presenters must exist and be attached before initView, because initView calls
		// isNet, which can queue message 1, and message 1 calls mUserMyFragmentPresenter.
		presenter = this.mUserMyFragmentPresenter = new MyFragmentPresenter();
		mUserMyFragmentPresenter.attachView(this);
		presenter = this.mSharePresenter = new MyFragmentSharePresenter();
		mSharePresenter.attachView(this);
		initView();
		return view;
	}

	//界面销毁执行
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_rank_1 = (ImageView) view.findViewById(R.id.iv_rank_1);
		iv_rank_2 = (ImageView) view.findViewById(R.id.iv_rank_2);
		iv_rank_3 = (ImageView) view.findViewById(R.id.iv_rank_3);
		iv_rank_4 = (ImageView) view.findViewById(R.id.iv_rank_4);
		iv_rank_5 = (ImageView) view.findViewById(R.id.iv_rank_5);
		iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		// For a signed-out user the name, sex icon and avatar get placeholders here. A signed-in
		// user keeps the layout defaults until message 2 arrives.
		if ("".equals(SaveData.getData(getActivity())[3])) {
			tv_name.setText("未登录");
			iv_sex.setVisibility(View.GONE);
			Glide.with(getActivity())
					.load(R.drawable.head_jz_man)
					.override(200, 200)
					.transform(new GlideCircleTransform(getActivity()))
					.into(iv_head);
		}
		tv_mess_one = (TextView) view.findViewById(R.id.tv_mess_one);
		tv_mess_two = (TextView) view.findViewById(R.id.tv_mess_two);
		layout_my_one = (LinearLayout) view.findViewById(R.id.layout_my_one);
		layout_my_two = (LinearLayout) view.findViewById(R.id.layout_my_two);
		layout_my_three = (LinearLayout) view.findViewById(R.id.layout_my_three);
		layout_my_four = (LinearLayout) view.findViewById(R.id.layout_my_four);
		layout_my_five = (LinearLayout) view.findViewById(R.id.layout_my_five);
		layout_my_share = (LinearLayout) view.findViewById(R.id.layout_my_share);
		layout_my_grow = (LinearLayout) view.findViewById(R.id.layout_my_grow);
		layout_rank = (LinearLayout) view.findViewById(R.id.layout_rank);
		rlayout_head = (RelativeLayout) view.findViewById(R.id.rlayout_head);
		//添加状态栏高度
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams params = rlayout_head.getLayoutParams();
			params.height = getResources().getDimensionPixelOffset(R.dimen.myFragment_head);
			rlayout_head.setLayoutParams(params);
			rlayout_head.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.myFragment_head_padding_top), 0, 0);
		}
		rlayout_head.setOnClickListener(this);
		layout_my_one.setOnClickListener(this);
		layout_my_two.setOnClickListener(this);
		layout_my_three.setOnClickListener(this);
		layout_my_four.setOnClickListener(this);
		layout_my_five.setOnClickListener(this);
		layout_my_share.setOnClickListener(this);
		layout_my_grow.setOnClickListener(this);
		//判断是否有网络
		isNet();
	}

	/**
	 * Looks up the offline overlay and refresh buttons and reattaches their listeners on every
	 * call, so calling it again from btn_refresh does no harm. Offline, it shows the overlay and a
	 * toast and returns false. Online, it hides the overlay, queues message 1 only for a signed-in
	 * user, and returns true.
	 */
	public boolean isNet() {
		rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
		btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(getActivity())) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			try {
				if (!"".equals(SaveData.getData(getActivity())[3])) {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	public void setTabIndex(int index) {
	}

	public static Fragment newInstance() {
		MyFragment myFragment = new MyFragment();
		return myFragment;
	}

	@Override
	public void onClick(View v) {
		// A tap that Utils.isFastDoubleClick rejects skips the whole switch, so no branch runs
		// twice for a quick double tap.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
				// The header only reacts for signed-out users; for signed-in users the tap does
				// nothing.
				case R.id.rlayout_head:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					}
					break;
				// This item and the ones after it follow the same rule: a signed-out user goes to
				// LoginActivity instead of the target screen.
				case R.id.layout_my_one:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), PersonalActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.layout_my_two:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), ServiceActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.layout_my_three:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), MoneyActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.layout_my_grow:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), GrowActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.layout_my_five:
					if ("".equals(SaveData.getData(getActivity())[3])) {
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), SetActivity.class);
						startActivity(intent);
					}
					break;
				// Sharing does not require sign-in. Message 3 sends an empty first argument when
				// no user is stored.
				case R.id.layout_my_share:
					try {
						Message message = new Message();
						message.what = 3;
						mHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.btn_refresh_two:
					try {
						// Opens the system Wi-Fi settings. If no activity handles the intent, the
						// exception is caught and printed, and nothing else happens.
						Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.btn_refresh://网络未链接时，点击重新检测网络
					isNet();
					break;
			}
		}
	}

	//友盟统计
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible period of this tab is reported as one
		// page session.
		MobclickAgent.onPageStart("MyFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFragment");
	}

	//接收其他界面发来的事件，刷新或清空个人信息
	public void onEvent(MessageEvent event) {
		// EventBus delivers onEvent on the thread that posted the event. The two reload cases go
		// through mHandler, while the SetActivity case updates the views directly and only acts if
		// the stored index-3 value is now empty.
		if ("PersonalActivity".equals(event.id)) {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
		if ("SetActivity".equals(event.id)) {
			if ("".equals(SaveData.getData(getActivity())[3])) {
				tv_name.setText("未登录");
				iv_sex.setVisibility(View.GONE);
				Glide.with(getActivity())
						.load(R.drawable.head_jz_man)
						.override(200, 200)
						.transform(new GlideCircleTransform(getActivity()))
						.into(iv_head);
			}
		}
		if ("LoginActivity".equals(event.id)) {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Presenter层通知View层更改
	 */
	@Override
	public void onSuccess(Object response) {
		// Only the first row of the response is read, and a success code of "0" is required. Any
		// other code shows the server message in a short toast.
		if (1 == tag && response instanceof MyFragmentResp) {
			MyFragmentResp familyResponse = (MyFragmentResp) response;
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
				// The three fields are stored first and message 2 is queued afterwards, so the
				// views are painted in a later handler pass from the values saved here.
				txurl = familyResponse.getEntities().getRows().get(0).getInfo_head();//头像
				thname = familyResponse.getEntities().getRows().get(0).getInfo_sdname();//名字
				sex = familyResponse.getEntities().getRows().get(0).getInfo_sex();//性别
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			} else {
				ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
			}
		}
		// Fills the share fields from the first row, with url copied from titleUrl, and opens the
		// share panel. Any exception while reading the rows, such as an empty list, shows a
		// share-failed toast instead.
		if (3 == tag && response instanceof MyShareResp) {
			MyShareResp familyResponse = (MyShareResp) response;
			if ("0".equals(familyResponse.getSuccess())) {
				try {
					EBLog.i("==", "==" + familyResponse.getEntities().getRows().toString());
					text = familyResponse.getEntities().getRows().get(0).getFx_content();//内容
					title = familyResponse.getEntities().getRows().get(0).getFx_name();
					imageUrl = "http://203.0.113.1:83/File/coursehead/" + familyResponse.getEntities().getRows().get(0).getFx_logo();
					titleUrl = familyResponse.getEntities().getRows().get(0).getFx_url();
					url = titleUrl;
					showShare();
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showToast(getActivity(), "分享失败", Toast.LENGTH_LONG);
				}
			} else {
				ToastHelper.showToast(getActivity(), familyResponse.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Presenter层通知View层更改
	 */
	@Override
	public void showLoading() {
	}

	/**
	 * This method, showLoading, onError and clearEditContent have empty bodies, so loading states
	 * and presenter errors produce no visible feedback on this screen.
	 */
	@Override
	public void hideLoading() {
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void clearEditContent() {
	}

	/**
	 * 第三方分享
	 */
	private String text = "", imageUrl = "", title = "", titleUrl = "", imagePath = "",
			site = "", siteUrl = "", url = "", filePath = "";

	/**
	 * 第三方分享初始化
	 */
	private void showShare() {
		// Builds the share panel from the fields that onSuccess filled. site and siteUrl are
		// passed as they currently stand.
		final OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(title);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(titleUrl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		// imageUrl网络图片
		oks.setImageUrl(imageUrl);
		// comment是我对这条分享的评论，仅在人人网，QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(site);
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(siteUrl);
		// 按平台定制分享内容
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// The limits are text of at most 40 characters and a title of at most 30. Example
				// with a 25-character title and a 50-character text: Weibo shows the too-long
				// toast and QZone passes the title check but fails the text check. QQ and both
				// WeChat branches skip their block too. In every one of these cases paramsToShare
				// keeps the panel's defaults.
				if (SinaWeibo.NAME.equals(platform.getName())) {//新浪微博
					EBLog.i("==", " 新浪微博 ");
					if (text.length() <= 40) {
						paramsToShare.setText(text);
						paramsToShare.setUrl(url);
						paramsToShare.setImageUrl(imageUrl);
					} else {
						ToastHelper.showToast(getActivity(), "分享内容过长！", Toast.LENGTH_LONG);
					}
				} else if (QZone.NAME.equals(platform.getName())) {
					if (title.length() <= 30) {
						if (text.length() <= 40) {
							paramsToShare.setTitle(title);
							paramsToShare.setText(text);
							paramsToShare.setTitleUrl(titleUrl);
							paramsToShare.setImageUrl(imageUrl);
							paramsToShare.setSite(site);
							paramsToShare.setSiteUrl(siteUrl);
						}
					} else {
						ToastHelper.showToast(getActivity(), "分享内容过长！", Toast.LENGTH_LONG);
					}
					EBLog.i("==", "QQ空间  ");
				} else if (QQ.NAME.equals(platform.getName())) {
					EBLog.i("==", "QQ  ");
					if (title.length() <= 30 && text.length() <= 40) {
						paramsToShare.setTitle(title);
						paramsToShare.setTitleUrl(titleUrl);
						paramsToShare.setText(text);
						paramsToShare.setUrl(url);
						paramsToShare.setImageUrl(imageUrl);
					}
				} else if (Wechat.NAME.equals(platform.getName())) {//微信
					if (title.length() <= 30 && text.length() <= 40) {
						paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
						paramsToShare.setUrl(url);
						paramsToShare.setText(text);
						paramsToShare.setImageUrl(imageUrl);
						paramsToShare.setTitle(title);
					}
					EBLog.i("==", "微信（好友）  ");
				} else {
					if (title.length() <= 30 && text.length() <= 40) {
						paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
						paramsToShare.setUrl(url);
						paramsToShare.setText(text);
						paramsToShare.setImageUrl(imageUrl);
						paramsToShare.setTitle(title);
					}
					EBLog.i("==", "微信（朋友圈、收藏）  ");
				}
			}
		});
		// Each outcome only shows a long toast; the platform, action code and result map are not
		// used.
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ToastHelper.showToast(getActivity(), "分享失败", Toast.LENGTH_LONG);
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
			                       HashMap<String, Object> arg2) {
				ToastHelper.showToast(getActivity(), "分享成功", Toast.LENGTH_LONG);
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastHelper.showToast(getActivity(), "分享取消", Toast.LENGTH_LONG);
			}
		});

		// The panel is attached to the host activity, so it needs the fragment to still be
		// attached when onSuccess calls showShare.
		oks.show(getActivity());
	}
}
