package com.pellara.xdxmjz.ui.base;

import android.os.Bundle;

/**
 * 关于页面跳转相关的公用方法
 */
public interface PublishActivityCallBack {

    /**
     * 启动一个新的Activity
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle);

    /**
     * 启动一个新的Activity并且获取结果
     *
     * @param cls
     * @param requestCode
     * @param bundle
     */
    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle);

    /**
     * Pairs with openActivityForResult; b carries the result data back to the opening page.
     */
    public void setResultOk(Bundle b);
}
