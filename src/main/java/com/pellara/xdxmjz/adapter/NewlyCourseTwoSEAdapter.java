/*
 * Shows a list of label entries, one TextView per row holding each entry's getObjName value. The
 * constructor keeps the caller's list, or an empty list when given null. setDatalist swaps the
 * list without redrawing. update swaps it and redraws. upData only redraws, for use after the held
 * list was changed in place.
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

public class NewlyCourseTwoSEAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    // 标签类型ArrayList
    private ArrayList<PersonalSexResp> consumeList;

    public NewlyCourseTwoSEAdapter(Context context,ArrayList<PersonalSexResp> list) {
        this.context = context;
        myInflater = LayoutInflater.from(context);
        // An empty list in place of null lets getCount return 0 instead of throwing; setDatalist
        // has no such guard.
        if (list != null) {
            consumeList = list;
        } else {
            consumeList = new ArrayList<PersonalSexResp>();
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
     * 设置数据源
     */
    public void setDatalist(ArrayList<PersonalSexResp> list) {
        // This sets no notify, so the ListView shows the old rows until a redraw happens; update
        // refreshes at once.
        consumeList = list;
    }

    /**
     * 更新数据
     */
    public void update(ArrayList<PersonalSexResp> list) {
        setDatalist(list);
        notifyDataSetChanged();
    }
    /**
     * 直接更新
     */
    public void upData(){
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_label, null);
            vHolder = new ViewHolder();
            vHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because rows are recycled and may still show an earlier
        // entry.
        vHolder.tv_subject.setText(consumeList.get(position).getObjName());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_subject;
    }
}
