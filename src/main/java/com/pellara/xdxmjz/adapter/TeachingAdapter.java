/*
 * Binds XueXiTwoResp rows to list items, one item per element of the list given at construction or
 * through setList. getView reuses row views through a ViewHolder kept in the view tag. Because
 * rows are recycled, each check sets the text and the visibility in both of its branches. A row
 * shows a subject line, a date, an optional comment, a score, a signed amount colored by its sign,
 * a marker for type "0" and a circular head image loaded with Glide.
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
import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class TeachingAdapter extends BaseAdapter {

	private ArrayList<XueXiTwoResp.Entitis.Rows> list;
	private Context context;

	public TeachingAdapter(Context context, ArrayList<XueXiTwoResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Replaces the list reference and notifies observers, so the visible rows are rebound. The
	 * list must not be null, because getCount reads its size.
	 */
	public void setList(ArrayList<XueXiTwoResp.Entitis.Rows> list) {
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

			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_teaching, null);
			vHolder = new ViewHolder();

			vHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			vHolder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
			vHolder.tv_grade_two = (TextView) convertView.findViewById(R.id.tv_grade_two);
			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			vHolder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);

			convertView.setTag(vHolder);

		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		// Two fields joined by two spaces.
		vHolder.tv_subject.setText(list.get(position).getFk_sdname() + "  " + list.get(position).getFk_course());
		vHolder.tv_time.setText(list.get(position).getFk_date());

		// Only an exactly empty comment is hidden, with GONE, which frees its space. Any other
		// value, null included, makes the view visible with that text.
		if ("".equals(list.get(position).getFk_laoshi())) {

			vHolder.tv_comment.setText("");
			vHolder.tv_comment.setVisibility(View.GONE);
			
		} else {

			vHolder.tv_comment.setVisibility(View.VISIBLE);
			vHolder.tv_comment.setText(list.get(position).getFk_laoshi());
		}

		if ("".equals(list.get(position).getFk_pingfen())) {

			vHolder.tv_grade.setText("");
			// INVISIBLE rather than GONE keeps the score's space, so the views around it stay in
			// place.
			vHolder.tv_grade.setVisibility(View.INVISIBLE);

		} else {

			vHolder.tv_grade.setVisibility(View.VISIBLE);
			vHolder.tv_grade.setText(list.get(position).getFk_pingfen() + "分");
		}

		// Concatenating with "" turns the amount into a string whatever its type. This text drives
		// the sign test below.
		String fk_money = list.get(position).getFk_money() + "";

		if ("".equals(list.get(position).getFk_money())) {

			vHolder.tv_grade_two.setText("");
			vHolder.tv_grade_two.setVisibility(View.INVISIBLE);
			
		} else {

			vHolder.tv_grade_two.setVisibility(View.VISIBLE);
			
			// A minus sign anywhere marks a negative amount. For example, "-5" shows as -5 with
			// the suffix in lv08, while "5" shows as +5 with the suffix in hong08.
			if (fk_money.contains("-")) {

				vHolder.tv_grade_two.setText(fk_money + "元");
				vHolder.tv_grade_two.setTextColor(this.context.getResources().getColor(R.color.lv08));
			} else {

				vHolder.tv_grade_two.setText("+" + fk_money + "元");
				vHolder.tv_grade_two.setTextColor(this.context.getResources().getColor(R.color.hong08));
			}
		}

		// Any type other than exactly "0", null included, hides the marker but keeps its space.
		if ("0".equals(list.get(position).getType())) {

			vHolder.iv_comment.setVisibility(View.VISIBLE);

		} else {

			vHolder.iv_comment.setVisibility(View.INVISIBLE);
		}

		if ("".equals(list.get(position).getTxurl()) || list.get(position).getTxurl() == null) {

			// The placeholder loads at 100x100. A remote head loads at 200x200 and falls back to
			// the same placeholder on error. Both are cropped to a circle by GlideCircleTransform.
			Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		} else {

			Glide.with(context).load("http://203.0.113.10:83/File/coursehead/" + list.get(position).getTxurl()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);

		}

		return convertView;
	}

	class ViewHolder {

		private TextView tv_subject;
		private TextView tv_time;
		private TextView tv_comment;
		private TextView tv_grade;
		private TextView tv_grade_two;
		private ImageView iv_head;
		private ImageView iv_comment;
	}
}
