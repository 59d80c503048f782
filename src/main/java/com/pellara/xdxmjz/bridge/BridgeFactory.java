/*
 * Keeps one instance of each bridge in a static map that is filled once, when the class loads.
 * init and destroy walk the map in insertion order, so the HTTP bridge is started and cleared
 * before the security bridge. getBridge hands the same shared instance to every caller.
 */
package com.pellara.xdxmjz.bridge;

import android.content.Context;

import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.bridge.security.SecurityManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description : 业务桥接工厂, 按 key 取得各个桥(单例)
 */
public class BridgeFactory {

    /** 网络请求: OkHttpManager */
    public static final String HTTP = "com.focustech.electronicbrand.HTTP";
    /** 身份验证: SecurityManager */
    public static final String SECURITY = "com.focustech.electronicbrand.SECURITY";

    private static final Map<String, BridgeLifeCycleListener> mBridges =
            new LinkedHashMap<String, BridgeLifeCycleListener>();

    static {
        mBridges.put(HTTP, new OkHttpManager());
        mBridges.put(SECURITY, new SecurityManager());
    }

    /**
     * Application onCreate 时调用
     */
    public static void init(Context context) {
        for (BridgeLifeCycleListener bridge : mBridges.values()) {
            bridge.initOnApplicationCreate(context);
        }
    }

    /**
     * Application 退出时调用
     */
    public static void destroy() {
        for (BridgeLifeCycleListener bridge : mBridges.values()) {
            bridge.clearOnApplicationQuit();
        }
    }

    /**
     * 取得 key 对应的桥, 未知 key 返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBridge(String key) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) mBridges.get(key);
    }
}
