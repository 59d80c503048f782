/*
 * Horizontal category title strip for school articles; binding is entirely
 * RersonalPopGroupTwoAdapter's, and this class only forwards its arguments.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 功能：学堂文章分类的横向标题条适配器，同 RersonalPopGroupTwoAdapter
 */
public class SchoolTitleAdapter extends RersonalPopGroupTwoAdapter {

    public SchoolTitleAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super(context, consumeList);
    }
}
