package com.pellara.xdxmjz.bridge;

import android.content.Context;

/**
 * Description : 初始化
 */
public interface BridgeLifeCycleListener {

    /**
     * 入口类Application Create时调用初始化业务网络框架
     */
    void initOnApplicationCreate(Context context);

    /**
     * 入口类Application Quit时调用清除业务逻辑类中常驻内存的缓存或泄露内存
     */
    void clearOnApplicationQuit();

}
