/*
 * Lays out every adapter item side by side as a horizontally scrollable strip. All child views are
 * rebuilt whenever the data or adapter changes. onLayout then places them shifted left by
 * mScrollX, which it keeps between 0 and mMaxX. A GestureDetector fed from dispatchTouchEvent
 * turns drags into offset changes, flings into a Scroller run driven by repeated layouts, and
 * single taps into item clicks.
 */
package com.pellara.xdxmjz.view.Hirizontal;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 功能：横向列表，适配器的各项从左到右排开，手指左右滑动（可快速滑动），点击某项回调OnItemClickListener。
 * 不做复用，适合少量的项（如图片条）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mScrollX = 0;   // 向左滚动的距离
    private int mMaxX = 0;      // 最大滚动距离
    /**
     * Starts true so the first measure pass builds the children.
     */
    private boolean mDataChanged = true;
    private GestureDetector mGesture;
    private Scroller mScroller;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Content changes rebuild the children but keep the scroll position; invalidation also
            // returns to the start.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mScrollX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter
        // triggers rebuilds.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the left edge with any fling stopped.
        mScrollX = 0;
        mScroller.forceFinished(true);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept here, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** 数据变化时重新建立全部子项 */
    private void fillChildren() {
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView means each item view is created anew on every rebuild.
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without params get their natural width and the strip's full height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // With preventRequestLayout true, the child is added without requesting another layout
            // from inside measure or layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
            mDataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // 宽度不受限制（布局写了固定宽度时按固定宽度），高度在本控件的高度内
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // EXACTLY uses the given height. Otherwise the height is the tallest child plus vertical
        // padding, capped at the limit under AT_MOST.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxChildHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST, so the strip fills the
        // offered width rather than fitting its contents.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            // Handles a rebuild that reaches layout without a measure pass, re-measuring at the
            // current size so the children have widths.
            fillChildren();
            mDataChanged = false;
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        // During a fling the offset follows the Scroller's current position.
        if (mScroller.computeScrollOffset()) {
            mScrollX = mScroller.getCurrX();
        }
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Five 200px children in a 720px view with no padding give 1000 - 720 = 280. Content
        // narrower than the view gives 0, so it cannot scroll.
        mMaxX = Math.max(0, totalWidth + getPaddingLeft() + getPaddingRight() - (right - left));
        // Clamping at either edge also stops any fling.
        if (mScrollX < 0) {
            mScrollX = 0;
            mScroller.forceFinished(true);
        }
        if (mScrollX > mMaxX) {
            mScrollX = mMaxX;
            mScroller.forceFinished(true);
        }
        // Children start at the left padding moved left by the offset, and all share the top
        // padding.
        int childLeft = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(childLeft, getPaddingTop(), childLeft + w, getPaddingTop() + child.getMeasuredHeight());
            childLeft += w;
        }
        // While the fling runs, each pass posts another layout, giving one animation step per
        // layout until the Scroller finishes.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, and the detector sees every event regardless, so a drag
        // that starts on a clickable child still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private void scrollByX(int dx) {
        mScrollX += dx;
        requestLayout();
    }

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching stops a running fling; returning true lets the detector go on to report
            // scrolls and flings.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 横向滑动时不让外层（如ScrollView）拦截
            if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // distanceX is the previous x minus the current x, positive when the finger moves
            // left, which raises the offset and moves content left; onLayout clamps it.
            scrollByX((int) distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because a leftward fling is negative but must raise the
            // offset; the run is bounded to 0..mMaxX.
            mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Rect rect = new Rect();
            // Hit rects are in this view's coordinates and already include the scroll shift, like
            // the tap. Child index i is the adapter position because children were added in
            // adapter order.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    if (mAdapter != null) {
                        // performItemClick delivers the tap to the OnItemClickListener set through
                        // AdapterView.
                        performItemClick(child, i, mAdapter.getItemId(i));
                    }
                    break;
                }
            }
            return true;
        }
    };
}
