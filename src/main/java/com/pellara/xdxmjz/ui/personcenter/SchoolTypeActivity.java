/*
 * Shows a banner image for the item whose sys_id and title come in the launching Intent. Message 1
 * asks SchoolTypePresenter for the item. onSuccess reads the image name and pixel size from the
 * first returned row and posts message 2, which loads the image into iv_banner with Glide. Both
 * steps go through mHandler, so the request starts only after the current call has finished.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.SchoolTypeResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SchoolTypePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

public class SchoolTypeActivity extends BaseActivity implements
		IUserFamilyView {

	private DialogView dialogView;
	private SchoolTypePresenter mUserSchoolTypePresenter;
	private TextView tv_title;
	private ImageView iv_banner;
	/**
	 * Image file name appended to the base URL; message 2 does nothing while it is empty.
	 */
	private String news_img = "";
	/**
	 * Id sent to the presenter; getcontent reads it from the Intent extra of the same name.
	 */
	private String sys_id = "";
	private String news_content = "";
	private String news_title = "";
	/**
	 * Target size for Glide's override; 400 by 400 until a response supplies the row's width and
	 * height.
	 */
	private int news_img_width = 400;
	private int news_img_height = 400;

	private String title_name = "";

	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	/**
	 * onSuccess acts only while this is 1, which message 1 sets.
	 */
	private int tag = 1;

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					tag = 1;
					mUserSchoolTypePresenter.getData(sys_id);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 2:
				try {
					// Skipped while news_img is still empty, as for the message posted from
					// initViews.
					if (!"".equals(news_img)) {
						// Caches all image versions on disk and scales the image to the size read
						// from the response.
						Glide.with(SchoolTypeActivity.this)
								.load("http://203.0.113.10/File/coursehead/" + news_img)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.override(news_img_width, news_img_height)
								.crossFade().into(iv_banner);

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_school_type);
		super.onCreate(savedInstanceState);

		presenter = mUserSchoolTypePresenter = new SchoolTypePresenter();
		mUserSchoolTypePresenter.attachView(this);
	}

	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_banner = (ImageView) findViewById(R.id.iv_banner);
		// Posted before any response has arrived, so this message loads nothing yet.
		Message message = new Message();
		message.what = 2;
		mHandler.sendMessage(message);
		isNet();
	}

	/**
	 * 校验网络
	 */
	public boolean isNet() {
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
				// Queued, so it is handled after getcontent below has set sys_id from the Intent;
				// getcontent then queues a second request for the same id.
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				getcontent();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return isnet;
	}

	public void getcontent() {
		sys_id = getIntent().getStringExtra("sys_id");
		title_name = getIntent().getStringExtra("title_name");
		EBLog.i("==", "sys_id==" + sys_id + "---title_name==" + title_name);
		// Fills the header text from the title_name extra.
		tv_title.setText(title_name);

		// An empty sys_id skips this second request.
		if (!"".equals(sys_id)) {
			try {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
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
			// Re-checks the network, which on success requests the item again.
			isNet();
			break;
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
	}

	@Override
	public void onError(String errorMsg, String code) {
	}

	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		// Acts only while tag is 1 and the response is a SchoolTypeResp; other responses are
		// ignored.
		if (1 == tag) {
			if (response instanceof SchoolTypeResp) {
				EBLog.i("tag==", "tag==1111111");
				SchoolTypeResp familyResponse = (SchoolTypeResp) response;

				// Needs at least one row with numeric width and height strings. Otherwise the get
				// or parseInt throws, the exception is caught here, and no image message is sent.
				try {
					news_img_width = Integer.parseInt(familyResponse.getEntities()
							.getRows().get(0).getWidth());
					news_img_height = Integer.parseInt(familyResponse.getEntities()
							.getRows().get(0).getHeight());
					news_img = familyResponse.getEntities().getRows().get(0)
							.getCourse_system_img();
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}

				// Reached only when the width, height and image name were all read, so message 2
				// loads the new image at the new size.
				try {
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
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
