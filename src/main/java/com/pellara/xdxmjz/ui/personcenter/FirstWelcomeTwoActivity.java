/*
 * Shows the same three-page guide as the first-run screen, but its image addresses come from a
 * string list passed in the launching Intent under "arrayList" rather than from a server request.
 * initViews inflates the pages and calls isNet. With a network, isNet reads the extra and queues a
 * message whose handler calls getGuide, which builds the pages and sets the inner
 * ViewPagerAdapter. The start button on the last page records the guide as seen and always opens
 * MainActivity.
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
import com.pellara.xdxmjz.bean.home.FirstWelcomeResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 引导页,图片地址由启动Intent传入
 */

public class FirstWelcomeTwoActivity extends BaseActivity implements IUserFamilyView,View.OnClickListener {
	// log日志
	private String LOG_TAG = "FirstWelcomeTwoActivity";
	private int heightScreen;
	private int widthScreen;
	// 装ViewPager中级联listview容器
	private List<View> list_view = null;
	private ImageView[] img = null;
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
	private ArrayList<String> lists;
	/**
	 * Replaced in isNet by the Intent extra. If the extra is absent, this becomes null, and the
	 * exception then raised in getGuide is caught and printed by handleMessage.
	 */
	private ArrayList<String> arrayList=new ArrayList<>();
    /**
     * Unlike FirstWelcomeActivity, this screen attaches no presenter; its data arrives only
     * through the Intent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_firstwelcome);
        super.onCreate(savedInstanceState);
    }

	public void onClick(View v) {
		// Rapid repeat clicks that Utils.isFastDoubleClick flags are ignored.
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
					isNet();
					break;
				case R.id.btn_startbtn:
					// The seen flag is committed before finish closes this screen, and this start
					// button goes to MainActivity without checking saved data.
					setGuided();
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					finish();
					break;
			}
		}
	}

	@Override
	public void initViews() {
		heightScreen=EBApplication.metrics.heightPixels;
		widthScreen=EBApplication.metrics.widthPixels;
		// l里面存放的是三个view(下面图片)
		viewpager=(ViewPager) findViewById(R.id.viewpager);
		list_view = new ArrayList<View>();
		// Pages are inflated with no parent for the adapter to add. The start button is only on
		// the last page.
		view_three=getLayoutInflater().inflate(R.layout.pagerthree, null);
		btn_start=view_three.findViewById(R.id.btn_startbtn);
		view_one=getLayoutInflater().inflate(R.layout.pager_first, null);
		view_two=getLayoutInflater().inflate(R.layout.pager_ftwo, null);
		iv_one=(ImageView) (view_one.findViewById(R.id.iv_one));
		iv_two=(ImageView) (view_two.findViewById(R.id.iv_two));
		iv_three=(ImageView) (view_three.findViewById(R.id.iv_three));
		// Runs the network check right after the pages are inflated, so getGuide can rely on the
		// views.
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
	 * Listeners are set again on every call. The extra is read only when the network is up, so
	 * without a network, arrayList keeps its previous value and no pages are built.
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
			arrayList=getIntent().getStringArrayListExtra("arrayList");
			Message message = new Message();
			message.what = 1;
			// The message is queued, so getGuide runs on a later pass of the main thread's looper.
			mHandler.sendMessage(message);
			return true;
		}
	}

	/**
	 * Bound to the main thread's looper. Message 1 builds the pages, and an exception thrown while
	 * doing so is only printed.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					try {
						getGuide();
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
		// Same file and key as the first-run screen, and commit writes synchronously.
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isFirstIn", false);
		// 提交修改
		editor.commit();
	}

	/**
	 * Only entries 0 to 2 become pages, each on a fixed view. The last of them always goes on the
	 * start button's page, so fewer than three entries still end on it.
	 */
	public void getGuide(){
		img = new ImageView[arrayList.size()];
		lists = new ArrayList<>();
		EBLog.i("==","arraylist=="+arrayList.size());
		// last is the index of the final page: 3 or more entries give 2, 2 give 1 and 1 gives 0.
		// An empty list gives -1, and no pages are built.
		int last = Math.min(arrayList.size(), 3) - 1;
			for (int i = 0; i < arrayList.size(); i++) {
				if(i==0 && i<last){
					// Each entry is trimmed and passed through StringUtil.splitSpace before use;
					// the placeholder shows while the image loads.
					String urlString = StringUtil.splitSpace(arrayList.get(i).toString().trim());
					EBLog.i("==","urlString=0="+urlString);
					lists.add(urlString);

					Glide.with(this)
							.load(urlString)
							.placeholder(R.drawable.icon_error)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_one);
					list_view.add(view_one);
				}
				if( 1==i && i<last){
					String urlString =  StringUtil.splitSpace(arrayList.get(i).toString().trim());
					EBLog.i("==","urlString=1="+urlString);
					lists.add(urlString);
					Glide.with(this)
							.load(urlString)
							.placeholder(R.drawable.icon_error)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_two);
					list_view.add(view_two);
				}


				// With 2 entries, index 1 skips the second page, because 1 is not less than 1, and
				// lands here on the start page.
				if( i==last){
					String urlString =  StringUtil.splitSpace(arrayList.get(i).toString().trim());
					EBLog.i("==","urlString=2="+urlString);
					lists.add(urlString);

					Glide.with(this)
							.load(urlString)
							.placeholder(R.drawable.icon_error)
							.thumbnail(0.1f)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.icon_error)
							.into(iv_three);
					list_view.add(view_three);
				}
			}
		// Pages are shown in the order they were added, so the start page is last whenever any
		// page exists.
		viewpager.setAdapter(new ViewPagerAdapter(list_view));
		viewpager.setOnPageChangeListener(new ViewPagerPageChangeListener());

	}



	// 设置一个ViewPager的适配器
	class ViewPagerAdapter extends PagerAdapter {
		private List<View> list = null;

		public ViewPagerAdapter(List<View> list) {
			this.list = list;
		}

		// 获取viewpager中界面的个数
		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * 从指定的ViewGroup中移除指定索引位置的View对象
		 */
		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			// Removes the same instance that instantiateItem added; the view stays in the list for
			// reuse.
			view.removeView(list.get(position));
		}

		/**
		 * 这个方法用来实例化页卡
		 */
		@Override
		public Object instantiateItem(ViewGroup view, int position) {

			// The view itself is returned as the page key, which isViewFromObject compares by
			// identity.
			view.addView(list.get(position));

			return list.get(position);
		}
		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


	}

	class ViewPagerPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Left empty, so selecting a page does not reload its image, unlike the first-run screen.
		 */
		@Override
		public void onPageSelected(int position) {
		}
	}

	/**
	 * Nothing on this screen makes a request, so no response ever needs handling here.
	 */
	@Override
	public void onSuccess(Object response) {

	}

	@Override
	public void onError(String errorMsg, String errorCode) {

	}
	@Override
	public void clearEditContent() {
	}
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}


}
