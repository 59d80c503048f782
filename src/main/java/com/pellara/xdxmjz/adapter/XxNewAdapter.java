/*
 * Lists feedback entries, each row showing a name, a course, a reformatted date-time, a comment
 * icon and label shown only for type "0", and a rounded avatar. getView slices the entry's date
 * string at fixed character positions, so the text must follow that layout. Rows are recycled
 * through a ViewHolder, so every field and visibility is set on each call. setList replaces the
 * list reference and redraws.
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
import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;
import com.pellara.xdxmjz.util.other.StringUtil;

import java.util.ArrayList;

public class XxNewAdapter extends BaseAdapter {
	private ArrayList<XueXiTwoResp.Entitis.Rows> list;	
	private Context context;
	
	public XxNewAdapter(Context context, ArrayList<XueXiTwoResp.Entitis.Rows> arrayList) {
		this.context = context;
		this.list = arrayList;		
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	public void setList(ArrayList<XueXiTwoResp.Entitis.Rows> list){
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
    	if (convertView == null) {
    		convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_xx_new, null);
    		vHolder=new ViewHolder();
    		vHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
    		vHolder.tv_fk=(TextView) convertView.findViewById(R.id.tv_fk);
    		vHolder.tv_subject=(TextView) convertView.findViewById(R.id.tv_subject);
    		vHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
    		vHolder.iv_head=(ImageView) convertView.findViewById(R.id.iv_head);
    		vHolder.iv_comment=(ImageView) convertView.findViewById(R.id.iv_comment);
    		convertView.setTag(vHolder);
		} else {
			vHolder=(ViewHolder) convertView.getTag();
		}
		
    	vHolder.tv_name.setText(list.get(position).getFk_sdname()+"  ");		
		vHolder.tv_subject.setText(list.get(position).getFk_course());
		// The trimmed date goes through StringUtil.splitSpace, and the result is read by position:
		// characters 0–3, 4–5 and 6–7 form the first three parts, and 8–12 form a five-character
		// time. A result under 13 characters makes substring throw
		// StringIndexOutOfBoundsException, and a null date throws at trim.
		String time=StringUtil.splitSpace(list.get(position).getFk_date().trim());
		String year_c=time.substring(0, 4);
		String month_c=time.substring(4, 6);
		String time_c=time.substring(8, 13);
		// A leading zero is dropped, so "07" becomes "7" while "10" is kept. The day gets the same
		// treatment below.
		if("0".equals(month_c.substring(0, 1))){
			month_c=month_c.substring(1);
		}
		String day_c=time.substring(6, 8);
		if("0".equals(day_c.substring(0, 1))){
			day_c=day_c.substring(1);
		}
		// The parts are joined with the Chinese year, month and day suffixes, then spaces, then
		// the time part.
		vHolder.tv_time.setText(year_c+"年"+month_c+"月"+day_c+"日      "+time_c);
		// INVISIBLE instead of GONE keeps the icon's and label's space, so text lines up across
		// rows whether they show or not. Both branches are needed because a recycled row may carry
		// the other state.
		if("0".equals(list.get(position).getType())){
			vHolder.iv_comment.setVisibility(View.VISIBLE);
	        vHolder.tv_fk.setVisibility(View.VISIBLE);
		}else{
			vHolder.iv_comment.setVisibility(View.INVISIBLE);
	        vHolder.tv_fk.setVisibility(View.INVISIBLE);
		}
		
		// A null or empty avatar name loads the bundled default. Any other name is appended to the
		// server path prefix, and Glide resizes it to 100×100, rounds it and caches it on disk.
		if("".equals(list.get(position).getTxurl())||list.get(position).getTxurl()==null){
            Glide.with(context).load(R.drawable.head_jz_js).override(100,100).centerCrop().
                    transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);
        }else{
            Glide.with(context).load("http://203.0.113.10/File/coursehead/" + list.get(position).getTxurl()).override(100,100).
                    transform(new CenterCrop(context), new GlideRoundTransform(context, 3)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(vHolder.iv_head);
        }
		
		return convertView;
	}
	
	/**
	 * Caches the row's views, found once when the row is inflated.
	 */
	class ViewHolder{
	      private TextView tv_name,tv_fk;
	      private TextView tv_subject;//课程
	      private TextView tv_time;//时间
	      private ImageView iv_comment,iv_head;
	}
	
}
