package com.pellara.xdxmjz.biz;

/**
 * Presenter 基类: attachView 后 mvpView 即为页面, detachView 后为 null
 */
public class BasePresenter<V extends IMvpView> implements Presenter<V> {

    public V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView(V mvpView) {
        this.mvpView = null;
    }

    /**
     * Request tag: the simple class name of the attached view (e.g. "CityActivity"), the same
     * name BaseActivity cancels in onDestroy. Only valid while a view is attached.
     */
    @Override
    public String getName() {
        return mvpView.getClass().getSimpleName();
    }
}
