/*
 * Feeds a ListView with teacher rows drawn in item_listview_shouyetwo. getView reuses views
 * through a ViewHolder tag and fills the name, money, school, hours and course text. It toggles
 * the level text, divider and honor badge from row fields, loads a rounded avatar with Glide, and
 * paints five star images from the remark value through setPic. setList swaps the list and
 * triggers a redraw. The list is held by reference and must be non-null, because getCount and
 * getView read it without checks.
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
import com.pellara.xdxmjz.bean.home.OrderTheTeacherResp;
import com.pellara.xdxmjz.util.cache.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 功能： 预约老师适配器
 */

public class OrderTheTeacherAdapter extends BaseAdapter {
    /**
     * Used for inflation, for every Glide request and for resources on each bind.
     */
    private Context context;
    private ArrayList<OrderTheTeacherResp.Entitis.Rows> list;
    private int rankMode;
    public OrderTheTeacherAdapter(Context context, ArrayList<OrderTheTeacherResp.Entitis.Rows> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    /**
     * Replaces the reference and notifies the ListView, which then rereads getCount and rebinds
     * the visible rows.
     */
    public void setList(ArrayList<OrderTheTeacherResp.Entitis.Rows> listbean){
        this.list=listbean;
        notifyDataSetChanged();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vHolder;
        if (null == convertView) {
            // Runs only when no recycled row is offered; every view the binding code below touches
            // is found here once and kept in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_shouyetwo, null);
            //new出viewholder对象，并且找到convertview下面的id
            vHolder = new ViewHolder();
            vHolder.iv_head = (ImageView)convertView.findViewById(R.id.iv_head);//头像

            vHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);//名字
            vHolder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);//钱
            vHolder.tv_dj = (TextView)convertView.findViewById(R.id.tv_dj);//等级
            vHolder.tv_nl = (TextView)convertView.findViewById(R.id.tv_nl);//年级
            vHolder.tv_class = (TextView)convertView.findViewById(R.id.tv_class);//课程
            vHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);//课时
            vHolder.tv_school = (TextView)convertView.findViewById(R.id.tv_school);//学校

            // The five star views in left-to-right order; the remark value decides how many of
            // them get the filled star.
            vHolder.iv_rank_1 = (ImageView) convertView.findViewById(R.id.iv_rank_1);
            vHolder.iv_rank_2 = (ImageView) convertView.findViewById(R.id.iv_rank_2);
            vHolder.iv_rank_3 = (ImageView) convertView.findViewById(R.id.iv_rank_3);
            vHolder.iv_rank_4 = (ImageView) convertView.findViewById(R.id.iv_rank_4);
            vHolder.iv_rank_5 = (ImageView) convertView.findViewById(R.id.iv_rank_5);
            vHolder.layout_rank = (LinearLayout) convertView.findViewById(R.id.layout_rank);

            vHolder.tv_honor = (TextView)convertView.findViewById(R.id.tv_honor);//荣誉

            // A plain View rather than a TextView, since only its visibility is ever changed.
            vHolder.view_xian = convertView.findViewById(R.id.view_xian);
            convertView.setTag(vHolder);
        } else {
            //getTag作用是 获取保存的viewholder
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tv_name.setText(list.get(i).getThname());
        vHolder.tv_money.setText(list.get(i).getNew_money());

        vHolder.tv_school.setText(list.get(i).getSchool());
        // The hours value is concatenated, so a null value shows as the text "null" followed by
        // the unit.
        vHolder.tv_time.setText(list.get(i).getNum_speed() + "课时");
        vHolder.tv_class.setText(list.get(i).getNew_course());
        // Type "0" shows the level text and the divider, and any other type hides both. Both
        // branches set visibility, so recycled rows stay consistent. A null type is treated as
        // not "0".
        if ("0".equals(String.valueOf(list.get(i).getType()))) {
            vHolder.view_xian.setVisibility(View.VISIBLE);
            vHolder.tv_dj.setVisibility(View.VISIBLE);
            vHolder.tv_dj.setText(list.get(i).getNew_level());
            vHolder.tv_nl.setText(list.get(i).getNew_grade());
        }else{
            vHolder.view_xian.setVisibility(View.GONE);
            vHolder.tv_dj.setVisibility(View.GONE);
            // tv_nl gets the grade in both branches, so only the level text and the divider depend
            // on the type.
            vHolder.tv_nl.setText(list.get(i).getNew_grade());
        }
        // Only "1" shows the badge, so a null honor hides it too.
        try {
            if ("1".equals(String.valueOf(list.get(i).getHonor()))) {
                vHolder.tv_honor.setVisibility(View.VISIBLE);
            } else {
                vHolder.tv_honor.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Any exception is printed and swallowed, which leaves the badge visibility as it was
            // before this call; on a recycled row, that is the previous row's state.
            e.printStackTrace();
        }

        // A null txurl fails the empty test and then the null test, so it takes the default
        // drawable. Both branches load into iv_head, so a recycled row never keeps the prior
        // avatar.
        if(!"".equals(list.get(i).getTxurl()) && list.get(i).getTxurl()!=null){
            // The txurl value is appended as a file name under the course-head path.
            String url ="http://203.0.113.10:83/File/coursehead/"+ list.get(i).getTxurl();
            //glide框架加载圆角图片
            Glide
                    .with(context)// context
                    .load(url)
                    .override(100, 100)// 此处是设置加载图片的宽高
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(vHolder.iv_head);

        }else{
            //glide框架加载圆角图片
            Glide
                    .with(context)// context
                    .load(R.drawable.head_jz_js)
                    .override(100, 100)// 此处是设置加载图片的宽高
                    .centerCrop()
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(vHolder.iv_head);

        }
        // Remark "0" to "5" lights that many stars from the left. For example, "3" sets stars 1 to
        // 3 to type 1 and stars 4 and 5 to type 2. Any other value, null included, shows five
        // empty stars, as "0" does.
        String rank = list.get(i).getRemark();
        // The five ifs are checked on their own rather than as an else chain. The first catches
        // null and anything outside 1 to 5, and at most one of the rest can match the same value,
        // so each row's stars are painted by exactly one branch.
        if(rank == null || !rank.matches("[1-5]")){
            setPic(vHolder.iv_rank_1,2);
            setPic(vHolder.iv_rank_2,2);
            setPic(vHolder.iv_rank_3,2);
            setPic(vHolder.iv_rank_4,2);
            setPic(vHolder.iv_rank_5,2);

        }
        if("1".equals(rank)){
            setPic(vHolder.iv_rank_1,1);
            setPic(vHolder.iv_rank_2,2);
            setPic(vHolder.iv_rank_3,2);
            setPic(vHolder.iv_rank_4,2);
            setPic(vHolder.iv_rank_5,2);

        }
        if("2".equals(rank)){
            setPic(vHolder.iv_rank_1,1);
            setPic(vHolder.iv_rank_2,1);
            setPic(vHolder.iv_rank_3,2);
            setPic(vHolder.iv_rank_4,2);
            setPic(vHolder.iv_rank_5,2);

        }
        if("3".equals(rank)){
            setPic(vHolder.iv_rank_1,1);
            setPic(vHolder.iv_rank_2,1);
            setPic(vHolder.iv_rank_3,1);
            setPic(vHolder.iv_rank_4,2);
            setPic(vHolder.iv_rank_5,2);

        }
        if("4".equals(rank)){
            setPic(vHolder.iv_rank_1,1);
            setPic(vHolder.iv_rank_2,1);
            setPic(vHolder.iv_rank_3,1);
            setPic(vHolder.iv_rank_4,1);
            setPic(vHolder.iv_rank_5,2);

        }
        if("5".equals(rank)){
            setPic(vHolder.iv_rank_1,1);
            setPic(vHolder.iv_rank_2,1);
            setPic(vHolder.iv_rank_3,1);
            setPic(vHolder.iv_rank_4,1);
            setPic(vHolder.iv_rank_5,1);
        }
        return convertView;
    }
    //1显示wode_xing01，其他显示wode_xing02（通过空地址的error图加载）
    public void setPic(ImageView imageView,int picType) {
        // Glide ties each request to its ImageView, so calling this on every bind replaces any
        // star a recycled row was showing. The 2 passed above is one of the non-1 values that give
        // the empty star.
        if (1==picType){
            Glide
                    .with(context)// context
                    .load("")
                    .thumbnail(0.1f)
                    .error(R.drawable.wode_xing01)
                    .into(imageView);
        }else{
            Glide
                    .with(context)// context
                    .load("")
                    .thumbnail(0.1f)
                    .error(R.drawable.wode_xing02)
                    .into(imageView);
        }



    }



    /**
     * Holds the row's views, found once at inflation and reused through the view tag on every
     * later bind.
     */
    class ViewHolder{

        private ImageView iv_head;//头像

        private TextView tv_name;//名字
        private TextView tv_money;//钱
        private TextView tv_dj;//等级
        private TextView tv_nl;//年级
        private TextView tv_class;//课程
        private TextView tv_time;//课时
        private TextView tv_school;//学校

        private LinearLayout layout_rank;
        private ImageView iv_rank_1;
        private ImageView iv_rank_2;
        private ImageView iv_rank_3;
        private ImageView iv_rank_4;
        private ImageView iv_rank_5;

        private TextView tv_honor;//荣誉

        private View view_xian;//分线
    }
}
