/*
 * Holds personal settings in a BaseSharedPreference opened with a key the caller supplies.
 * SOUND_REMINDER and VIBRATION_REMINDER are the key names for the reminder switches.
 */
package com.pellara.xdxmjz.bridge.cache.sharePref;

import android.content.Context;

import com.pellara.xdxmjz.capabilities.cache.BaseSharedPreference;

/**
 * Description : 个人设置信息缓存
 */
public class EBSharedPrefSetting extends BaseSharedPreference {
    public static final String SOUND_REMINDER = "sound_reminder";
    public static final String VIBRATION_REMINDER = "vibration_reminder";

    public EBSharedPrefSetting(Context context, String key) {
        super(context, key);
    }
}
