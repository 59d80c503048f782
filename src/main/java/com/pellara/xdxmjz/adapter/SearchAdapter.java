/*
 * Fills search-result rows, each a SearchResp.Entitis.Rows, into a list-item layout. Each row
 * shows name, price, school, lesson count, course, grade, an optional level, a head image and a
 * five-star rating. getView reuses recycled rows through ViewHolder tags, writes the text fields,
 * then loads the head image with Glide and sets each star through setPic. setList replaces the
 * list and redraws at once. The constructor stores its list as given, and getCount reads it
 * directly, so it must not be null.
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
import com.pellara.xdxmjz.bean.home.SearchResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchAdapter extends BaseAdapter{
	private ArrayList<SearchResp.Entitis.Rows> list; 
	private Context context;
	private int selectedPosition;
	
	/**
	 * The list is kept by reference; later changes to it appear only after notifyDataSetChanged or
	 * setList.
	 */
	public SearchAdapter(Context mContext, ArrayList<SearchResp.Entitis.Rows> list){
		this.context = mContext;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<SearchResp.Entitis.Rows> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id names a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// A new row inflates the layout once and caches each child view in a ViewHolder stored as
		// the tag; a recycled row reads the holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_shouyetwo, null);
			vHolder = new ViewHolder();
			
			vHolder.iv_head = (ImageView)convertView.findViewById(R.id.iv_head);		//头像
			vHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);			//姓名
			vHolder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);		//价格
			vHolder.tv_dj = (TextView)convertView.findViewById(R.id.tv_dj);				//等级
			vHolder.tv_nl = (TextView)convertView.findViewById(R.id.tv_nl);				//年级
			vHolder.tv_class = (TextView)convertView.findViewById(R.id.tv_class);		//课程
			vHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);			//个数
			vHolder.tv_school = (TextView)convertView.findViewById(R.id.tv_school);		//学校
			
			vHolder.iv_rank_1 = (ImageView)convertView.findViewById(R.id.iv_rank_1);	//等级1
			vHolder.iv_rank_2 = (ImageView)convertView.findViewById(R.id.iv_rank_2);	//等级2
			vHolder.iv_rank_3 = (ImageView)convertView.findViewById(R.id.iv_rank_3);	//等级3
			vHolder.iv_rank_4 = (ImageView)convertView.findViewById(R.id.iv_rank_4);	//等级4
			vHolder.iv_rank_5 = (ImageView)convertView.findViewById(R.id.iv_rank_5);	//等级5
			
			vHolder.layout_rank = (LinearLayout)convertView.findViewById(R.id.layout_rank);
			vHolder.view_xian = (View)convertView.findViewById(R.id.view_xian);			//分界线
			
			convertView.setTag(vHolder);
		}else{
			vHolder = (ViewHolder)convertView.getTag();
		}
		
		vHolder.tv_name.setText(list.get(position).getThname());
		// Price gets a "¥" prefix and the lesson count a "课时" suffix by string concatenation, so a
		// null value shows as the text null.
		vHolder.tv_money.setText("¥"+list.get(position).getNew_money());
		vHolder.tv_school.setText(list.get(position).getSchool());
		vHolder.tv_time.setText(list.get(position).getNum_speed()+"课时");
		vHolder.tv_class.setText(list.get(position).getNew_course());
		
		// A null type is treated as not "0". Type "0" shows the level with its divider; any other
		// type hides both. Grade is shown in either case.
		if("0".equals(String.valueOf(list.get(position).getType()))){
			vHolder.view_xian.setVisibility(View.VISIBLE);
			vHolder.tv_dj.setVisibility(View.VISIBLE);
			vHolder.tv_dj.setText(list.get(position).getNew_level());
			vHolder.tv_nl.setText(list.get(position).getNew_grade());
		}else{
			vHolder.view_xian.setVisibility(View.GONE);
			vHolder.tv_dj.setVisibility(View.GONE);
			vHolder.tv_nl.setText(list.get(position).getNew_grade());
		}
		
		// The empty check comes first, but "".equals(null) is false and the null check then fails,
		// so both a null and an empty txurl reach the else branch and show the local head_jz_js
		// picture. Otherwise the file name is appended to a fixed server path. Both requests are
		// sized 100 by 100, center-cropped, rounded by GlideRoundTransform with argument 3, and
		// fully disk-cached.
		if (!"".equals(list.get(position).getTxurl()) && list.get(position).getTxurl() != null)
			Glide.with(context)															//上下文
	            .load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getTxurl())		//资源路径
	            .override(100, 100)									//尺寸
	            .transform(new CenterCrop(context),new GlideRoundTransform(context,3))					//转换方式
	            .diskCacheStrategy(DiskCacheStrategy.ALL)					//缓存方式
	            .crossFade()																//渐入效果
	            .into(vHolder.iv_head);														//显示在那个控件上
		else
			Glide.with(context)															//上下文
	        	.load(R.drawable.head_jz_js)  										//资源路径
	        	.override(100, 100)										  //尺寸
	        	.centerCrop()																  //中心处理方式
	        	.transform(new CenterCrop(context),new GlideRoundTransform(context,3))						  //转换方式
	        	.diskCacheStrategy(DiskCacheStrategy.ALL)					  //缓存方式
	        	.crossFade()															      //渐入效果
	        	.into(vHolder.iv_head);														  //显示在那个控件上

		
		// remark "0" to "5" fills that many stars from the left with wode_xing01 and the rest with
		// wode_xing02, so "3" gives three filled and two empty. Any other value, null included,
		// shows five empty stars, as "0" does.
		String remark = list.get(position).getRemark();			
		// Exactly one of the six branches runs for any remark, and each sets all five stars, so a
		// recycled row never keeps stars from an earlier item.
		if(remark == null || !remark.matches("[1-5]")){
			setPic(vHolder.iv_rank_1, 2);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("1".equals(remark)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("2".equals(remark)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("3".equals(remark)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("4".equals(remark)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("5".equals(remark)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 1);
		}
		return convertView;
	}
	
	/**
	 * Picks the star picture by i: 1 gives wode_xing01 and any other value gives wode_xing02. The
	 * picture reaches the view as the error drawable of a request whose model is an empty string,
	 * with a thumbnail at a tenth of the requested size.
	 */
	public void setPic(ImageView img, int i){
		if (1 == i)
			Glide.with(context)
		        	.load("")
		        	.thumbnail(0.1f)
		        	.error(R.drawable.wode_xing01)
		        	.into(img);				//图片显示
		else
			Glide.with(context)
    			.load("")
    			.thumbnail(0.1f)
    			.error(R.drawable.wode_xing02)
    			.into(img);				//图片显示
	}
	
	/**
	 * Holds one row's child views, found once at inflation and kept in the row's tag.
	 */
	class ViewHolder{
		private ImageView iv_head;		//头像
		private TextView tv_name,tv_money,tv_dj,tv_nl,tv_class,tv_time,tv_school;
		private ImageView iv_rank_1,iv_rank_2,iv_rank_3,iv_rank_4,iv_rank_5;
		private LinearLayout layout_rank;
		private View view_xian;
	}
}
