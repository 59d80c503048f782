/*
 * Lists the scoring items of a class feedback, each row showing the item's name and its current
 * score. getView recycles rows through a ViewHolder tag and rewrites both texts on every bind, so
 * a changed score appears once the list is redrawn.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp;

import java.util.ArrayList;

/**
 * 功能：课堂反馈中各评分项的列表适配器（评分项名称 + 当前分数），点击某项由界面弹出分数选择
 */
public class XueXiTwoPlanAdapter extends BaseAdapter {

    /**
     * Held by reference, so edits the caller makes to these rows show on the next redraw.
     */
    private ArrayList<XueXiTwoPlanResp.Entitis.Rows> list;
    private Context context;

    public XueXiTwoPlanAdapter(Context context, ArrayList<XueXiTwoPlanResp.Entitis.Rows> list) {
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
        ViewHolder vHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_xuexi_two_plan, null);
            vHolder = new ViewHolder();
            vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vHolder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tv_name.setText(list.get(position).getPf_name());
        // The score is followed by the unit 分; a score of 4 shows as 4分.
        vHolder.tv_grade.setText(list.get(position).getPf_pingfen() + "分");
        return convertView;
    }

    /**
     * Caches both text views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_grade;
    }
}
