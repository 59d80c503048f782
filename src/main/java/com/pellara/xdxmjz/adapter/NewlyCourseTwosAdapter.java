/*
 * Binds the category rows of NewlyCourseActivity's full list, one sub_name per row, drawn through
 * NewlyCourseAdapter.row so they match the hot list.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellara.xdxmjz.bean.home.NewlyCourseNoResp;

import java.util.ArrayList;

/**
 * 功能：新增科目“全部”列表（NewlyCourseActivity），每行显示类别名 sub_name；点击后由页面弹出该类别的科目
 */
public class NewlyCourseTwosAdapter extends BaseAdapter {
    private Context context;
    /**
     * getItem returns the Rows object itself, which also carries sub_ids for the subjects of that
     * category.
     */
    private ArrayList<NewlyCourseNoResp.Entitis.Rows> list;

    public NewlyCourseTwosAdapter(Context context, ArrayList<NewlyCourseNoResp.Entitis.Rows> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always passes false, so every category row stays grey; selection in this list is not
        // shown by colour.
        return NewlyCourseAdapter.row(context, convertView, list.get(position).getSub_name(), false);
    }
}
