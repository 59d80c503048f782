/*
 * Binds a list of course rows from SubjectResp to list item views for an AdapterView. The list
 * reference given to the constructor or to setList is the only data state. getCount, getItem and
 * getView all index into it, so it must be non-null and positions must fall within it. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the view tag. On every
 * call it then rewrites the texts, the visibilities, a rounded head image loaded through Glide and
 * a five-star rating.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.SubjectResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

public class SubjectAdapterTwo extends BaseAdapter {

	/**
	 * Owned by the caller; setList replaces it as a whole, and nothing here edits its contents.
	 */
	private ArrayList<SubjectResp.Entitis.Rows> list;
	private Context context;

	public SubjectAdapterTwo(Context context, ArrayList<SubjectResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Swaps the backing list and calls notifyDataSetChanged, so the attached view asks getCount
	 * again and rebinds the visible rows.
	 */
	public void setList(ArrayList<SubjectResp.Entitis.Rows> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever setList brings in a list with a
		// different order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;
		// A null convertView means no recycled row is available. Otherwise the holder from an
		// earlier inflate is read back from the tag, which skips all the findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_shouyetwo, null);
			vHolder = new ViewHolder();

			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			vHolder.tv_dj = (TextView) convertView.findViewById(R.id.tv_dj);
			vHolder.tv_nl = (TextView) convertView.findViewById(R.id.tv_nl);
			vHolder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vHolder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);

			vHolder.iv_rank_1 = (ImageView) convertView.findViewById(R.id.iv_rank_1);
			vHolder.iv_rank_2 = (ImageView) convertView.findViewById(R.id.iv_rank_2);
			vHolder.iv_rank_3 = (ImageView) convertView.findViewById(R.id.iv_rank_3);
			vHolder.iv_rank_4 = (ImageView) convertView.findViewById(R.id.iv_rank_4);
			vHolder.iv_rank_5 = (ImageView) convertView.findViewById(R.id.iv_rank_5);

			vHolder.layout_rank = (LinearLayout) convertView.findViewById(R.id.layout_rank);
			vHolder.view_xian = convertView.findViewById(R.id.view_xian);

			// The else branch reads this tag, so every freshly inflated row must get its holder
			// here.
			convertView.setTag(vHolder);

		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		vHolder.tv_name.setText(list.get(position).getThname());
		vHolder.tv_money.setText(list.get(position).getNew_money());
		vHolder.tv_school.setText(list.get(position).getSchool());
		// The lesson count is shown with a fixed unit suffix appended.
		vHolder.tv_time.setText(list.get(position).getNum_speed() + "课时");
		vHolder.tv_class.setText(list.get(position).getNew_course());
		// Both branches set the visibility of view_xian and tv_dj, because a recycled row may
		// still carry the other type's state. tv_nl is filled in both branches. A null type is
		// treated as not "0".
		if ("0".equals(String.valueOf(list.get(position).getType()))) {

			vHolder.view_xian.setVisibility(View.VISIBLE);
			vHolder.tv_dj.setVisibility(View.VISIBLE);
			vHolder.tv_dj.setText(list.get(position).getNew_level());
			vHolder.tv_nl.setText(list.get(position).getNew_grade());

		} else {

			vHolder.view_xian.setVisibility(View.GONE);
			vHolder.tv_dj.setVisibility(View.GONE);
			vHolder.tv_nl.setText(list.get(position).getNew_grade());
		}

		// The empty-string test runs first, and "".equals(null) is false, so both an empty and a
		// null name reach the local placeholder. Any other name is appended to a fixed server
		// path.
		if ("".equals(list.get(position).getTxurl()) || list.get(position).getTxurl() == null) {

			// Both branches request a 100x100 image, cropped to the center and then rounded by
			// GlideRoundTransform with 3 as its argument, with every variant cached on disk.
			Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).centerCrop().transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);

		} else {

			Glide.with(context).load("http://203.0.113.10:83/File/coursehead/" + list.get(position).getTxurl()).override(100, 100).transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);

		}

		// A remark "N" from 0 to 5 marks the first N stars with 1 and the rest with 2. For
		// example, "3" gives 1,1,1,2,2. Any other value, null included, shows five empty stars.
		String remark = list.get(position).getRemark();

		// Values other than a single digit 1 to 5, such as "0", "7", "" or null, take this branch.
		// Each later check needs one exact digit, so exactly one block sets all five stars for any
		// remark.
		if (remark == null || !remark.matches("[1-5]")) {

			setPic(vHolder.iv_rank_1, 2);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}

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
	 * The star image comes from the error drawable: a resid of 1 gives wode_xing01, and any other
	 * value gives wode_xing02. Each call starts a separate Glide request on the given view.
	 */
	public void setPic(ImageView view, int resid) {
		if (1 == resid) {
			Glide.with(context).load("").thumbnail(0.1f).error(R.drawable.wode_xing01).into(view);
		} else {
			Glide.with(context).load("").thumbnail(0.1f).error(R.drawable.wode_xing02).into(view);
		}
	}

	/**
	 * Holds the child views found once per inflated row. layout_rank is looked up but not read in
	 * getView.
	 */
	class ViewHolder {

		private ImageView iv_head;
		private TextView tv_name;
		private TextView tv_money;
		private TextView tv_school;
		private TextView tv_dj;
		private TextView tv_nl;
		private TextView tv_class;
		private TextView tv_time;
		private ImageView iv_rank_1, iv_rank_2, iv_rank_3, iv_rank_4, iv_rank_5;
		private LinearLayout layout_rank;
		private View view_xian;
	}
}
