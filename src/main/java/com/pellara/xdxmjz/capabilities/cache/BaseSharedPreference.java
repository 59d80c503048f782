/*
 * Opens the named preferences file once, in private mode, and keeps the handle for subclasses to
 * read and write; the same name always opens the same file.
 */
package com.pellara.xdxmjz.capabilities.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 缓存基类, name 为文件名
 */
public class BaseSharedPreference {

    protected SharedPreferences mSharedPreferences;

    public BaseSharedPreference(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
