/*
 * Holds cached user information in a BaseSharedPreference opened with a key the caller supplies.
 * USER_NAME is the only key constant it defines.
 */
package com.pellara.xdxmjz.bridge.cache.sharePref;

import android.content.Context;

import com.pellara.xdxmjz.capabilities.cache.BaseSharedPreference;

/**
 * Description : 用户个人信息缓存
 */
public class EBSharedPrefUser extends BaseSharedPreference {

    public static final String USER_NAME = "123321";

    public EBSharedPrefUser(Context context, String key) {
        super(context, key);
    }
}
