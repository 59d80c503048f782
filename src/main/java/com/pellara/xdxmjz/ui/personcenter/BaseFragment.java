package com.pellara.xdxmjz.ui.personcenter;

import android.support.v4.app.Fragment;

/**
 * 懒加载 Fragment 基类
 * <p>
 * FragmentPagerAdapter calls setUserVisibleHint(false) on every page it creates and
 * setUserVisibleHint(true) on the current one (the first page too), so onVisible() - by default
 * lazyLoad() - runs each time a page becomes the current page.
 */
public abstract class BaseFragment extends Fragment {

    /** 是否可见状态 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时: 加载数据
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见时
     */
    protected void onInvisible() {
    }

    /**
     * 延迟加载
     */
    protected abstract void lazyLoad();

    /**
     * 切换到第 index 个子页(子类按需覆盖)
     */
    public void setTabIndex(int index) {
    }
}
