package com.pellara.xdxmjz.ui.base;

/**
 * 创建初始化相关
 */
public interface CreateInit {
    /**
     * 初始化控件
     */
    public void initViews();
    /**
     * 初始化事件
     */
    public void initListeners();
    /**
     * 初始化数据
     *
     */
    public void initData();

    /**
     * 设置页面head的相关信息
     */
    public void setHeader();
}
