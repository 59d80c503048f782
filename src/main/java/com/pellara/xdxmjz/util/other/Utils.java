package com.pellara.xdxmjz.util.other;

import android.os.SystemClock;

/**
 * 通用工具
 */
public class Utils {

    /** 两次点击的最小间隔(毫秒) */
    private static final long MIN_CLICK_INTERVAL = 500;
    /** 上一次被接受的点击时间; 初值保证第一次点击总被接受 */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * 防止重复点击: true when this tap comes less than 500 ms after the last accepted one (the
     * caller then drops it); otherwise the tap is accepted and its time recorded. A negative
     * difference (a clock that was reset) counts as a fresh tap.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
