/*
 * List adapter for the sort, grade and type popups; it only forwards its arguments to
 * RersonalPopGroupTwoAdapter, which binds every row.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 功能：排序、年级、类型弹出框的列表适配器（中间无角），同 RersonalPopGroupTwoAdapter
 */
public class RersonalPopGroupTwosAdapter extends RersonalPopGroupTwoAdapter {

    public RersonalPopGroupTwosAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super(context, consumeList);
    }
}
