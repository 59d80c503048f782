/*
 * Runs an image carousel as a platform Fragment that builds its own ViewPager with a row of
 * indicator dots over it. setData and onCreateView may come in either order, and whichever runs
 * second calls showData. showData builds the dots, sets the adapter and selects the first real
 * page. Page-change callbacks keep currentPosition on a real page, update the dots, and jump from
 * a joining page to its real twin when paging stops. An optional Handler loop advances one page
 * each interval unless the user is dragging or has just let go.
 */
package com.pellara.xdxmjz.view;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片轮播（平台Fragment，在布局中用fragment标签声明）。
 * 循环模式下传入的图片为 最后一张、全部图片、第一张，页卡0和最后一页只用来衔接，
 * 停在上面时跳到对应的真实页；点击回调的position是页卡下标，真实下标为position-1。
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    /** 轮播图点击回调 */
    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    /**
     * In cycle mode this holds two more views than infos: the last image, all images, then the
     * first image.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<ADInfo> infos;
    private ImageCycleViewListener mImageCycleViewListener;
    private ImageView[] indicators;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    private int time = 5000;           // 自动切换的间隔
    private int currentPosition = 0;   // 当前页卡下标
    private boolean isScrolling = false;
    private long releaseTime = 0;      // 手指松开的时间，刚松开时不自动切换
    private boolean isCycle = false;
    private boolean isWheel = false;
    private boolean isIndicatorCenter = false;

    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The chain stops without reposting once the activity is gone or finishing, or when
            // wheeling is off.
            if (getActivity() != null && !getActivity().isFinishing() && isWheel) {
                long now = System.currentTimeMillis();
                // Skips a tick while dragging or within time - 500 ms of the last stop. With time
                // 5000, a stop 2000 ms ago gives 2000 < 4500, so this tick waits. An automatic
                // slide also sets releaseTime when it settles, so the next tick still fires if
                // that slide settled within 500 ms.
                if (viewPager != null && !isScrolling && imageViews.size() > 1 && now - releaseTime > time - 500) {
                    // In non-cycle mode the modulo wraps from the last page back to page 0. In
                    // cycle mode a step into the trailing copy is remapped by onPageSelected.
                    viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
                }
                handler.postDelayed(runnable, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        layout.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager so the dots draw on top of it.
        layout.addView(indicatorLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reads the layout params that addView just set, so it must run after the indicator row is
        // added.
        setIndicatorGravity();
        viewPager.setOnPageChangeListener(this);
        // Covers setData having been called before the view existed.
        if (infos != null) {
            showData();
        }
        return layout;
    }

    /** 设置数据，循环模式要在此前调用setCycle(true) */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
        infos = list;
        imageViews.clear();
        imageViews.addAll(views);
        if (viewPager != null) {
            showData();
        }
    }

    private void showData() {
        // Joining pages get no dot, so 3 images in cycle mode means 5 views and 3 dots. Fewer than
        // 2 views in cycle mode clamps the count to 0.
        int count = isCycle ? imageViews.size() - 2 : imageViews.size();
        if (count < 0) {
            count = 0;
        }
        indicatorLayout.removeAllViews();
        indicators = new ImageView[count];
        int margin = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            iv.setBackgroundResource(R.drawable.page__normal_indicator);
            indicators[i] = iv;
            indicatorLayout.addView(iv, lp);
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        // Cycle mode starts on page 1, the first real image, with dot 0. With 2 or fewer views
        // there are no dots and page 0 is used.
        int ivPos = isCycle && imageViews.size() > 2 ? 1 : 0;
        currentPosition = ivPos;
        viewPager.setCurrentItem(ivPos, false);
        setIndicator(isCycle ? ivPos - 1 : ivPos);
    }

    /**
     * Highlights only the dot at selectedPosition; an index outside the array leaves every dot
     * normal.
     */
    private void setIndicator(int selectedPosition) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == selectedPosition
                    ? R.drawable.page__selected_indicator : R.drawable.page__normal_indicator);
        }
    }

    /** 是否循环 */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /** 是否自动轮播 */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removes any pending tick first, so repeated calls do not run two chains at once.
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    /** 自动轮播的间隔（毫秒） */
    public void setTime(int time) {
        // Takes effect from the next scheduled tick; a tick already posted keeps its old delay.
        this.time = time;
    }

    /** 指示圆点居中显示 */
    public void setIndicatorCenter() {
        isIndicatorCenter = true;
        if (indicatorLayout != null) {
            setIndicatorGravity();
        }
    }

    private void setIndicatorGravity() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        int margin = (int) (8 * getActivity().getResources().getDisplayMetrics().density);
        // Always bottom-aligned, at the right by default or centred after setIndicatorCenter, with
        // 8dp margins on the left, right and bottom.
        lp.gravity = Gravity.BOTTOM | (isIndicatorCenter ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        lp.setMargins(margin, 0, margin, margin);
        indicatorLayout.setLayoutParams(lp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // With 5 views max is 4. Page 0, the copy of the last image, maps to 3, and page 4, the
        // copy of the first, maps to 1. The dot index is one less.
        int max = imageViews.size() - 1;
        currentPosition = arg0;
        if (isCycle && max > 1) {
            if (arg0 == 0) {
                currentPosition = max - 1;
            } else if (arg0 == max) {
                currentPosition = 1;
            }
            setIndicator(currentPosition - 1);
        } else {
            setIndicator(currentPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        }
        // SETTLING is ignored; only the start of a drag and the final stop matter here.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            releaseTime = System.currentTimeMillis();
            isScrolling = false;
            // 停在衔接页上时无动画跳到对应的真实页
            if (viewPager.getCurrentItem() != currentPosition) {
                viewPager.setCurrentItem(currentPosition, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the auto-advance loop so no tick runs after the fragment is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /** 页卡为传入的ImageView，点击时回调当前真实图片的信息 */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the caller's own ImageView for this page rather than creating a view.
            ImageView v = imageViews.get(position);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports currentPosition, the page last selected, rather than the adapter
                    // position. In cycle mode the info index is one less because page 0 is a
                    // joining copy.
                    mImageCycleViewListener.onImageClick(
                            infos.get(isCycle ? currentPosition - 1 : currentPosition), currentPosition, view);
                }
            });
            container.addView(v);
            return v;
        }
    }
}
