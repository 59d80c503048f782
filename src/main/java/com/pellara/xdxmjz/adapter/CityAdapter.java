/*
 * Adapter for the single-choice city list; it adds nothing of its own, so every row is bound by
 * RersonalPopGroupTwoAdapter.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 功能：城市单选列表的适配器，同 RersonalPopGroupTwoAdapter
 */
public class CityAdapter extends RersonalPopGroupTwoAdapter {

    public CityAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super(context, consumeList);
    }
}
