/*
 * Hosts four order-list pages in a ViewPager under a four-tab header and keeps one underline
 * indicator per tab in step with the current page. Three paths change the page: a tab tap in
 * onClick, a swipe reported to MyOnPageChangeListener, and an EventBus MessageEvent handled in
 * onEvent. Each path calls setColor for all four tabs so that only the selected tab's underline is
 * visible. The plus icon opens the order-releasing screen. Registration with EventBus in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyFragmentPagerAdapter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.other.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DingDanFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private LinearLayout layout_one;
	private LinearLayout layout_two;
	private LinearLayout layout_three;
	private LinearLayout layout_four;
	private TextView tv_one, tv_two, tv_three, tv_four;
	private View view_xian01, view_xian02, view_xian03, view_xian04;

	private LinearLayout layout_select;

	private ViewPager mPager;
	private ArrayList<Fragment> fragmentsList;


	/**
	 * Only read by the page listener's log line; nothing assigns it after initialisation.
	 */
	private int currIndex = 0;
	Resources resources;



	public Fragment home1;
	public Fragment home2;
	public Fragment home3;
	public Fragment home4;


	/** 是否可见状态 **/

	protected boolean isVisible;

	private ImageView iv_add;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			view = inflater.inflate(R.layout.fragment_ding_dan, container, false);
			initView();
			registerListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@SuppressLint("NewApi")
	public void initView() {

		resources = getResources();
		layout_one = (LinearLayout) view.findViewById(R.id.layout_one);
		layout_two = (LinearLayout) view.findViewById(R.id.layout_two);
		layout_three = (LinearLayout) view.findViewById(R.id.layout_three);
		layout_four = (LinearLayout) view.findViewById(R.id.layout_four);
		layout_select = (LinearLayout) view.findViewById(R.id.layout_select);

		// On API 19 and above, the header row gets its height and top padding from dimension
		// resources; below that, the layout's own sizes stay.
		if (Build.VERSION.SDK_INT >= 19) {

			ViewGroup.LayoutParams params = layout_select.getLayoutParams();
			params.height = getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head);
			layout_select.setLayoutParams(params);
			layout_select.setPadding(getResources().getDimensionPixelOffset(R.dimen.meiyou), getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_top),
					getResources().getDimensionPixelOffset(R.dimen.meiyou), getResources().getDimensionPixelOffset(R.dimen.meiyou));

		}

		view_xian01 = (View) view.findViewById(R.id.view_xian01);
		view_xian02 = (View) view.findViewById(R.id.view_xian02);
		view_xian03 = (View) view.findViewById(R.id.view_xian03);
		view_xian04 = (View) view.findViewById(R.id.view_xian04);

		tv_one = (TextView) view.findViewById(R.id.tv_one);
		tv_two = (TextView) view.findViewById(R.id.tv_two);
		tv_three = (TextView) view.findViewById(R.id.tv_three);
		tv_four = (TextView) view.findViewById(R.id.tv_four);
		iv_add = (ImageView) view.findViewById(R.id.iv_add);

		try {
			// A failure while building the pager is printed, leaving the header without pages.
			InitViewPager();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Forwards each visibility change to onVisible or onInvisible. Here lazyLoad is empty, so
		// the visible call has no effect in this class.
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onVisible() {
		lazyLoad();
	}

	@Override
	protected void onInvisible() {
	}

	@Override
	protected void lazyLoad() {
	}

	private void InitViewPager() {
		mPager = (ViewPager) view.findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		// The list order fixes the page indices: 0 through 3 match tabs one through four, and
		// DingDanFourFragment is page 3.
		home1 = new DingDanOneFragment();
		home2 = new DingDanTwoFragment();
		home3 = new DingDanThreeFragment();
		home4 = new DingDanFourFragment();

		fragmentsList.add(home1);
		fragmentsList.add(home2);
		fragmentsList.add(home3);
		fragmentsList.add(home4);

		// The child fragment manager ties the four pages to this fragment's lifecycle rather than
		// the activity's.
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);

		// Shows the first tab's underline to match page 0; the other three keep whatever
		// visibility the layout gives them.
		setColor(tv_one, view_xian01, 1);
	}

	// 此处没用到，只是为了更统一
	public void setTabIndex(int index) {
	}

	public static Fragment newInstance() {
		DingDanFragment syFragment = new DingDanFragment();
		return syFragment;
	}

	private void registerListeners() {
		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		layout_three.setOnClickListener(this);
		layout_four.setOnClickListener(this);
		iv_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {

			// 选择列表项
				case R.id.layout_one:

					// Indicators are set directly on each tap. When the page actually changes,
					// onPageSelected repeats the same calls, so both paths must stay consistent.
					setColor(tv_one, view_xian01, 1);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 2);
					mPager.setCurrentItem(0);

					break;

				case R.id.layout_two:

					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 1);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 2);
					mPager.setCurrentItem(1);

					break;
				case R.id.layout_three:

					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 1);
					setColor(tv_four, view_xian04, 2);
					mPager.setCurrentItem(2);
					break;
				case R.id.layout_four:
					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 1);
					mPager.setCurrentItem(3);

					break;
				case R.id.iv_add:

					// Opens OrderReleasingActivity with the extra "ifs" set to "0".
					Intent intent = new Intent(getActivity(), OrderReleasingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("ifs", "0");
					intent.putExtras(bundle);
					startActivity(intent);

					break;

			}

		}

	}

	/**
	 * Receives MessageEvent posts delivered by EventBus. For id "PayActivity", obj "1" selects
	 * page 1, obj "3" selects page 2, and any other obj changes nothing. For id
	 * "OrderReleasingTwoActivity", page 0 is selected. The two id checks are independent ifs, not
	 * else branches.
	 */
	public void onEvent(MessageEvent event) {

		EBLog.i("==", "首页启动了");
		EBLog.i("==", "event==" + event.id);

		if ("PayActivity".equals(event.id)) {
			EBLog.i("==", "支付收到了111");

			if ("1".equals(event.obj)) {
				setColor(tv_one, view_xian01, 2);
				setColor(tv_two, view_xian02, 1);
				setColor(tv_three, view_xian03, 2);
				setColor(tv_four, view_xian04, 2);
				mPager.setCurrentItem(1);
			}

			if ("3".equals(event.obj)) {
				setColor(tv_one, view_xian01, 2);
				setColor(tv_two, view_xian02, 2);
				setColor(tv_three, view_xian03, 1);
				setColor(tv_four, view_xian04, 2);
				mPager.setCurrentItem(2);
			}

		}

		if ("OrderReleasingTwoActivity".equals(event.id)) {
			EBLog.i("==", "发布收到了6666");

			setColor(tv_one, view_xian01, 1);
			setColor(tv_two, view_xian02, 2);
			setColor(tv_three, view_xian03, 2);
			setColor(tv_four, view_xian04, 2);
			mPager.setCurrentItem(0);
		}

	}

	/**
	 * Code 1 shows the underline view and any other code hides it with INVISIBLE, which keeps its
	 * space so the tabs do not shift. The TextView argument is not touched.
	 */
	private void setColor(TextView textView, View views, int i) {
		if (1 == i) {

			views.setVisibility(View.VISIBLE);
		} else {
			views.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int i) {
			Log.i("==", "arg0==" + i);
			Log.i("==", "currIndex==" + currIndex);
			switch (i) {
				case 0:

					setColor(tv_one, view_xian01, 1);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 2);
					break;
				case 1:
					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 1);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 2);
					break;
				case 2:
					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 1);
					setColor(tv_four, view_xian04, 2);
					break;
				case 3:

					setColor(tv_one, view_xian01, 2);
					setColor(tv_two, view_xian02, 2);
					setColor(tv_three, view_xian03, 2);
					setColor(tv_four, view_xian04, 1);
					break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking; every start here is closed by onPageEnd in onPause.
		MobclickAgent.onPageStart("DingDanFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DingDanFragment");
	}

}
