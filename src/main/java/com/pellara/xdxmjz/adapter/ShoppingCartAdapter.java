/*
 * Fills shopping-cart rows, each a ShoppingCartResp.Entitis.Rows, into the same list-item layout
 * the search list inflates, and adds an honor label. getView reuses recycled rows through
 * ViewHolder tags and writes name, money, school, lesson count and course. It then logs the item's
 * type and name, sets level, grade and honor visibility, loads the head image with Glide and sets
 * five stars through setPic. setList replaces the list and redraws. The constructor keeps the
 * given list by reference, and getCount needs it to be non-null.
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
import com.pellara.xdxmjz.bean.home.ShoppingCartResp;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 购物车
 */
public class ShoppingCartAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ShoppingCartResp.Entitis.Rows> list; 
	private ViewHolder vHolder;
	
	public ShoppingCartAdapter(Context context, ArrayList<ShoppingCartResp.Entitis.Rows> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Replaces the list and redraws at once; positions read before the call may no longer match
	 * the same items.
	 */
	public void setList(ArrayList<ShoppingCartResp.Entitis.Rows> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id names a different item once the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// A new row inflates once and caches its children, tv_honor included, in the tag, so later
		// getView calls for recycled rows skip the view-tree search.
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
			vHolder.tv_honor = (TextView)convertView.findViewById(R.id.tv_honor);		//荣誉
			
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
		
		vHolder.tv_name.setText(list.get(position).getBx_name());
		// Unlike the search list, money is shown without a currency prefix. The lesson count still
		// gets "课时", so a null count reads "null课时".
		vHolder.tv_money.setText(list.get(position).getBx_money());
		vHolder.tv_school.setText(list.get(position).getBx_school());
		vHolder.tv_time.setText(list.get(position).getBx_time()+"课时");
		vHolder.tv_class.setText(list.get(position).getBx_course());
		
		// Each drawn row logs its type and name through EBLog with tag "==", which gives two log
		// lines for every row shown while scrolling.
		EBLog.i("==", "type=1="+list.get(position).getType());
		EBLog.i("==", "name=1="+list.get(position).getBx_name());
		
		// A null type is handled like any type other than "0". Type "0" shows level and divider; other
		// types hide them.
		try{
			if("0".equals(String.valueOf(list.get(position).getType()))){
				vHolder.view_xian.setVisibility(View.VISIBLE);
				vHolder.tv_dj.setVisibility(View.VISIBLE);
				vHolder.tv_dj.setText(list.get(position).getBx_level());
				vHolder.tv_nl.setText(list.get(position).getBx_grade());
			}else{
				vHolder.view_xian.setVisibility(View.GONE);
				vHolder.tv_dj.setVisibility(View.GONE);
				vHolder.tv_nl.setText(list.get(position).getBx_grade());
			}
		}catch(Exception e){
			// A failure is only printed, and getView carries on to the honor and image steps, so
			// one bad item still returns a row.
			e.printStackTrace();
		}
		
		// Same pattern for honor: "1" shows the honor label and other values hide it. A null value
		// hides it too.
		try{
			// Comparing through String.valueOf treats a number and a string alike: 1 and "1" both
			// become "1".
			if("1".equals(String.valueOf(list.get(position).getHonor()))){
				vHolder.tv_honor.setVisibility(View.VISIBLE);
			}else{
				vHolder.tv_honor.setVisibility(View.GONE);
			}
		}catch(Exception e){
			// As with type, an exception here is printed and the rest of the row is still drawn.
			e.printStackTrace();
		}
		
		// A null or empty bx_head falls to the local head_jz_js picture, since "".equals(null) is
		// false and the null check then fails. Otherwise the name is appended to a fixed server
		// path. Both loads are 100 by 100, center-cropped, rounded by GlideRoundTransform with
		// argument 3, and fully disk-cached.
		if (!"".equals(list.get(position).getBx_head()) && list.get(position).getBx_head() != null)
			Glide.with(context)															//上下文
	            .load("http://203.0.113.10:83/File/coursehead/"+list.get(position).getBx_head())		//资源路径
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
		
		// bx_stars "0" to "5" fills that many stars from the left, so "2" gives two wode_xing01
		// and three wode_xing02. Other values, null included, show five empty stars, as "0" does.
		String stars = list.get(position).getBx_stars();		
		// Exactly one of the six branches runs for any value, and each sets all five stars, so a
		// recycled row shows only this item's rating.
		if(stars == null || !stars.matches("[1-5]")){
			setPic(vHolder.iv_rank_1, 2);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("1".equals(stars)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 2);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("2".equals(stars)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 2);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("3".equals(stars)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 2);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("4".equals(stars)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 2);
		}
		if("5".equals(stars)){
			setPic(vHolder.iv_rank_1, 1);
			setPic(vHolder.iv_rank_2, 1);
			setPic(vHolder.iv_rank_3, 1);
			setPic(vHolder.iv_rank_4, 1);
			setPic(vHolder.iv_rank_5, 1);
		}
		
		return convertView;
	}
	
	/**
	 * A value of 1 gives wode_xing01 and anything else gives wode_xing02. The drawable arrives as
	 * the error image of a request for an empty-string model, with a tenth-size thumbnail.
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
		private TextView tv_name,tv_money,tv_dj,tv_nl,tv_class,tv_time,tv_school,tv_honor;
		private ImageView iv_rank_1,iv_rank_2,iv_rank_3,iv_rank_4,iv_rank_5;
		private LinearLayout layout_rank;
		private View view_xian;
	}
}
