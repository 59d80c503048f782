/*
 * Lists dated summaries, each showing start and summary dates, content, teacher name, subject and
 * a teacher head image loaded with Glide. Rows reuse a ViewHolder kept in the view tag, and
 * setList swaps in a new list and redraws.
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
import com.pellara.xdxmjz.bean.home.GrowResp;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class GrowAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GrowResp.Entitis.Rows> list;
	
	/**
	 * getCount calls size() on this list, so it must not be null.
	 */
	public GrowAdapter(Context context, ArrayList<GrowResp.Entitis.Rows> arrayList) {
		this.context=context;
		this.list=arrayList;
	}
	
	

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Replaces the list reference and redraws, so a refreshed list needs only this one call.
	 */
	public void setList(ArrayList<GrowResp.Entitis.Rows> arrayList){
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
		ViewHolder vHolder=null;
		if(convertView ==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.item_listview_grow, null);
			vHolder =new ViewHolder();
			vHolder.layout_one=(LinearLayout) convertView.findViewById(R.id.layout_one) ;
			vHolder.iv_head=(ImageView) convertView.findViewById(R.id.iv_head);
			vHolder.tv_time_one=(TextView) convertView.findViewById(R.id.tv_time_one);
			vHolder.tv_time_two=(TextView) convertView.findViewById(R.id.tv_time_two);
			vHolder.tv_text=(TextView) convertView.findViewById(R.id.tv_text);
			vHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			vHolder.tv_subject=(TextView) convertView.findViewById(R.id.tv_subject);
			vHolder.view_xian=convertView.findViewById(R.id.view_xian);
			convertView.setTag(vHolder);
		}else {
			vHolder=(ViewHolder) convertView.getTag();
		}
		vHolder.tv_time_one.setText(list.get(position).getStart_date());
		vHolder.tv_time_two.setText(list.get(position).getSummary_date());
		vHolder.tv_text.setText(list.get(position).getSummary_content());
		vHolder.tv_name.setText(list.get(position).getTeacher_name());
		vHolder.tv_subject.setText(list.get(position).getSummary_subject());
		EBLog.i("==", "list.size()=="+list.size());
		EBLog.i("==", "position=="+position);
		// Row 0 hides view_xian with INVISIBLE, which keeps its space, and every other row shows
		// it. Both branches set the value because a view recycled from row 0 may later serve
		// another row.
		if (list.size()>0) {
			if (position==0) {
				vHolder.view_xian.setVisibility(View.INVISIBLE);
			}else {
				vHolder.view_xian.setVisibility(View.VISIBLE);
			}
		}
		// A non-empty teacher_head loads from the remote coursehead folder. A null or empty one
		// loads head_jz_js, which is also the error image; both are sized 200x200.
		if (!"".equals(list.get(position).getTeacher_head())&&list.get(position).getTeacher_head()!=null) {
			Glide.with(context).load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getTeacher_head()).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
		} else {
			Glide.with(context).load(R.drawable.head_jz_js).override(200, 200).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
		}
		return convertView;
	}
	
	class ViewHolder{
		private LinearLayout layout_one;
		private ImageView iv_head;
		private TextView tv_time_one;
		private TextView tv_time_two;
		private TextView tv_text;
		private TextView tv_name;
		private TextView tv_subject;
		private View view_xian;
	}

}
