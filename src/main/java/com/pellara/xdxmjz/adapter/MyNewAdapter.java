/*
 * Fills one ListView row per student entry with three texts, a status icon picked from the entry's
 * remark value, and a rounded avatar that Glide loads. Rows are recycled through a ViewHolder kept
 * in the view tag, so every call rebinds all five views. setList swaps the list reference and
 * refreshes the ListView.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.StudentOneResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

public class MyNewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<StudentOneResp.Entitis.Rows> list;

    public MyNewAdapter(Context context,ArrayList<StudentOneResp.Entitis.Rows> list) {
        mContext =context;
        this.list= list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    public void setList(ArrayList<StudentOneResp.Entitis.Rows> list){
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
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent and false applies the parent's layout params to the row
            // without attaching it; the ListView attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_xx_hlist_item, parent, false);
            viewHolder.iv_ifs = (ImageView) convertView.findViewById(R.id.iv_ifs);
            viewHolder.iv_head=(ImageView)convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_name.setText(list.get(position).getThname());
        viewHolder.tv_subject.setText(list.get(position).getOd_course());
        viewHolder.tv_time.setText(list.get(position).getOd_time());
        // Appending "" turns the remark into a String, and a null remark becomes "null", so none
        // of these comparisons can throw. A remark of "1" or "2" picks its own drawable, and any
        // other value falls to the third one. Each icon is resized to 100×100 pixels.
        if("1".equals(list.get(position).getOd_remark()+"")){
            Glide.with(mContext).load(R.drawable.xx_w_one).override(100,100).into(viewHolder.iv_ifs);
        }else if("2".equals(list.get(position).getOd_remark()+"")){
            Glide.with(mContext).load(R.drawable.xx_w_three).override(100,100).into(viewHolder.iv_ifs);
        }else{
            Glide.with(mContext).load(R.drawable.xx_w_two).override(100,100).into(viewHolder.iv_ifs);
        }
        // A null or empty avatar name loads the bundled default image. The equality test runs
        // first, and "".equals(null) is false, so a null value still reaches the null check.
        if("".equals(list.get(position).getTxurl())||list.get(position).getTxurl()==null){
            Glide.with(mContext).load(R.drawable.head_jz_js).override(100,100).centerCrop().
                    transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.iv_head);
        }else{
            // Otherwise the avatar file name is appended to a fixed server path prefix to make the
            // image URL. In both branches Glide applies CenterCrop, then the project's
            // GlideRoundTransform, and caches on disk with DiskCacheStrategy.ALL.
            Glide.with(mContext).load("http://203.0.113.10/File/coursehead/" + list.get(position).getTxurl()).override(100,100).
                    transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.iv_head);
        }
        return convertView;
    }

    /**
     * Caches the row's views, found once when the row is inflated.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_subject;
        TextView tv_time;
        ImageView iv_ifs,iv_head;
    }
}
