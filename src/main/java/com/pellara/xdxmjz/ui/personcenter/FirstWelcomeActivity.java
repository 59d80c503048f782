/*
 * Shows a first-run guide. When the network is up, it asks FirstWelcomePresenter for guide rows
 * and places up to three of their images on fixed pager pages, the last of which holds the start
 * button. initViews inflates the pages and calls isNet, which either shows the no-network overlay
 * or queues a message whose handler calls the presenter. The presenter's reply reaches onSuccess,
 * which hands the rows to getGuide to build the pager. Pressing start records in shared
 * preferences that the guide has been seen, then opens the login or main screen depending on saved
 * data.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.MainActivity;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyViewPagerAdapter;
import com.pellara.xdxmjz.bean.home.FirstWelcomeResp;
import com.pellara.xdxmjz.biz.personcenter.FirstWelcomePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首次进入的引导页
 */

public class FirstWelcomeActivity extends BaseActivity implements IUserFamilyView,View.OnClickListener {
	// log日志
	private String LOG_TAG = "FirstWelcomeActivity";
	/**
	 * Wait dialog driven by showLoading and hideLoading; it is created in initViews, so those two
	 * must not run before that.
	 */
	public DialogView dialogView;
	private int heightScreen;
	private int widthScreen;
	// 装ViewPager中级联listview容器
	private List<View> list_view = null;
	private ImageView[] img = null;
	private FirstWelcomePresenter mUserFirstWelcomePresenter;
    private ArrayList<FirstWelcomeResp.Entitis.Rows> list;
	private View view_one;
	private ImageView iv_one;
	private View view_two;
	private ImageView iv_two;
	private View view_three;
	private View btn_start;
	private ImageView iv_three;
	private ViewPager viewpager;
	private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private ImageLoader imageLoader;
	/**
	 * URLs of the pages actually built, in page order, so index n matches pager position n in
	 * onPageSelected.
	 */
	private ArrayList<String> lists;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_firstwelcome);
        super.onCreate(savedInstanceState);
		// Assigned after super.onCreate, but handleMessage reads it only when the queued message
		// is processed, after the current main-thread callback has returned.
		mUserFirstWelcomePresenter=new FirstWelcomePresenter();
		presenter = mUserFirstWelcomePresenter;
		// Registers this activity as the view the presenter reports to.
		mUserFirstWelcomePresenter.attachView(this);
    }

	public void onClick(View v) {
		// Clicks that Utils.isFastDoubleClick flags are dropped entirely.
		if(!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
				case R.id.btn_refresh_two:
					try {
						Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					} catch (Exception n) {
						n.printStackTrace();
					}
					break;
				case R.id.btn_refresh:
					// Retry re-runs the network check, which on success requests the guide data
					// again.
					isNet();
					break;
				case R.id.btn_startbtn:
					// The flag is written before navigating, so it is saved even though finish
					// closes this screen.
					setGuided();
                    // Index 3 of the saved data picks the target: null or empty opens
                    // LoginActivity, anything else opens MainActivity. Either way, finish keeps
                    // the guide out of the back stack.
                    if (SaveData.getData(this)[3] == null || "".equals(SaveData.getData(this)[3])) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
		}
	}

	/**
	 * Pages are inflated with no parent, because the ViewPager adapter adds them itself. The start
	 * button sits only on the last page.
	 */
	@Override
	public void initViews() {
		dialogView=new DialogView(this);
		heightScreen=EBApplication.metrics.heightPixels;
		widthScreen=EBApplication.metrics.widthPixels;
		// l里面存放的是三个view(下面图片)
		viewpager=(ViewPager) findViewById(R.id.viewpager);
		list_view = new ArrayList<View>();
		// view_three is inflated first only so that btn_start can be found; the page order comes
		// from getGuide, not from this order.
		view_three=getLayoutInflater().inflate(R.layout.pagerthree, null);
		btn_start=view_three.findViewById(R.id.btn_startbtn);
		view_one=getLayoutInflater().inflate(R.layout.pager_first, null);
		view_two=getLayoutInflater().inflate(R.layout.pager_ftwo, null);
		iv_one=(ImageView) (view_one.findViewById(R.id.iv_one));
		iv_two=(ImageView) (view_two.findViewById(R.id.iv_two));
		iv_three=(ImageView) (view_three.findViewById(R.id.iv_three));
		// Starts the network check and data request as soon as the pages exist.
		isNet();
	}



	@Override
	public void initListeners() {
		btn_start.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	/**
	 * Looks up the overlay and buttons and sets their listeners on every call. It then either
	 * shows the overlay with a toast and returns false, or hides the overlay, queues message 1 and
	 * returns true.
	 */
	public boolean isNet() {
		rlayout_net=(RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh=(Button) findViewById(R.id.btn_refresh);
		btn_refresh_two=(Button) findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if(!NetWorkState.netIsEnable(this)){
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this,"当前没有网络", Toast.LENGTH_LONG);
			return false;
		}else {
			rlayout_net.setVisibility(View.GONE);
			// The message is queued rather than handled at once, so the request runs on a later
			// pass of the main looper.
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			return true;
		}
	}

	/**
	 * Created as a field on the main thread, so its messages are handled there. Message 1 is the
	 * only case, and any exception from the request is printed, not thrown.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					try {
						mUserFirstWelcomePresenter.getData("0","0");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};
	private String SHAREDPREFERENCES_NAME = "first_pref";
	// 设置获取过了
	private void setGuided() {
		// MODE_PRIVATE keeps the file to this app, and commit writes synchronously before the next
		// activity starts.
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isFirstIn", false);
		// 提交修改
		editor.commit();
	}

	/**
	 * Only rows 0 to 2 are used, each on a fixed page; extra rows are ignored. The last of them
	 * always goes on the page with the start button, so fewer than three rows still end on it.
	 */
	public void getGuide(ArrayList<FirstWelcomeResp.Entitis.Rows> rows){
		img = new ImageView[rows.size()];
		lists = new ArrayList<>();
		// last is the index of the final page image: 5 rows give 2, 2 rows give 1 and 1 row gives
		// 0. With 0 rows it is -1, the loop does not run and the adapter gets no pages.
		int last = Math.min(rows.size(), 3) - 1;
			for (int i = 0; i < rows.size(); i++) {
				// With 2 rows, last is 1, so row 0 fills page one. Row 1 skips page two, because 1
				// is not less than 1, and lands on the start page.
				if(i==0 && i<last){
					String urlString = "http://203.0.113.10:83/File/coursehead/"+rows.get(i).getYd_name();
					lists.add(urlString);
					Glide.with(this)
							.load(urlString)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_one);
					list_view.add(view_one);
				}
				if(1==i && i<last){
				  String urlString = "http://203.0.113.10:83/File/coursehead/"+rows.get(i).getYd_name();
					lists.add(urlString);
					Glide.with(this)
							.load(urlString)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_two);
					list_view.add(view_two);
				}
				if(i==last){
					String urlString = "http://203.0.113.10:83/File/coursehead/"+rows.get(i).getYd_name();
					lists.add(urlString);
					Glide.with(this)
							.load(urlString)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_three);
					list_view.add(view_three);
				}
			}
		// lists and list_view grow together, one entry per built page, so their indexes line up.
		viewpager.setAdapter(new MyViewPagerAdapter(list_view));
		viewpager.setOnPageChangeListener(new ViewPagerPageChangeListener());

	}



	class ViewPagerPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Reloads the selected page's image into iv_three for the last index, iv_one for 0 and
			// iv_two otherwise, matching how getGuide assigned pages; with 2 pages, position 1
			// goes to iv_three. No disk cache strategy is set here, and the error image differs
			// from getGuide's.
			Glide.with(FirstWelcomeActivity.this)
					.load(lists.get(position))
					.thumbnail(0.1f)
					.error(R.drawable.ydy_03)
					.into(position == lists.size() - 1 ? iv_three : (position == 0 ? iv_one : iv_two));
		}
	}

	@Override
	public void onSuccess(Object response) {
		// Other response types are ignored. The string "0" counts as success; any other value
		// shows the response's message instead of building pages.
		if (response instanceof FirstWelcomeResp) {
			EBLog.i("==","tag==1111111");
			FirstWelcomeResp familyResponse = (FirstWelcomeResp) response;
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("==","familyResponse.getEntities().getRows()=="+familyResponse.getEntities().getRows());
				getGuide(familyResponse.getEntities().getRows());
			} else {
				showToast(familyResponse.getMessage());
			}
		}
	}

	@Override
	public void onError(String errorMsg, String errorCode) {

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
