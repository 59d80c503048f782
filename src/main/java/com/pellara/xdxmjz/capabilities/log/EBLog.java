/*
 * Forwards info-level messages to Android's Log, passing the tag through unchanged.
 */
package com.pellara.xdxmjz.capabilities.log;

import android.util.Log;

/**
 * 日志
 */
public class EBLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
