/*
 * Adds pull-to-refresh and load-at-bottom to a ListView, using a header and footer TextView built
 * in code. Touch handling measures how far the finger drags down from the top and moves the header
 * through four states, showing it by changing its top padding. Scroll callbacks, routed through
 * the list itself, start a page load when scrolling stops with the footer visible. The caller ends
 * each cycle with onRefreshComplete or onLoadComplete and reports each page's size through
 * setResultSize.
 */
package com.pellara.xdxmjz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 功能：下拉刷新、上拉加载更多的ListView。
 * 第0行是刷新头，所以数据第i条的position是i+1；最后一行是加载更多的脚。
 * 本次加载的条数小于每页条数（setResultSize < setPageSize）时不再加载，脚显示已全部加载。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉刷新回调 */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** 上拉加载回调 */
    public interface OnLoadListener {
        void onLoad();
    }

    // 刷新头的状态
    private static final int NONE = 0;       // 收起
    private static final int PULL = 1;       // 下拉中
    private static final int RELEASE = 2;    // 松开可刷新
    private static final int REFRESHING = 3; // 正在刷新

    private TextView header;
    private TextView footer;
    /**
     * Full measured header height including both paddings; a halved drag longer than this switches
     * to RELEASE.
     */
    private int headerHeight;
    private int headerPad;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    /**
     * The caller's own scroll listener; the list stays registered with the base class and forwards
     * each callback here.
     */
    private AbsListView.OnScrollListener userScrollListener;

    private int state = NONE;
    private boolean isRecord;    // 是否在列表顶部按下，记录了起点
    private int startY;
    /**
     * Updated from onScroll; 0 means the header row is the first visible row, the only time a drag
     * can start a refresh.
     */
    private int firstVisibleItem;
    private int scrollState = SCROLL_STATE_IDLE;

    private boolean isLoading;   // 正在加载
    private boolean isLoadFull;  // 已加载全部
    private int pageSize = 10;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        headerPad = (int) (15 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setPadding(0, headerPad, 0, headerPad);
        // measure(0, 0) passes UNSPECIFIED specs so the header reports its natural height before
        // it is attached. With headerPad 30 and 40px of text, headerHeight is 100.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        // A top padding of headerPad - headerHeight makes the header's total height zero: in the
        // example -70 + 40 + 30 = 0, so it starts collapsed.
        topPadding(-headerHeight);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("上拉加载更多");
        footer.setPadding(0, headerPad, 0, headerPad);

        // Passing false for isSelectable keeps the header and footer from being clicked like data
        // rows.
        addHeaderView(header, null, false);
        setHeaderDividersEnabled(false);
        addFooterView(footer, null, false);
        // Registers through super because this class's setOnScrollListener only stores the
        // caller's listener, so load checks keep working whatever the caller sets.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** 调用者自己的滚动监听也会收到回调，列表的加载判断照常进行 */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.userScrollListener = l;
    }

    /** 每页条数 */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** 本次加载到的条数，少于每页条数说明已全部加载 */
    public void setResultSize(int resultSize) {
        // With pageSize 10, 7 results marks the list full and stops further loads. Exactly 10
        // keeps loading on, so one more page may still be requested.
        if (resultSize < pageSize) {
            isLoadFull = true;
            footer.setText("已全部加载");
        } else {
            isLoadFull = false;
            footer.setText("上拉加载更多");
        }
    }

    /** 刷新结束，收起刷新头 */
    public void onRefreshComplete() {
        state = NONE;
        refreshHeader();
    }

    /** 加载结束 */
    public void onLoadComplete() {
        isLoading = false;
        // Keeps the all-loaded text when setResultSize has marked the list full.
        if (!isLoadFull) {
            footer.setText("上拉加载更多");
        }
    }

    private void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void onLoad() {
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Loads are checked only when the scroll state changes, not in onScroll, so a load starts
        // once scrolling stops.
        ifNeedLoad(view);
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** 停止滚动时，脚已露出并且还可能有数据，就加载下一页 */
    private void ifNeedLoad(AbsListView view) {
        // No load runs while one is in progress, after a short page, or during a refresh.
        // isLoading stays true until onLoadComplete.
        if (onLoadListener == null || isLoading || isLoadFull || state == REFRESHING) {
            return;
        }
        // The last visible row being the last row means the footer is on screen. The count test
        // needs at least one data row, so a list holding only the header and footer never loads.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                && view.getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // Set before calling the listener so a second idle event cannot start a duplicate
            // load.
            isLoading = true;
            footer.setText("正在加载...");
            onLoad();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag can only become a refresh when it begins with the header row at the top.
                if (firstVisibleItem == 0) {
                    isRecord = true;
                    startY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                whenMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling in RELEASE starts a refresh and keeps the header fully
                // shown until onRefreshComplete; in PULL the header closes again.
                if (state == RELEASE) {
                    state = REFRESHING;
                    refreshHeader();
                    onRefresh();
                } else if (state == PULL) {
                    state = NONE;
                    refreshHeader();
                }
                isRecord = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** 下拉时按移动距离切换状态，头的露出部分为移动距离的一半 */
    private void whenMove(MotionEvent ev) {
        // If the drag began below the top, recording starts on the first move after the list
        // reaches its top row.
        if (!isRecord) {
            if (firstVisibleItem == 0) {
                isRecord = true;
                startY = (int) ev.getY();
            }
            return;
        }
        if (state == REFRESHING) {
            return;
        }
        // With headerHeight 100, a 150px drag gives space 75 and padding -25, so 75px shows in
        // PULL. A 250px drag gives 125, which exceeds 100 and switches to RELEASE.
        int space = ((int) ev.getY() - startY) / 2;
        switch (state) {
            case NONE:
                // Entering PULL only changes the text; the padding follows on the next move.
                if (space > 0) {
                    state = PULL;
                    refreshHeader();
                }
                break;
            case PULL:
                topPadding(space - headerHeight);
                if (space > headerHeight) {
                    state = RELEASE;
                    refreshHeader();
                } else if (space <= 0) {
                    state = NONE;
                    refreshHeader();
                }
                break;
            case RELEASE:
                topPadding(space - headerHeight);
                if (space > 0 && space <= headerHeight) {
                    state = PULL;
                    refreshHeader();
                } else if (space <= 0) {
                    state = NONE;
                    refreshHeader();
                }
                break;
        }
    }

    /**
     * NONE and REFRESHING set the padding themselves. PULL and RELEASE only change the text,
     * because whenMove sets the padding as the finger moves.
     */
    private void refreshHeader() {
        switch (state) {
            case NONE:
                topPadding(-headerHeight);
                header.setText("下拉刷新");
                break;
            case PULL:
                header.setText("下拉刷新");
                break;
            case RELEASE:
                header.setText("松开刷新");
                break;
            case REFRESHING:
                topPadding(0);
                header.setText("正在刷新...");
                break;
        }
    }

    /** 用上边距控制刷新头露出的高度：-headerHeight 为收起，0 为完全露出 */
    private void topPadding(int topPadding) {
        header.setPadding(0, headerPad + topPadding, 0, headerPad);
    }
}
