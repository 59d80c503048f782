/*
 * Binds a list of image address strings to a horizontal gallery, one image per item. getView
 * reuses recycled item views through a ViewHolder kept in the view's tag, then has Glide load the
 * item's string unchanged.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;

import java.util.ArrayList;

/**
 * 功能：横向图片列表的适配器，每项显示列表中的一张图片（地址原样加载）
 */
public class MyTwoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mDatas;

    public MyTwoAdapter(Context context, ArrayList<String> datas) {
        this.mContext = context;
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
        ViewHolder viewHolder;
        // Inflate and build the holder only when no recycled view is offered, so findViewById runs
        // once per item view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_index_gallery_item_two, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Decoded at 200 by 200 pixels, and a failed load shows the no-picture drawable. The load
        // is issued on every bind, so it replaces any earlier request on the same view and a
        // recycled view drops its old image.
        Glide.with(mContext).load(mDatas.get(position)).override(200, 200).error(R.drawable.plugin_camera_no_pictures).into(viewHolder.iv);
        return convertView;
    }

    class ViewHolder {
        public ImageView iv;
    }
}
