/*
 * Second-level parameter list of the two-level picker, bound entirely by
 * RersonalPopGroupTwoAdapter, to which it forwards its arguments.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 功能：两级选择中第二级（参数）列表的适配器，同 RersonalPopGroupTwoAdapter
 */
public class SubjectParamaAdapter extends RersonalPopGroupTwoAdapter {

    public SubjectParamaAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super(context, consumeList);
    }
}
