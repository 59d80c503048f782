/*
 * Shows one page of a paged grid of course heads. The full list is shared, and curIndex together
 * with pageSize picks the slice this adapter covers. getCount, getItem, getItemId and getView all
 * turn a page-local position into a list index as curIndex * pageSize + position.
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
import com.pellara.xdxmjz.bean.home.ShouYeResp;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<ShouYeResp.Entitis.Coursehead> mDatas;
	private int pageSize;
	private int curIndex;
		
		public GridViewAdapter(Context context,List<ShouYeResp.Entitis.Coursehead> datas,int curIndex,int pageSize) {
        inflater=LayoutInflater.from(context);
         mContext = context;
         this.mDatas = datas;
         this.curIndex = curIndex;
        this.pageSize = pageSize;

    }
	@Override
	public int getCount() {
		// A full page is shown unless the list ends on this page. With 10 items and a pageSize of
		// 8, page 0 gets 8 and page 1 gets 10 - 8 = 2; with exactly 16 items, page 1 takes the
		// else branch and still gets 8.
		return  mDatas.size()>(curIndex+1)*pageSize?pageSize:(mDatas.size()-curIndex*pageSize);
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(curIndex*pageSize+position);
	}

	@Override
	public long getItemId(int position) {
		 // The id is the index in the whole list, not the position within the page.
		 return curIndex*pageSize+position;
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
        int pos = position + curIndex * pageSize;
        // A null or empty km_head shows plugin_camera_no_pictures, which is also the error image
        // when the remote load fails.
        if (!"".equals(mDatas.get(pos).getKm_head())&&mDatas.get(pos).getKm_head()!=null) {
			Glide.with(mContext).load("http://203.0.113.10:83/File/coursehead/"+mDatas.get(pos).getKm_head()).override(100, 100).error(R.drawable.plugin_camera_no_pictures).into(viewHolder.iv);
		} else {
			Glide.with(mContext).load(R.drawable.plugin_camera_no_pictures).override(100, 100).into(viewHolder.iv);
		}
        // A null or empty name clears the text, so a recycled cell keeps no old label.
        if (!"".equals(mDatas.get(pos).getKm_name())&&mDatas.get(pos).getKm_name()!=null) {
        	viewHolder.tv.setText(mDatas.get(pos).getKm_name());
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
