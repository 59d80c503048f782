/*
 * Read-only score list for the feedback detail; it forwards to XueXiTwoPlanAdapter, so rows show
 * name and score exactly as there.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp;

import java.util.ArrayList;

/**
 * 功能：反馈详情中各评分项的列表（评分项名称 + 分数），只做显示，行与 XueXiTwoPlanAdapter 相同
 */
public class XueXiTwoPlanIndividualAdapter extends XueXiTwoPlanAdapter {

    public XueXiTwoPlanIndividualAdapter(Context context, ArrayList<XueXiTwoPlanResp.Entitis.Rows> list) {
        super(context, list);
    }
}
