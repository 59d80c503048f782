/*
 * Horizontal course strip that hands its whole list to GridViewAdapter.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;

import com.pellara.xdxmjz.bean.home.ShouYeResp;

import java.util.ArrayList;

/**
 * 功能：首页横向课程条的适配器（课程图标 + 课程名），同 GridViewAdapter，全部课程在一页
 */
public class MyAdapter extends GridViewAdapter {

    public MyAdapter(Context context, ArrayList<ShouYeResp.Entitis.Coursehead> datas) {
        // A null list throws here, since its size is read as an argument before the superclass
        // constructor runs.
        super(context, datas, 0, datas.size());
    }
}
