/*
 * Pager adapter that serves each page straight from a list of ready-made fragments, one page per
 * element in list order.
 */
package com.pellara.xdxmjz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 功能：页卡为Fragment的ViewPager适配器，第i页就是列表中的第i个Fragment
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so later changes the caller makes to the list show up in
     * getItem and getCount.
     */
    private ArrayList<Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
