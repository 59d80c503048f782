/*
 * Lists news items, each row with a title, a body text and a rounded thumbnail that Glide loads
 * from the item's image name. Rows are recycled through a ViewHolder kept in the view tag, so text
 * and image are rebound on every getView call. setList replaces the list reference and redraws the
 * ListView.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.SchoolFragmentResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

public class SchoolAdapter extends BaseAdapter {
	private ArrayList<SchoolFragmentResp.Entitis.Rows> list;
	private Context context;
	
	public SchoolAdapter(Context context, ArrayList<SchoolFragmentResp.Entitis.Rows> arrayList) {
		this.context = context;
		this.list = arrayList;		
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	public void setList(ArrayList<SchoolFragmentResp.Entitis.Rows> list){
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
    	// Inflation and the findViewById lookups happen only for a new row; a recycled row gets
    	// its holder back from the tag.
    	if (convertView == null) {
    		convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_school, null);
    		vHolder=new ViewHolder();
    		vHolder.layout_one=(LinearLayout) convertView.findViewById(R.id.layout_one);
    		vHolder.iv_head=(ImageView) convertView.findViewById(R.id.iv_head);
    		vHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
    		vHolder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
    		convertView.setTag(vHolder);
		} else {
			vHolder=(ViewHolder) convertView.getTag();
		}
    	// Two spaces are appended after the title text.
    	vHolder.tv_name.setText(list.get(position).getNews_title()+"  ");
    	vHolder.tv_content.setText(list.get(position).getNews_content());

		// A null or empty image name loads the bundled default picture. The "".equals test runs
		// first and is false for null, so the null check is still reached.
		if("".equals(list.get(position).getNews_img())||list.get(position).getNews_img()==null){
            Glide.with(context).load(R.drawable.head_jz_js).override(100,100).centerCrop().
                    transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);
        }else{
            // Otherwise the image name is appended to a fixed server path prefix. Both branches
            // resize to 100×100, apply CenterCrop, then GlideRoundTransform, and cache every
            // variant on disk.
            Glide.with(context).load("http://203.0.113.10/File/coursehead/" + list.get(position).getNews_img()).override(100,100).
                    transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);
        }
		
		return convertView;
	}
	
	/**
	 * Caches the views of one row so they are found only once.
	 */
	class ViewHolder{
	      private LinearLayout layout_one;
	      private TextView tv_name;
	      private TextView tv_content;
	      private ImageView iv_head;
	}
	
}
