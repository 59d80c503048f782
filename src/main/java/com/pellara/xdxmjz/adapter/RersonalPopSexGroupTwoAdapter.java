/*
 * Backs a list of PersonalSexResp items with one row layout per item, showing each item's name and
 * styling the row by its isf flag. The constructor and setDatalist set the list that getCount,
 * getItem and getView read. update swaps the list and redraws, while upData only redraws the
 * current list. getView also writes to the items: any row whose isf is not 1 has its isf reset to
 * 0 as it is drawn.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 个人品po第二级列表适配器
 */
public class RersonalPopSexGroupTwoAdapter extends BaseAdapter {
	private ArrayList<PersonalSexResp> consumeList;
	private Context context;
	private LayoutInflater myInflater;
	private int selectedPosition = -1;

	public RersonalPopSexGroupTwoAdapter(Context context,
			ArrayList<PersonalSexResp> consumeList) {
		super();
		this.context = context;
		this.myInflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (consumeList != null)
			this.consumeList = consumeList;
		else
			this.consumeList = new ArrayList<PersonalSexResp>();
	}

	@Override
	public int getCount() {
		return consumeList.size();
	}

	@Override
	public Object getItem(int position) {
		return consumeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Stores the list as given without redrawing; callers pair it with notifyDataSetChanged, as
	 * update does.
	 */
	public void setDatalist(ArrayList<PersonalSexResp> cList) {
		this.consumeList = cList;
	}

	public void update(ArrayList<PersonalSexResp> data_td) {
		setDatalist(data_td);
		this.notifyDataSetChanged();
	}

	/**
	 * Redraws after items in the current list were changed in place, such as their isf values.
	 */
	public void upData() {
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is attached as the view's tag, so a recycled row reuses its looked-up views
		// instead of searching the view tree again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView.findViewById(R.id.groupItem);
			holder.layout_bj = (LinearLayout) convertView.findViewById(R.id.layout_bj);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.groupItem.setText(consumeList.get(position).getObjName());
		
		// With isf 1 the background depends on place. A one-item list takes the last-item branch
		// and gets pop_list_bj. In a four-item list, position 0 gets pop_list_bj_shang and
		// positions 1, 2 and 3 all get pop_list_bj.
		if(1 == consumeList.get(position).getIsf()){
			
			/*
			 * 仅当共有3项时，最后一项使用底部背景
			 * */
			if(consumeList.size() == position+1){
				//最后一个条目
				if(3 == consumeList.size())
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_xia);
				else
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
			}else if(position == 0){
				//第一个条目
				holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_shang);
			}else{
				//中间条目
				holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
			}
			
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
			
		}else{
			// Color and background are set in both branches, so a recycled view never keeps the
			// styling of the row it showed before.
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.hui_02));
			holder.layout_bj.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			consumeList.get(position).setIsf(0);
		}
		
		return convertView;
	}

	public static class ViewHolder {
		private TextView groupItem;
		private LinearLayout layout_bj;
	}
}
