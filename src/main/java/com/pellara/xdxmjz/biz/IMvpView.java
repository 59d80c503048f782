/*
 * View callbacks that presenters use to toggle loading and deliver results or errors.
 */
package com.pellara.xdxmjz.biz;

public interface IMvpView<T> {
    void showLoading();

    void hideLoading();

    void onError(String failure, String tag);

    void onSuccess(T tag);
}
