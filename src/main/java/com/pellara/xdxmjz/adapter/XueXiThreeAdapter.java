/*
 * Binds XueXiThreeResp rows to the same item_listview_teaching_two layout that TeachingTwoAdapter
 * uses. Each row shows an order id, a subject pair, the plan text and a circular head image. The
 * list from the constructor or from setList must be non-null. The ViewHolder kept in each row's
 * tag avoids repeating the view lookups when rows are recycled.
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
import com.pellara.xdxmjz.bean.home.XueXiThreeResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class XueXiThreeAdapter extends BaseAdapter {

	private ArrayList<XueXiThreeResp.Entitis.Rows> list;
	private Context context;

	public XueXiThreeAdapter(Context context, ArrayList<XueXiThreeResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged, so the visible rows rebind from the
	 * new data.
	 */
	public void setList(ArrayList<XueXiThreeResp.Entitis.Rows> list) {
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

			// This layout also holds tv_button, which this adapter never looks up, so it keeps the
			// visibility the layout gives it.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_teaching_two, null);
			vHolder = new ViewHolder();

			vHolder.tv_indent = (TextView) convertView.findViewById(R.id.tv_indent);
			vHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
			vHolder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);

			convertView.setTag(vHolder);

		} else {

			vHolder = (ViewHolder) convertView.getTag();
		}

		// The id is shown with a single-letter prefix; for example, 12 becomes D12.
		vHolder.tv_indent.setText("D" + list.get(position).getNum_id());
		vHolder.tv_subject.setText(list.get(position).getNum_sdname() + "  " + list.get(position).getNum_course());
		vHolder.tv_minute.setText(list.get(position).getNum_jihua());

		// The empty check comes before the null check, so both empty and null names get the local
		// placeholder at 100x100. Other names load from the server path at 200x200, with the
		// placeholder on error.
		if ("".equals(list.get(position).getNum_head()) || list.get(position).getNum_head() == null) {

			Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		} else {

			Glide.with(context).load("http://203.0.113.10:83/File/coursehead/" + list.get(position).getNum_head()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		}

		return convertView;
	}

	/**
	 * Caches the four views that getView binds.
	 */
	class ViewHolder {

		private TextView tv_indent;
		private TextView tv_subject;
		private TextView tv_minute;
		private ImageView iv_head;
	}
}
