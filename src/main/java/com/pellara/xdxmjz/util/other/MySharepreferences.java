package com.pellara.xdxmjz.util.other;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class MySharepreferences {

    /**
     * 在文件 fileName 中保存 key = value
     */
    public static void putString(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 读取文件 fileName 中 key 的值, 没有时为 ""
     */
    public static String getString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
