/*
 * Extends ScrollView to pass each new vertical scroll offset to one optional listener.
 */
package com.pellara.xdxmjz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 功能：可以监听滚动位置的ScrollView
 */
public class MyScrollView extends ScrollView {

    /**
     * 滚动回调，scrollY为当前纵向滚动距离
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll change, whether from touch, fling or code. Only the new top offset
        // t is passed on, and the horizontal values are dropped.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
