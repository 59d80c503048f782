/*
 * Backs a grade-picker list with PersonalSexResp items, drawing each item's name in
 * pop_nian_ji_item_view and styling it by the item's isf flag. Callers either change isf on items
 * and call upData, or hand over a whole new list through update, to have the rows restyled.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 功能： 年级选择的popwindow适配器
 */

public class PopNianJiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater myInflater;
    private ArrayList<PersonalSexResp> consumeList;			//显示的数据列表

    private int selectedPosition = -1;				//选中的位置

    public PopNianJiAdapter(Context context, ArrayList<PersonalSexResp> consumeList) {
        super();
        this.context = context;
        myInflater = LayoutInflater.from(context);
        // A null list becomes an empty one so getCount returns 0 instead of failing; setDatalist
        // has no such guard.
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
        // Only swaps the reference; without a later notifyDataSetChanged, as update adds, the
        // ListView keeps showing the old rows.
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
        final PopNianJiAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_nian_ji_item_view, null);
            holder = new PopNianJiAdapter.ViewHolder();
            convertView.setTag(holder);
            holder.tv_nianji = (TextView) convertView.findViewById(R.id.tv_nianji);

        } else {
            holder = (PopNianJiAdapter.ViewHolder) convertView.getTag();
        }
        holder.tv_nianji.setText(consumeList.get(i).getObjName());
        // Only an isf of 1 counts as selected and gets white text on the xiaoxi_kuan background.
        // Both branches set colour and background, so a recycled row loses the previous item's
        // style.
        if (1==consumeList.get(i).getIsf()){//是否选中
            holder.tv_nianji.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_nianji.setBackgroundResource(R.drawable.xiaoxi_kuan);
        }else{
            holder.tv_nianji.setTextColor(context.getResources().getColor(R.color.hui_02));
            holder.tv_nianji.setBackgroundResource(R.drawable.sxjs_xz_nj);
            // Writes 0 back into the item itself, so any other isf value, for example 2, is stored
            // as 0 once the row has been drawn.
            consumeList.get(i).setIsf(0);
        }

        return convertView;
    }
    public static class ViewHolder {
        private TextView tv_nianji;

    }
}
