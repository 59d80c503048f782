/*
 * Lists pushed messages with a title, date, content, an image and an unread dot, reading every
 * field from the row at the given position. setList replaces the list and redraws, and rows reuse
 * a ViewHolder kept in the view tag.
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
import com.pellara.xdxmjz.bean.home.MessageResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MessageResp.Entitis.Rows> list;

	/**
	 * getCount calls size() on this list, so it must not be null.
	 */
	public MessageAdapter(Context context, ArrayList<MessageResp.Entitis.Rows> arrayList) {
		this.context = context;
		this.list = arrayList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<MessageResp.Entitis.Rows> arrayList) {
		this.list = arrayList;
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
		ViewHolder vHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_message, null);
			vHolder = new ViewHolder();
			vHolder.tv_system = (TextView) convertView.findViewById(R.id.tv_system);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			vHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			vHolder.iv_dian = (ImageView) convertView.findViewById(R.id.iv_dian);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_system.setText(list.get(position).getPushtitle());
		vHolder.tv_time.setText(list.get(position).getPushdate());
		vHolder.tv_content.setText(list.get(position).getPushcontent());
		// The image is loaded for every row with no empty check; a failed load shows icon_empty,
		// passed through GlideCircleTransform like a loaded image.
		Glide.with(context).load("http://203.0.113.10:83/File/coursehead/" + list.get(position).getBacimage()).override(200, 200)
				.error(R.drawable.icon_empty).transform(new GlideCircleTransform(context)).into(vHolder.iv_head);
		// "0" marks an unread message
		if ("0".equals(list.get(position).getRemarks())) {
			vHolder.iv_dian.setVisibility(View.VISIBLE);
		} else {
			// The dot must be hidden here, since a recycled view may come from an unread row.
			vHolder.iv_dian.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_system;
		private TextView tv_time;
		private TextView tv_content;
		private ImageView iv_head;
		private ImageView iv_dian;
	}

}
