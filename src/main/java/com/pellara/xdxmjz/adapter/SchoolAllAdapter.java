/*
 * Lists news items in one of two row styles that live in the same inflated layout. A state of "0"
 * shows the first block, and any other state shows the second. The title, body text and thumbnail
 * go into whichever block is visible. Rows are recycled through a ViewHolder, so the style is
 * worked out again on each call. setList replaces the list reference and redraws.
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
import com.pellara.xdxmjz.bean.home.SchoolTextAllResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

public class SchoolAllAdapter extends BaseAdapter {
	private ArrayList<SchoolTextAllResp.Entitis.Rows> list;
	private Context context;
	
	public SchoolAllAdapter(Context context, ArrayList<SchoolTextAllResp.Entitis.Rows> arrayList) {
		this.context = context;
		this.list = arrayList;		
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	public void setList(ArrayList<SchoolTextAllResp.Entitis.Rows> list){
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
    	// Views for both blocks are found once at inflation, so a recycled row can switch style
    	// without being inflated again.
    	if (convertView == null) {
    		convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_school_all, null);
    		vHolder=new ViewHolder();
    		vHolder.layout_one=(LinearLayout) convertView.findViewById(R.id.layout_one);
    		vHolder.iv_head=(ImageView) convertView.findViewById(R.id.iv_head);
    		vHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
    		vHolder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
    		vHolder.layout_two=(LinearLayout) convertView.findViewById(R.id.layout_two);
    		vHolder.iv_head_two=(ImageView) convertView.findViewById(R.id.iv_head_two);
    		vHolder.tv_name_two=(TextView) convertView.findViewById(R.id.tv_name_two);
    		vHolder.tv_content_two=(TextView) convertView.findViewById(R.id.tv_content_two);
    		convertView.setTag(vHolder);
		} else {
			vHolder=(ViewHolder) convertView.getTag();
		}

		// "0".equals(type) works when type is null, so a null state picks the second style.
		String type=list.get(position).getNews_state();
		// Both visibilities are set every time because a recycled row may come from the other
		// style. GONE removes the hidden block from layout instead of leaving a blank gap.
		if("0".equals(type)){
			vHolder.layout_one.setVisibility(View.VISIBLE);
			vHolder.layout_two.setVisibility(View.GONE);
			vHolder.tv_name.setText(list.get(position).getNews_title()+"  ");
	    	vHolder.tv_content.setText(list.get(position).getNews_content());
		}else{
			vHolder.layout_one.setVisibility(View.GONE);
			vHolder.layout_two.setVisibility(View.VISIBLE);
			vHolder.tv_name_two.setText(list.get(position).getNews_title()+"  ");
			vHolder.tv_content_two.setText(list.get(position).getNews_content());
		}
    	
		// The same type test picks the target ImageView, so the picture lands in the visible
		// block. A null or empty name loads the bundled default; any other name is appended to the
		// server path prefix.
		if("".equals(list.get(position).getNews_img())||list.get(position).getNews_img()==null){
			Glide.with(context).load(R.drawable.head_jz_js).override(100,100).centerCrop().
			transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
			diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into("0".equals(type) ? vHolder.iv_head : vHolder.iv_head_two);
        }else{
        	// Remote images are resized to 100×100, get CenterCrop and then GlideRoundTransform,
        	// and every variant is cached on disk.
        	Glide.with(context).load("http://203.0.113.10/File/coursehead/" + list.get(position).getNews_img()).override(100,100).
			transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
			        diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into("0".equals(type) ? vHolder.iv_head : vHolder.iv_head_two);
	    }
		return convertView;
	}
	
	/**
	 * Holds the views of both blocks; for a given item only one set is shown.
	 */
	class ViewHolder{
	      private LinearLayout layout_one,layout_two;
	      private TextView tv_name,tv_name_two;
	      private TextView tv_content,tv_content_two;
	      private ImageView iv_head,iv_head_two;
	}
	
}
