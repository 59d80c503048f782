/*
 * Binds order rows for one of four item types fixed at construction; each type shows its own view
 * group, hides the rest, and fills in text and a head image loaded with Glide. getView first fills
 * the shared vHolder field, then getVB sets visibility through setTV and setLayout, and only then
 * does the type-specific block write the data. getVB therefore depends on getView having set
 * vHolder for the current row. While scrollState is true, rows are returned without any data
 * bound.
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
import com.pellara.xdxmjz.bean.home.DingDanOneResp;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class DingDanOneAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DingDanOneResp.Entitis.Rows> list;
	/**
	 * When true, getView skips all binding and returns the row as inflated or recycled, so it may
	 * still show an earlier row's data.
	 */
	private boolean scrollState=false;
	/**
	 * Holds the holder of the row last passed through getView; getVB reads it, so it only refers
	 * to the right row during that call.
	 */
	private ViewHolder vHolder;
	/**
	 * Fixed for the adapter's life; only the values 1 to 4 bind type-specific views, and any other
	 * value leaves just order, subject and grade filled.
	 */
	private int itemType;
	public void setScrollState(boolean scrollState) {
		this.scrollState = scrollState;
	}

	public DingDanOneAdapter(Context context, ArrayList<DingDanOneResp.Entitis.Rows> arrayList,int itemType) {
		this.context = context;
		this.list = arrayList;
		this.itemType=itemType;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Replaces the list reference and redraws at once.
	 */
	public void setList(ArrayList<DingDanOneResp.Entitis.Rows> arrayList){
		this.list=arrayList;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_dingdan_one, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			vHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
			vHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
			vHolder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
			vHolder.tv_one_number = (TextView) convertView.findViewById(R.id.tv_one_number);
			vHolder.layout_two = (LinearLayout) convertView.findViewById(R.id.layout_two);
			vHolder.tv_two_teacher = (TextView) convertView.findViewById(R.id.tv_two_teacher);
			vHolder.tv_two_schedule = (TextView) convertView.findViewById(R.id.tv_two_schedule);
			vHolder.tv_two_schedule_two = (TextView) convertView.findViewById(R.id.tv_two_schedule_two);
			vHolder.tv_two_state = (TextView) convertView.findViewById(R.id.tv_two_state);
			vHolder.layout_three = (LinearLayout) convertView.findViewById(R.id.layout_three);
			vHolder.tv_three_teacher = (TextView) convertView.findViewById(R.id.tv_three_teacher);
			vHolder.tv_three_state = (TextView) convertView.findViewById(R.id.tv_three_state);
			vHolder.layout_four = (LinearLayout) convertView.findViewById(R.id.layout_four);
			vHolder.tv_four_teacher = (TextView) convertView.findViewById(R.id.tv_four_teacher);
			vHolder.tv_four_state = (TextView) convertView.findViewById(R.id.tv_four_state);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		if (!scrollState) {
			// The order number gets a leading D, so an od_id of 15 shows as D15; the subject gets
			// a leading slash.
			vHolder.tv_order.setText("D"+list.get(position).getOd_id());
			vHolder.tv_subject.setText("/"+list.get(position).getOd_course());
			vHolder.tv_class.setText(list.get(position).getOd_grade()+"");
			EBLog.i("==", "a=="+itemType);
			// Visibility is set on every bind, new or recycled, from the adapter-wide type rather
			// than from the row.
			getVB(this.itemType);
			if(1==itemType){
				vHolder.tv_one_number.setText("接单人数 ( "+list.get(position).getOd_people() + " 人 )");
				// "".equals(null) is false, so a null head passes the first test, fails the null
				// test and falls back to the local drawable at 100x100. A non-empty name loads
				// from the remote coursehead folder at 200x200, with the same drawable as the
				// error image.
				if (!"".equals(list.get(position).getOd_head())&&list.get(position).getOd_head()!=null) {
					Glide.with(context).load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getOd_head()).override(200, 200).error(R.drawable.head_jz_js_dd).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				} else {
					Glide.with(context).load(R.drawable.head_jz_js_dd).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				}
			}
			if (2==itemType) {
				vHolder.tv_two_teacher.setText(list.get(position).getOd_thname()+"");
				vHolder.tv_two_schedule.setText("  "+list.get(position).getOd_speed());
				vHolder.tv_two_schedule_two.setText("/"+list.get(position).getOd_have());
				vHolder.tv_two_state.setText("续单");
				// Types 2 and 3 use head_jz_js instead of head_jz_js_dd, for both the fallback and
				// the error image.
				if (!"".equals(list.get(position).getOd_head())&&list.get(position).getOd_head()!=null) {
					Glide.with(context).load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getOd_head()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				} else {
					Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				}
			}
			if (3==itemType) {
				vHolder.tv_order.setText("D"+list.get(position).getOd_id());
				vHolder.tv_three_teacher.setText(list.get(position).getOd_thname()+"");
				vHolder.tv_three_state.setText("续单");
				if (!"".equals(list.get(position).getOd_head())&&list.get(position).getOd_head()!=null) {
					Glide.with(context).load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getOd_head()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				} else {
					Glide.with(context).load(R.drawable.head_jz_js).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				}
			}
			if (4==itemType) {
				// Type 4 shows the same getOd_people count that type 1 shows, under a different
				// label.
				vHolder.tv_four_teacher.setText("报名老师:  "+list.get(position).getOd_people()+"人");
				vHolder.tv_four_state.setText("无效");
				// Both branches load the local wuxiao_pic; the head name only decides whether it
				// is sized 200x200 or 100x100.
				if (!"".equals(list.get(position).getOd_head())&&list.get(position).getOd_head()!=null) {
					Glide.with(context).load(R.drawable.wuxiao_pic).override(200, 200).error(R.drawable.wuxiao_pic).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				} else {
					Glide.with(context).load(R.drawable.wuxiao_pic).override(100, 100).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
				}
			}
		}
		return convertView;
	}
	
	// Shows the views that belong to the given item type and hides the others
	public void getVB(int i) {
			// The value 1 passed to setTV and setLayout means visible, and 2 means gone. Each type
			// shows only its own group: type 3, for example, shows layout_three and hides
			// tv_one_number, tv_two_teacher, layout_two and layout_four. A type outside 1 to 4
			// changes nothing.
			if (1==i) {
				setTV(vHolder.tv_one_number,1);
				setTV(vHolder.tv_two_teacher,2);
				setLayout(vHolder.layout_two,2);
				setLayout(vHolder.layout_three,2);
				setLayout(vHolder.layout_four,2);
			}
			if (2==i) {
				setTV(vHolder.tv_one_number,2);
				setTV(vHolder.tv_two_teacher,1);
				setLayout(vHolder.layout_two,1);
				setLayout(vHolder.layout_three,2);
				setLayout(vHolder.layout_four,2);
			}
			if (3==i) {
				setTV(vHolder.tv_one_number,2);
				setTV(vHolder.tv_two_teacher,2);
				setLayout(vHolder.layout_two,2);
				setLayout(vHolder.layout_three,1);
				setLayout(vHolder.layout_four,2);
			}
			if (4==i) {
				setTV(vHolder.tv_one_number,2);
				setTV(vHolder.tv_two_teacher,2);
				setLayout(vHolder.layout_two,2);
				setLayout(vHolder.layout_three,2);
				setLayout(vHolder.layout_four,1);
			}
		
	}
	/**
	 * Any value other than 1 hides the view with GONE, so it takes no layout space.
	 */
	public void setTV(TextView tv,int i){
		if (1==i) {
			tv.setVisibility(View.VISIBLE);
		}else{
			tv.setVisibility(View.GONE);
		}
	}
	/**
	 * Same rule as setTV, applied to a LinearLayout: 1 shows it, and anything else removes it from
	 * the layout.
	 */
	public void setLayout(LinearLayout layout,int i){
		if (1==i) {
			layout.setVisibility(View.VISIBLE);
		}else{
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Views are looked up once per inflated row and kept in its tag; each numbered group holds the
	 * views shown only for that item type.
	 */
	class ViewHolder{
		private ImageView iv_head;
		private TextView tv_order;
		private TextView tv_subject;
		private TextView tv_class;
		private TextView tv_one_number;
		
		private LinearLayout layout_two;
		private TextView tv_two_teacher;
		private TextView tv_two_schedule;
		private TextView tv_two_schedule_two;
		private TextView tv_two_state;
		
		private LinearLayout layout_three;
		private TextView tv_three_teacher;
		private TextView tv_three_state;
		
		private LinearLayout layout_four;
		private TextView tv_four_teacher;
		private TextView tv_four_state;
	}
}
