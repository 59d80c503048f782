/*
 * Hosts a three-page ViewPager of child fragments with a tab row above it, and marks the active
 * tab with a line under it. Tapping a tab layout and swiping to a page both end in setColor, which
 * shows the chosen tab's line and hides the other two. Views are bound in onCreateView through
 * initView and registerListeners. Page visits are reported to MobclickAgent between onResume and
 * onPause.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.annotation.SuppressLint;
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
import com.pellara.xdxmjz.adapter.MyOrderAdapter;
import com.pellara.xdxmjz.biz.personcenter.MyOrderPresenter;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseNoPresenter;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseTwosAdapterPresenter;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class XueXiFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ViewPager mPager;//页卡内容
    private AutoListView listView;
    private ArrayList<Fragment> fragmentsList;
    private int currIndex = 0;//当前页卡编号
    private LinearLayout layout_one, layout_two, layout_three, layout_select;
    private TextView tv_one, tv_two, tv_three, tv_four;
    private ImageView iv_xian;
    private View view_xian01, view_xian02, view_xian03;
    public Fragment home1, home2, home3;
    private int count = 8;//每页加载数
    private int page = 1;//默认加载页
    private int currentPage = 1;//当前页面
    private NewlyCourseTwosAdapterPresenter mUserNewlyCourseTwosAdapterPresenter;//适配器
    private MyOrderAdapter mAdapter;
    private MyOrderPresenter mUserMyOrderPresenter;//获取数据类
    private NewlyCourseNoPresenter mUserNewlyCoursePresenterTwo;//获取数据类
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private DialogView dialogView;
    private int tag = 1;//标识符

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception while inflating or binding is printed and swallowed, and whatever view was
        // inflated is returned.
        try {
            view = inflater.inflate(R.layout.fragment_xue_xi, container, false);
            initView();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @SuppressLint("NewApi")
    public void initView() {


        layout_one = (LinearLayout) view.findViewById(R.id.layout_one);
        layout_two = (LinearLayout) view.findViewById(R.id.layout_two);
        layout_three = (LinearLayout) view.findViewById(R.id.layout_three);
        layout_select = (LinearLayout) view.findViewById(R.id.layout_select);

        // From API 19 (KITKAT) up, the tab row gets a fixed height and an extra top padding from
        // dimension resources; older versions keep the values from the layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = layout_select
                    .getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(
                    R.dimen.shouyeFragment_head);

            layout_select.setLayoutParams(params);

            layout_select.setPadding(
                    getResources().getDimensionPixelOffset(R.dimen.meiyou),
                    getResources().getDimensionPixelOffset(
                            R.dimen.shouyeFragment_head_padding_top),
                    getResources().getDimensionPixelOffset(R.dimen.meiyou),
                    getResources().getDimensionPixelOffset(R.dimen.meiyou));
        }

        view_xian01 = (View) view.findViewById(R.id.view_xian01);
        view_xian02 = (View) view.findViewById(R.id.view_xian02);
        view_xian03 = (View) view.findViewById(R.id.view_xian03);

        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_three = (TextView) view.findViewById(R.id.tv_three);
        tv_four = (TextView) view.findViewById(R.id.tv_four);
        iv_xian = (ImageView) view.findViewById(R.id.iv_xian);


        try {
            InitViewPager();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        mPager = (ViewPager) view.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();
        // One page is kept alive on each side of the current one, so with three pages all three
        // stay alive while the middle page is shown.
        mPager.setOffscreenPageLimit(1);
        home1 = new XueXiOneFragment();
        home2 = new XueXiTwoFragment();
        home3 = new XueXiThreeFragment();
        fragmentsList.add(home1);
        fragmentsList.add(home2);
        fragmentsList.add(home3);
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        mPager.setAdapter(new MyFragmentPagerAdapter(
                getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());// 设置监听器,只能设置一个
        // Starting on page 0 only shows the first tab's line. The other two lines keep the
        // visibility the layout gives them until a page change or a tab tap sets them.
        mPager.setCurrentItem(0);
        setColor(tv_one, view_xian01, 1);
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Log.i("==", "arg0==" + arg0);
            Log.i("==", "currIndex==" + currIndex);
            switch (arg0) {


                case 0:
                    setColor(tv_one, view_xian01, 1);
                    setColor(tv_two, view_xian02, 2);
                    setColor(tv_three, view_xian03, 2);
                    break;
                case 1:
                    setColor(tv_one, view_xian01, 2);
                    setColor(tv_two, view_xian02, 1);
                    setColor(tv_three, view_xian03, 2);

                    break;
                case 2:
                    setColor(tv_one, view_xian01, 2);
                    setColor(tv_two, view_xian02, 2);
                    setColor(tv_three, view_xian03, 1);
                    break;
            }
        }

    }


    public void setTabIndex(int index) {

    }

    /**
     * Returns a new instance with no arguments set.
     */
    public static Fragment newInstance() {
        XueXiFragment syFragment = new XueXiFragment();
        return syFragment;
    }


    @Override
    public void onClick(View v) {
        //防止暴力点击
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.layout_one: {
                    // The lines are updated right away, and when the page actually changes,
                    // onPageSelected sets them again to the same state. Tapping the tab already
                    // shown only resets the lines.
                    setColor(tv_one, view_xian01, 1);
                    setColor(tv_two, view_xian02, 2);
                    setColor(tv_three, view_xian03, 2);
                    try {
                        mPager.setCurrentItem(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

                case R.id.layout_two: {
                    setColor(tv_one, view_xian01, 2);
                    setColor(tv_two, view_xian02, 1);
                    setColor(tv_three, view_xian03, 2);
                    try {
                        mPager.setCurrentItem(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case R.id.layout_three: {
                    setColor(tv_one, view_xian01, 2);
                    setColor(tv_two, view_xian02, 2);
                    setColor(tv_three, view_xian03, 1);
                    try {
                        mPager.setCurrentItem(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;


            }
        }

    }

    /**
     * Only the line's visibility changes, and textView is not touched. INVISIBLE keeps the line's
     * space, so the tabs do not shift.
     */
    private void setColor(TextView textView, View line, int selected) {

        if (1 == selected) {

            line.setVisibility(View.VISIBLE);
        } else {

            line.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Only the three tab layouts get click listeners, and all of them go to onClick.
     */
    private void registerListeners() {
        layout_one.setOnClickListener(this);
        layout_two.setOnClickListener(this);
        layout_three.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, so each visit is recorded
        // as one page view.
        MobclickAgent.onPageStart("XueXiFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XueXiFragment");
    }

}
