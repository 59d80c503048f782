/*
 * Binds a list of Rows to item_listview_student rows and reuses inflated rows through a ViewHolder
 * kept in each row's tag. getView writes thname after the 老师: prefix, maps od_remark to one of
 * three state labels, fills course and date, and loads a circular head image with Glide. setList
 * swaps the shared list and tells the widget to redraw.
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
import com.pellara.xdxmjz.bean.home.StudentOneResp.Entitis.Rows;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {

	/**
	 * Held by reference and read on every adapter call, so it must not be null. setList replaces
	 * it and triggers a redraw.
	 */
	private ArrayList<Rows> list;
	private Context context;

	public StudentAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<Rows> list) {
		this.list = list;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_student, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vHolder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			vHolder.tv_subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		vHolder.tv_name.setText("老师: " + list.get(position).getThname());
		// od_remark is turned into a string by concatenation, so null becomes "null". For example,
		// "1" gives 未开始 and "2" gives 进行中, while anything else, "3" and null included, gives 已结束.
		if ("1".equals(list.get(position).getOd_remark() + "")) {
			vHolder.tv_state.setText("未开始");
		} else if ("2".equals(list.get(position).getOd_remark() + "")) {
			vHolder.tv_state.setText("进行中");
		} else {
			vHolder.tv_state.setText("已结束");
		}
		vHolder.tv_subject.setText(list.get(position).getOd_course());
		vHolder.tv_time.setText(list.get(position).getOd_fbdate());
		// With a null or empty txurl any pending load is cleared and the head image is emptied,
		// so a recycled row does not keep its previous item's image. Failed loads show grzx_head_jiazai_sb.
		if (!"".equals(list.get(position).getTxurl())
				&& list.get(position).getTxurl() != null) {
			// Loads at 200x200 and crops to a circle with GlideCircleTransform. Starting this load
			// replaces any request a reused row had pending on iv_head.
			Glide.with(context)
					.load("http://203.0.113.1:83/File/coursehead/" + list.get(position).getTxurl())
					.override(200, 200)
					.error(R.drawable.grzx_head_jiazai_sb)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			Glide.clear(vHolder.iv_head);
			vHolder.iv_head.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Caches the five child views found at inflation. It is stored as the row's tag and read back
	 * when a row is reused.
	 */
	class ViewHolder {
		private TextView tv_name;
		private TextView tv_state;
		private TextView tv_subject;
		private TextView tv_time;
		private ImageView iv_head;
	}
}
