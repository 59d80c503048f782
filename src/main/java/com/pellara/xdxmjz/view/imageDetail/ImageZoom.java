/*
 * Shows a list of image addresses full screen in a black dialog. A ViewPager's adapter builds one
 * ImageView for each page when the pager asks for it, loads that page's address with Glide, and
 * removes the view when the pager drops the page. Paging starts at the given index, and tapping
 * any page dismisses the dialog that all pages share.
 */
package com.pellara.xdxmjz.view.imageDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;

import java.util.List;

/**
 * 功能：全屏查看大图，可左右滑动切换，点击图片关闭
 */
public class ImageZoom {

    /**
     * 从第position张开始显示urls中的图片（地址原样加载）
     */
    public static void show(Context context, int position, final List<String> urls) {
        // Full-screen theme with no title bar. Each page's click listener closes this same dialog,
        // so it is held in a final local.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Context ctx = context;
        ViewPager viewPager = new ViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, because instantiateItem returns the
                // ImageView it added to the container.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // A fresh ImageView for each page the pager creates; destroyItem removes it again
                // when the page goes out of range.
                ImageView imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The address is handed to Glide as is; a failed load shows
                // plugin_camera_no_pictures instead.
                Glide.with(ctx).load(urls.get(i)).error(R.drawable.plugin_camera_no_pictures).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager knows the page count; ViewPager clamps an index past
        // the last page to the last one.
        viewPager.setCurrentItem(position);
        dialog.setContentView(viewPager);
        dialog.show();
    }
}
