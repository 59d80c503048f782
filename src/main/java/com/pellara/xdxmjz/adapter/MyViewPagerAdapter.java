/*
 * Serves a fixed list of views as ViewPager pages: instantiateItem adds the view at a position to
 * the container, destroyItem removes it, and the view itself serves as the page key.
 */
package com.pellara.xdxmjz.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// 设置一个ViewPager的适配器
public class MyViewPagerAdapter extends PagerAdapter {
	private List<View> list = null;

	public MyViewPagerAdapter(List<View> list) {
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
		view.removeView(list.get(position));
	}

	/**
	 * 这个方法用来实例化页卡
	 */
	@Override
	public Object instantiateItem(ViewGroup view, int position) {

		view.addView(list.get(position));

		// Returning the view as its own key lets isViewFromObject match pages by identity.
		return list.get(position);
	}
	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


}
