/*
 * Fills one page of the home course grid from a list of viewpageResp items, each shown as an icon
 * over a name. getView recycles item views through a ViewHolder tag. The icon comes from the
 * server's course-head folder when km_head is set, and the name is cleared when km_name is empty,
 * so a recycled view never keeps an old value.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.viewpageResp;

import java.util.ArrayList;

/**
 * 功能：首页课程分页中一页的网格适配器（课程图标 + 课程名）
 */
public class MyViewPageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<viewpageResp> mDatas;

    public MyViewPageAdapter(Context context, ArrayList<viewpageResp> datas) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shouye_gridview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both null and empty km_head skip the network. The folder address is only built from a
        // non-empty file name, which is appended as is.
        if (!"".equals(mDatas.get(position).getKm_head()) && mDatas.get(position).getKm_head() != null) {
            // Icons are decoded at 100 by 100 pixels; a failed download also ends on the
            // no-picture drawable.
            Glide.with(mContext).load("http://203.0.113.10:83/File/coursehead/" + mDatas.get(position).getKm_head()).override(100, 100).error(R.drawable.plugin_camera_no_pictures).into(viewHolder.iv);
        } else {
            Glide.with(mContext).load(R.drawable.plugin_camera_no_pictures).override(100, 100).into(viewHolder.iv);
        }
        if (!"".equals(mDatas.get(position).getKm_name()) && mDatas.get(position).getKm_name() != null) {
            viewHolder.tv.setText(mDatas.get(position).getKm_name());
        } else {
            viewHolder.tv.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv;
        public ImageView iv;
    }
}
