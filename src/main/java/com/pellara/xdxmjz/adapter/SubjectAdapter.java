/*
 * Binds a list of Rows to item_listview_shouye rows and reuses inflated rows through a ViewHolder
 * kept in each row's tag. getView binds every field on every call: name, money with a ¥ prefix,
 * course and grade joined by a colon, hours and school. It then loads a circular head image with
 * Glide and sets five rank views through setPic. setList swaps the shared list and asks the widget
 * to redraw.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.SubjectResp.Entitis.Rows;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and read on every adapter call, so it must not be null. Only setList
	 * replaces it after construction.
	 */
	private ArrayList<Rows> list;

	public SubjectAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	/**
	 * Replaces the backing list and calls notifyDataSetChanged, so visible rows are rebound from
	 * the new list.
	 */
	public void setList(ArrayList<Rows> list){
		this.list=list;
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

	/**
	 * With no convertView the row is inflated without a parent and each child is looked up once.
	 * Otherwise the holder is read back from the tag, so reused views must come from this adapter.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_shouye, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			vHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			vHolder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			vHolder.tv_class = (TextView) convertView
					.findViewById(R.id.tv_class);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vHolder.tv_school = (TextView) convertView
					.findViewById(R.id.tv_school);
			vHolder.iv_rank_1 = (ImageView) convertView
					.findViewById(R.id.iv_rank_1);
			vHolder.iv_rank_2 = (ImageView) convertView
					.findViewById(R.id.iv_rank_2);
			vHolder.iv_rank_3 = (ImageView) convertView
					.findViewById(R.id.iv_rank_3);
			vHolder.iv_rank_4 = (ImageView) convertView
					.findViewById(R.id.iv_rank_4);
			vHolder.iv_rank_5 = (ImageView) convertView
					.findViewById(R.id.iv_rank_5);
			vHolder.layout_rank = (LinearLayout) convertView
					.findViewById(R.id.layout_rank);
			convertView.setTag(vHolder);	
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getThname());
		vHolder.tv_money
				.setText("¥" + list.get(position).getNew_money());
		// Joins course and grade with a colon. Course "A" and grade "B" give "A:B", and a null
		// part shows as "null".
		vHolder.tv_class.setText(list.get(position).getNew_course() + ":" + list.get(position).getNew_grade());
		vHolder.tv_time.setText(list.get(position).getNum_speed() + "小时");
		vHolder.tv_school
				.setText("学校:  " + list.get(position).getSchool());
		// "".equals(null) is false, so a null txurl falls through to the null test and then to the
		// placeholder branch. Both branches load at 200x200 through GlideCircleTransform, so
		// remote and placeholder heads look the same shape.
		if (!"".equals(list.get(position).getTxurl())
				&& list.get(position).getTxurl() != null) {
			Glide.with(context)
					.load("http://203.0.113.1:83/File/coursehead/"
							+ list.get(position).getTxurl())
					.override(200, 200)
					.error(R.drawable.head_jz_js)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			Glide.with(context)
					.load(R.drawable.head_jz_js)
					.override(200, 200)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		}
		// A remark of "0" to "5" sets that many iv_rank views, from the left, to state 1 and the
		// rest to state 2. For example, "2" gives 1,1,2,2,2. Other values, null included, show
		// five empty stars, as "0" does.
		String remark = list.get(position).getRemark();
		if (remark == null || !remark.matches("[1-5]")) {
			setPic(vHolder.iv_rank_1, 2);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}

		// At most one of these checks can match, so each row gets exactly one group of five setPic
		// calls. This also resets stars left on a recycled row.
		if ("1".equals(remark)) {
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if ("2".equals(remark)) {
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if ("3".equals(remark)) {
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if ("4".equals(remark)) {
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 2);
		}
		if ("5".equals(remark)) {
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 1);
		}
			
		return convertView;
	}
	/**
	 * State 1 picks wode_xing01 and every other value picks wode_xing02. The choice is passed as
	 * the request's error drawable, with a 0.1 thumbnail multiplier.
	 */
	public void setPic(ImageView imageView, int i) {
		if (1 == i) {
			Glide.with(context).load("").thumbnail(0.1f)
					.error(R.drawable.wode_xing01).into(imageView);
		} else {
			Glide.with(context).load("").thumbnail(0.1f)
					.error(R.drawable.wode_xing02).into(imageView);
		}
	}

	/**
	 * Child views cached per inflated row. getView stores the holder with setTag and reuses it
	 * through getTag.
	 */
	class ViewHolder {
		private ImageView iv_head;
		private TextView tv_name;
		private TextView tv_money;
		private TextView tv_class;
		private TextView tv_time;
		private TextView tv_school;
		private ImageView iv_rank_1;
		private ImageView iv_rank_2;
		private ImageView iv_rank_3;
		private ImageView iv_rank_4;
		private ImageView iv_rank_5;
		private LinearLayout layout_rank;
	}
}
