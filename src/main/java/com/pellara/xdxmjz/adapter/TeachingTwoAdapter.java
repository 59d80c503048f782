/*
 * Binds TeachingPlanResp rows to item_listview_teaching_two rows. Each row shows an order id, a
 * subject pair, the plan text, a button that appears only for state "0", and a circular head
 * image. Rows are recycled through a ViewHolder held in the view tag, so the button's visibility
 * is set again on every bind.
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
import com.pellara.xdxmjz.bean.home.TeachingPlanResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class TeachingTwoAdapter extends BaseAdapter {

	private ArrayList<TeachingPlanResp.Entitis.Rows> list;
	private Context context;

	public TeachingTwoAdapter(Context context, ArrayList<TeachingPlanResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Replacing the list notifies observers. The list must stay non-null, because getCount reads
	 * its size.
	 */
	public void setList(ArrayList<TeachingPlanResp.Entitis.Rows> list) {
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

			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_teaching_two, null);
			vHolder = new ViewHolder();

			vHolder.tv_indent = (TextView) convertView.findViewById(R.id.tv_indent);
			vHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
			vHolder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
			vHolder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);

			convertView.setTag(vHolder);

		} else {

			vHolder = (ViewHolder) convertView.getTag();
		}

		// A fixed label precedes the order id.
		vHolder.tv_indent.setText("订单:  " + list.get(position).getNum_id());
		vHolder.tv_subject.setText(list.get(position).getNum_sdname() + "  " + list.get(position).getNum_course());
		vHolder.tv_minute.setText(list.get(position).getNum_jihua());

		String state = list.get(position).getNum_state();

		// Only state "0" shows tv_button. Any other state, null included, removes it with GONE, so
		// the row shrinks.
		if ("0".equals(state)) {

			vHolder.tv_button.setVisibility(View.VISIBLE);

		} else {

			vHolder.tv_button.setVisibility(View.GONE);
		}

		// Empty or null head names use the local placeholder at 100x100. Other names load from the
		// fixed server path at 200x200, with the placeholder as the error image.
		if ("".equals(list.get(position).getNum_head()) || list.get(position).getNum_head() == null) {

			Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		} else {

			Glide.with(context).load("http://203.0.113.10:83/File/coursehead/" + list.get(position).getNum_head()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		}

		return convertView;
	}

	class ViewHolder {

		private TextView tv_indent;
		private TextView tv_subject;
		private TextView tv_minute;
		private TextView tv_button;
		private ImageView iv_head;

	}

}
