/*
 * Shows a chat-like list of ServiceResp messages. Each row holds two alternative layouts, and the
 * item's tag decides which one is visible. getView fills both message texts, loads the second head
 * image, picks the layout, and decides whether to show a timestamp by comparing the item's time
 * with the previous item's time. Because the gap is measured against whatever item sits at
 * position-1, the timestamps follow list order.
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
import com.pellara.xdxmjz.bean.home.ServiceResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.other.TimeFormat;

import java.util.ArrayList;

/**
 * 客服
 */
public class ServiceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ServiceResp> list;
	
	/**
	 * The list is kept by reference, and getCount reads it directly, so it must not be null.
	 */
	public ServiceAdapter(Context context, ArrayList<ServiceResp> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<ServiceResp> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_service, null);
			vHolder = new ViewHolder();
			
			vHolder.layout_one = (LinearLayout)convertView.findViewById(R.id.layout_one);
			vHolder.layout_two = (LinearLayout)convertView.findViewById(R.id.layout_two);
			
			vHolder.iv_head_one = (ImageView)convertView.findViewById(R.id.iv_head_one);		//头像
			vHolder.iv_head_two = (ImageView)convertView.findViewById(R.id.iv_head_two);		//头像
			
			vHolder.tv_content_one = (TextView)convertView.findViewById(R.id.tv_content_one);	//消息
			vHolder.tv_content_two = (TextView)convertView.findViewById(R.id.tv_content_two);	//消息
			
			vHolder.msgTime = (TextView)convertView.findViewById(R.id.send_time_txt);			//时间
			
			convertView.setTag(vHolder);
		}else{
			vHolder = (ViewHolder)convertView.getTag();
		}
		
		// Both texts are set on every row, even though only one of the two layouts is shown.
		vHolder.tv_content_one.setText(list.get(position).getContent_one());
		vHolder.tv_content_two.setText(list.get(position).getContent_two());

			// Only head_two is loaded, at 200 by 200 and circle-cropped by GlideCircleTransform,
			// with head_jz_man shown if the load fails. A null or empty head_two skips the load.
			if(!"".equals(list.get(position).getHead_two()) && list.get(position).getHead_two() != null)
				Glide.with(context)																				//上下文
					.load(list.get(position).getHead_two())															//资源路径
					.override(200, 200) 																			//尺寸
					.error(R.drawable.head_jz_man)	
		        	.transform(new GlideCircleTransform(context))														//转换方式
		        	.into(vHolder.iv_head_two);																		//显示在那个控件上
		
		// Tag "1" shows layout_one; any other tag, null included, shows layout_two.
		if("1".equals(list.get(position).getTag())){
			vHolder.layout_one.setVisibility(View.VISIBLE);
			vHolder.layout_two.setVisibility(View.GONE);
		}else{
			vHolder.layout_one.setVisibility(View.GONE);
			vHolder.layout_two.setVisibility(View.VISIBLE);
		}
		
		TimeFormat base = null;
		long nowDate=list.get(position).getTime();
		
		// Times are compared as millisecond longs against 60*10*1000 = 600000, which is ten
		// minutes. For example, a previous time of 1000000 and a current time of 1700000 differ by
		// 700000, so the time is shown, while a gap of exactly 600000 hides it. The first row has
		// no predecessor and takes the else branch, which shows its time.
		if(position != 0){
			long lastDate=list.get(position-1).getTime();   //上条信息日期
			if(nowDate-lastDate > 60*10*1000){
				//超过10分钟，显示时间
				base = new TimeFormat(context,nowDate);
				vHolder.msgTime.setText(base.getDetailTime());
				vHolder.msgTime.setVisibility(View.VISIBLE);
			}else{
				//没超过10分钟  不显示时间
				vHolder.msgTime.setVisibility(View.GONE);
			}
		}else{
			//第一条  显示时间
			base = new TimeFormat(context,nowDate);
			vHolder.msgTime.setText(base.getDetailTime());
			vHolder.msgTime.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		private TextView tv_content_one,tv_content_two,msgTime;
		private ImageView iv_head_one,iv_head_two;		//头像
		private LinearLayout layout_one,layout_two;
	}
}
