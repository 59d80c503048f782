package com.pellara.xdxmjz.ui.base;

import android.view.View;

/**
 * 展示层功能
 */
public interface PresentationLayerFunc {
    /**
     * 显示Toast
     * @param str
     */
    public void showToast(String str);
    /**
     * 显示正在加载
     */
    public void showProgressDialog();
    /**
     * 隐藏正在加载
     */
    public void hideProgressDialog();

    /**
     * 显示键盘
     */
    public void showSoftKeyboard(View v);
    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard();

}
