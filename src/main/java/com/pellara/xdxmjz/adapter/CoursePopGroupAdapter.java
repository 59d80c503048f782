/*
 * Feeds a popup list of course rows, showing each row's getSub_jects text and styling a row as
 * chosen when the entry at the same position in NewlyCourseActivity.consumeList has getIsf() equal
 * to 1. The text comes from this adapter's own list, but the chosen flag comes from the activity's
 * static list, so both lists must line up index by index.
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
import com.pellara.xdxmjz.bean.home.NewlyCourseTwosResp;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.personcenter.NewlyCourseActivity;

import java.util.ArrayList;

public class CoursePopGroupAdapter extends BaseAdapter {
	private LayoutInflater myInflater;
	private ArrayList<NewlyCourseTwosResp.Entitis.Rows> consumeList;
	private int selectedPosition = -1;
	private Context context;

	/**
	 * A null list becomes an empty one so getCount returns 0; any other list is kept by reference,
	 * not copied.
	 */
	public CoursePopGroupAdapter(Context context,ArrayList<NewlyCourseTwosResp.Entitis.Rows> consumeList) {
		this.context = context;
		myInflater = LayoutInflater.from(context);
		if (consumeList != null) {
			this.consumeList = consumeList;
		} else {
			this.consumeList = new ArrayList<NewlyCourseTwosResp.Entitis.Rows>();
		}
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
	 * Stores the reference without a null check and without a redraw; update does both steps.
	 */
	public void setDatalist(ArrayList<NewlyCourseTwosResp.Entitis.Rows> consumeList) {
		this.consumeList = consumeList;
	}

	public void update(ArrayList<NewlyCourseTwosResp.Entitis.Rows> list) {
		setDatalist(list);
		notifyDataSetChanged();
	}

	/**
	 * Redraws from the list already held, so changes made in place to that list show up.
	 */
	public void upData() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView.findViewById(R.id.groupItem);
			holder.layout_bj = (LinearLayout) convertView.findViewById(R.id.layout_bj);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.groupItem.setText(consumeList.get(position).getSub_jects());
		EBLog.i("position222==", position+"");
		EBLog.i("getIsf()==", consumeList.get(position).getIsf()+"");
		// The last-row test wins over the first-row test. With 4 rows, a chosen row 3 gets
		// pop_list_bj_xia and a chosen row 0 gets pop_list_bj_shang; with a single row, row 0 is
		// also the last and size is not 4, so it gets pop_list_bj.
		if (NewlyCourseActivity.consumeList.get(position).getIsf()==1) {
			if (consumeList.size()==position+1) {
				if (4==consumeList.size()) {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_xia);
				}else {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
				}
			}else {
				if (position==0) {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_shang);
				}else {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
				}
			}
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
		}else {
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
