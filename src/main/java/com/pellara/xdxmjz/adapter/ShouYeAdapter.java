/*
 * Binds a list of Rows to item_listview_shouyetwo rows in a list widget, and reuses inflated rows
 * through a ViewHolder kept in each row's tag. getView fills the text views from the item's
 * getters and shows or hides tv_dj, view_xian and tv_honor. It then loads the head image with
 * Glide and sets five rank views through setPic. The list and the scrollState flag are shared by
 * all calls. setList swaps the list and asks the widget to redraw, and setScrollState switches all
 * per-item binding in getView off or on.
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
import com.pellara.xdxmjz.bean.home.ShouYeTeacherResp.Entitis.Rows;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

public class ShouYeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and read by getCount, getItem and getView, so it must not be null. After
	 * construction only setList replaces it.
	 */
	private ArrayList<Rows> list;
	/**
	 * While true, getView binds nothing. A reused row keeps the texts, visibility and images of
	 * whatever item it showed last, and a newly inflated row shows the layout defaults.
	 */
	private boolean scrollState = false;

	public ShouYeAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * This does not call notifyDataSetChanged, so clearing the flag only affects rows the widget
	 * requests afterwards. Rows drawn while it was true stay stale until they are bound again.
	 */
	public void setScrollState(boolean scrollState) {
		this.scrollState = scrollState;
	}


	@Override
	public int getCount() {
		return list.size();
	}
	/**
	 * Replaces the backing list and calls notifyDataSetChanged, so the widget queries getCount
	 * again and rebinds its visible rows.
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
	 * With a null convertView the row is inflated without a parent and each child is looked up
	 * once into a new holder. A reused view gets its holder back from getTag, so any convertView
	 * passed in must have been built here.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_shouyetwo, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			vHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			vHolder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			vHolder.tv_dj = (TextView) convertView
					.findViewById(R.id.tv_dj);
			vHolder.tv_nl = (TextView) convertView
					.findViewById(R.id.tv_nl);
			vHolder.tv_class = (TextView) convertView
					.findViewById(R.id.tv_class);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

			vHolder.tv_school = (TextView) convertView
					.findViewById(R.id.tv_school);
			vHolder.tv_honor = (TextView) convertView
					.findViewById(R.id.tv_honor);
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
			vHolder.view_xian=convertView.findViewById(R.id.view_xian);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// All per-item binding sits inside this test, so nothing below runs while scrollState is
		// true.
		if (!scrollState) {
			vHolder.tv_name.setText(list.get(position).getThname());
			vHolder.tv_money.setText(list.get(position).getNew_money());
			vHolder.tv_school.setText(list.get(position).getSchool());
			// The hours suffix is appended by string concatenation, so a null num_speed shows as
			// "null课时".
			vHolder.tv_time.setText(list.get(position).getNum_speed()+"课时");
			vHolder.tv_class.setText(list.get(position).getNew_course());

			// Both branches set visibility because rows are recycled, and a tv_dj shown for one
			// item would otherwise stay visible for the next. A null type is treated as not "0".
			try {
				if("0".equals(String.valueOf(list.get(position).getType()))){
					vHolder.view_xian.setVisibility(View.VISIBLE);
					vHolder.tv_dj.setVisibility(View.VISIBLE);
					// tv_dj text is only written in this branch. When hidden, it keeps its old
					// text, which is not visible.
					vHolder.tv_dj.setText(list.get(position).getNew_level());
					vHolder.tv_nl.setText(list.get(position).getNew_grade());
				}else{
					vHolder.view_xian.setVisibility(View.GONE);
					vHolder.tv_dj.setVisibility(View.GONE);
					vHolder.tv_nl.setText(list.get(position).getNew_grade());
				}
			} catch (Exception e) {
				// An exception here is only printed, and binding goes on with the honor tag, head
				// image and stars.
				e.printStackTrace();
			}
			// Same pattern for the honor tag: only "1" shows it, and a null honor hides it.
			try {
				if ("1".equals(String.valueOf(list.get(position).getHonor()))) {
					vHolder.tv_honor.setVisibility(View.VISIBLE);
				} else {
					vHolder.tv_honor.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// "".equals(null) is false, so a null txurl still reaches the null test and takes the
			// placeholder branch. Both branches load at 100x100, apply CenterCrop then
			// GlideRoundTransform with 3, and cache with DiskCacheStrategy.ALL. Loading into
			// iv_head also replaces any request a recycled row still has on that view.
			if (!"".equals(list.get(position).getTxurl())
					&& list.get(position).getTxurl() != null) {
				Glide.with(context)
						.load("http://203.0.113.1:83/File/coursehead/"
								+ list.get(position).getTxurl())
						.override(100, 100)
						.transform(new CenterCrop(context),
								new GlideRoundTransform(context,3))
						.diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
						.into(vHolder.iv_head);
			} else {
				Glide.with(context)
						.load(R.drawable.head_jz_js)
						.override(100, 100).centerCrop()
						.transform(new CenterCrop(context),
								new GlideRoundTransform(context,3))
						.diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
						.into(vHolder.iv_head);
			}
			// A remark of "0" to "5" sets that many iv_rank views, left to right, to state 1 and
			// the rest to state 2. For example, "3" gives 1,1,1,2,2. Any other value, null
			// included, shows five empty stars, as "0" does.
			String remark = list.get(position).getRemark();
			if (remark == null || !remark.matches("[1-5]")) {
				setPic(vHolder.iv_rank_1, 2);
				setPic(vHolder.iv_rank_2, 2);
				setPic(vHolder.iv_rank_3, 2);
				setPic(vHolder.iv_rank_4, 2);
				setPic(vHolder.iv_rank_5, 2);
			}

			// At most one of the following checks matches a given remark. Together with the test
			// above, exactly one group of five setPic calls runs for each row, which resets every
			// star a recycled row carried.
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
		}
		return convertView;
	}

	/**
	 * State 1 selects wode_xing01 and any other value selects wode_xing02. The drawable is given
	 * as the request's error image, with a 0.1 thumbnail multiplier, and the request goes into the
	 * given view.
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
	 * Holds the child views found once per inflated row. getView stores it with setTag and reads
	 * it back with getTag when a row is reused.
	 */
	class ViewHolder {
		private ImageView iv_head;
		private TextView tv_name;
		private TextView tv_money;
		private TextView tv_dj;
		private TextView tv_nl;
		private TextView tv_class;
		private TextView tv_time;
		private TextView tv_school;
		private TextView tv_honor;
		private ImageView iv_rank_1;
		private ImageView iv_rank_2;
		private ImageView iv_rank_3;
		private ImageView iv_rank_4;
		private ImageView iv_rank_5;
		private LinearLayout layout_rank;
		private View view_xian;
	}
}
