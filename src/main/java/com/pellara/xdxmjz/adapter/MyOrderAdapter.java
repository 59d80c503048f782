/*
 * Feeds a ListView with order rows, one inflated item_listview_indent row per entry of the held
 * list. getView reuses each row's views through a ViewHolder kept in the view tag and fills four
 * labelled text fields from the row. It shows or hides the schedule text by the order type fixed
 * at construction, and loads a circular avatar with Glide. setList swaps the whole list and asks
 * the ListView to redraw.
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
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.MyOrderResp;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 功能：适配器：我的订单列表
 */

public class MyOrderAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference, not copied, and never null-checked, so it must be non-null before
     * getCount calls size() on it.
     */
    private ArrayList<MyOrderResp.Entitis.Rows> list;
    /**
     * Fixed for the adapter's lifetime: 1 hides the schedule line on every row, and any other
     * value shows it.
     */
    private int orderType;

    public MyOrderAdapter(Context context, ArrayList<MyOrderResp.Entitis.Rows> list, int orderType) {
        this.context = context;
        this.list = list;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    /**
     * Replaces the reference and notifies, so the ListView calls getCount and getView again
     * against the new list.
     */
    public void setList(ArrayList<MyOrderResp.Entitis.Rows> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the current list rather than a
        // particular order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder vHolder;
        if (null == convertView) {
            // Runs only when the ListView has no recycled row to offer; later calls reuse
            // convertView and the holder tagged onto it here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_indent, null);
            //new出viewholder对象，并且找到convertview下面的id
            vHolder = new ViewHolder();
            vHolder.iv_head = (ImageView)convertView.findViewById(R.id.iv_head);//item头像
            vHolder.tv_indent = (TextView)convertView.findViewById(R.id.tv_indent);//订单号
            vHolder.tv_subject = (TextView)convertView.findViewById(R.id.tv_subject);//学科
            vHolder.tv_class = (TextView)convertView.findViewById(R.id.tv_class);//年级
            vHolder.tv_number = (TextView)convertView.findViewById(R.id.tv_number);//人数
            vHolder.tv_schedule = (TextView)convertView.findViewById(R.id.tv_schedule);//进度
            //setTag作用是把viewholder保存在该view中以便复用
            convertView.setTag(vHolder);
        } else {
            //getTag作用是 获取保存的viewholder
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tv_indent.setText("订单号:  "+list.get(i).getNum_id());
        vHolder.tv_subject.setText("辅导科目:  "+list.get(i).getNum_course());
        vHolder.tv_class.setText("辅导年级:  "+list.get(i).getNum_grade());
        vHolder.tv_number.setText("辅导人数:  "+list.get(i).getNum_people());
        // orderType is the same for every row, so either every schedule line is hidden or every
        // one shows only the label with an empty string appended.
        if (1==orderType){
            vHolder.tv_schedule.setVisibility(View.GONE);
        }
        else{
            vHolder.tv_schedule.setVisibility(View.VISIBLE);
            vHolder.tv_schedule.setText("进度  "+"");
        }
        // The empty-string test comes first, but "".equals(null) is false, so a null head still
        // reaches the null check and falls to the default branch. Both branches load into iv_head,
        // replacing whatever image a recycled row held.
        if(!"".equals(list.get(i).getNum_head()) && list.get(i).getNum_head()!=null){
            // The head value is appended as a file name under the course-head path.
            String url = "http://203.0.113.10:83/File/coursehead/" +list.get(i).getNum_head();
            //glide框架加载圆形图片
            Glide
                    .with(context)// context
                    .load(url)
                    .override(200, 200)
                    .error(R.drawable.head_jz_js)
                    .transform(new GlideCircleTransform(context))
                    .into(vHolder.iv_head);
        }else{
            // With no head file, the bundled default drawable goes through the same circle
            // transform, at 100 by 100 rather than the 200 by 200 used for remote images.
            Glide
                    .with(context)// context
                    .load(R.drawable.head_jz_js)
                    .override(100, 100)// 此处是设置加载图片的宽高
                    .transform(new GlideCircleTransform(context))
                    .into(vHolder.iv_head);
        }


        return convertView;
    }
    /**
     * Caches the row's views once per inflated row, so findViewById runs only at inflation.
     */
    class ViewHolder{

        private ImageView iv_head;//头像
        private TextView tv_indent;//订单
        private TextView tv_subject;//科目
        private TextView tv_class;//年级
        private TextView tv_number;//人数
        private TextView tv_schedule;//进度

    }
}
