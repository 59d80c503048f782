/*
 * Binds PersonalSexResp items into group_item_view rows for a popup list, showing each name and
 * styling it by the isf flag. A selected item always gets the plain pop_list_bj background
 * whatever its position or the list size, so no pointer edge is drawn, and unselected items are
 * transparent. update swaps the list and redraws; upData only redraws after items are edited in
 * place.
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
 * 功能： 个人设置中所有popwindow的适配器（中间无角）
 */

public class RersonalPopGroupTwoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater myInflater;
    private ArrayList<PersonalSexResp> consumeList;			//显示的数据列表

    private int selectedPosition = -1;				//选中的位置

    public RersonalPopGroupTwoAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super();
        this.context = context;
        myInflater = LayoutInflater.from(context);
        // A null list becomes an empty one so getCount returns 0; setDatalist has no such guard.
        if (null != consumeList) {
            this.consumeList = consumeList;
        } else {
            this.consumeList = new ArrayList<PersonalSexResp>();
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
     * 功能：设置显示的数据
     */

    public void setDatalist(ArrayList<PersonalSexResp> consumeList){
        // Swaps the reference only; the ListView is not told, so callers use update when the
        // change must show.
        this.consumeList = consumeList;
    }
    public void update(ArrayList<PersonalSexResp> consumeList){
        setDatalist(consumeList);
        notifyDataSetChanged();		//更新数据
    }

    //刷新
    public void upData() {

        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final RersonalPopGroupTwoAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
            holder = new RersonalPopGroupTwoAdapter.ViewHolder();
            convertView.setTag(holder);
            holder.groupItem = (TextView) convertView.findViewById(R.id.groupItem);
            holder.layout_bj = (LinearLayout) convertView.findViewById(R.id.layout_bj);

        } else {
            holder = (RersonalPopGroupTwoAdapter.ViewHolder) convertView.getTag();
        }
        holder.groupItem.setText(consumeList.get(i).getObjName());
        // An isf of 1 means selected. Both branches set the text colour and background, so a
        // recycled row never keeps another item's look.
        if (1==consumeList.get(i).getIsf()){//是否选中
            holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);//设置背景
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
        }else{
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.hui_02));
            holder.layout_bj.setBackgroundColor(context.getResources().getColor(R.color.transparent));/*设置透明背景*/
            // Writes 0 back into the item, so any flag other than 1 is stored as 0 once drawn.
            consumeList.get(i).setIsf(0);
        }

        return convertView;
    }
    public static class ViewHolder {
        private LinearLayout layout_bj;
        private TextView groupItem;
    }

}
