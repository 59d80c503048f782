/*
 * Binds the hot-subject rows of NewlyCourseActivity, each showing sub_name coloured by its
 * isChecked flag. getView hands the name and flag to the static row helper, which
 * NewlyCourseTwosAdapter also calls, so both lists share one row look.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.NewlyCourseResp;

import java.util.ArrayList;

/**
 * 功能：新增科目“热门”列表（NewlyCourseActivity），每行显示 sub_name，选中（isChecked）的行为橙色；
 * 行布局同 CoursePopGroupAdapter（group_item_view）
 */
public class NewlyCourseAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewlyCourseResp.Entitis.Rows> list;

    public NewlyCourseAdapter(Context context, ArrayList<NewlyCourseResp.Entitis.Rows> list) {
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
        // The colour is recomputed from isChecked on every bind, so changing a row's flag and
        // redrawing the list recolours that row.
        return row(context, convertView, list.get(position).getSub_name(), list.get(position).isChecked());
    }

    /**
     * Binds one group_item_view row: the text, orange when checked, grey otherwise.
     * NewlyCourseTwosAdapter uses it too.
     */
    static View row(Context context, View convertView, String name, boolean checked) {
        // No holder is kept: a recycled view is reused as is, and only its text view is looked up
        // again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
        }
        TextView groupItem = (TextView) convertView.findViewById(R.id.groupItem);
        groupItem.setText(name);
        groupItem.setTextColor(context.getResources().getColor(checked ? R.color.chengse : R.color.hui01));
        return convertView;
    }
}
