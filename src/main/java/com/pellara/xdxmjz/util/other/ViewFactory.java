/*
 * Each call builds a new ImageView that crops its image to fill the view, and starts Glide loading
 * the url into it.
 */
package com.pellara.xdxmjz.util.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的 ImageView
 */
public class ViewFactory {

    /**
     * 新建一个加载 url 图片的 ImageView(Glide)
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads asynchronously, so the view is returned at once and the image appears when
        // loading finishes.
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
