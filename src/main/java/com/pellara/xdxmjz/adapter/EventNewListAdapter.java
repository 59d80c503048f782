/*
 * Binds a list of event rows to a ListView, with four text fields per row taken from each row's
 * getters. The caller's list is held by reference. setList swaps in a new list and asks the
 * ListView to redraw. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.EventNewListResp;

import java.util.ArrayList;

public class EventNewListAdapter extends BaseAdapter {
	private ArrayList<EventNewListResp.Entitis.Rows> list;	
	private Context context;
	
	public EventNewListAdapter(Context context, ArrayList<EventNewListResp.Entitis.Rows> arrayList) {
		this.context = context;
		this.list = arrayList;		
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Stores the new list by reference and calls notifyDataSetChanged, so the ListView asks
	 * getCount again and rebinds the rows on screen.
	 */
	public void setList(ArrayList<EventNewListResp.Entitis.Rows> list){
		this.list=list;
		this.notifyDataSetChanged();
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
    	// A null convertView means no recycled row is free, so the layout is inflated and its four
    	// TextViews are found once and cached in the tag; later reuse of that row skips
    	// findViewById.
    	if (convertView == null) {
    		convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_new_event, null);
    		vHolder=new ViewHolder();
    		vHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
    		vHolder.tv_audition=(TextView) convertView.findViewById(R.id.tv_audition);
    		vHolder.tv_week=(TextView) convertView.findViewById(R.id.tv_week);
    		vHolder.tv_bonus=(TextView) convertView.findViewById(R.id.tv_bonus);
    		convertView.setTag(vHolder);
		} else {
			vHolder=(ViewHolder) convertView.getTag();
		}
    	// All four texts are set on every call, because a recycled row still shows the values of
    	// the item it held before.
    	vHolder.tv_name.setText(list.get(position).getInfo_sdname());
		vHolder.tv_audition.setText(list.get(position).getAuditions());
		vHolder.tv_week.setText(list.get(position).getFormal());
		vHolder.tv_bonus.setText(list.get(position).getReward());
		
		
		return convertView;
	}
	
	class ViewHolder{
		private TextView tv_name,tv_audition,tv_week,tv_bonus;
	}	
}
