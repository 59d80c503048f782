/*
 * Answers questions about the running app. The top page comes from EBApplication's page stack. The
 * version code and the version name each come from a PackageInfo lookup on the app's own package,
 * and that lookup yields null when the package is not found.
 */
package com.pellara.xdxmjz.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pellara.xdxmjz.EBApplication;

/**
 * 应用信息
 */
public class AppManager {

    /**
     * 最上面的页面的完整类名(取自 EBApplication 的页面栈, 只含 BaseActivity 页面), 没有时为 null
     */
    public static String getRunningActivityName(Context context) {
        Activity activity = EBApplication.ebApplication.getCurrentActivity();
        return activity == null ? null : activity.getClass().getName();
    }

    /**
     * 版本号(versionCode), 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名(versionName), 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up the app's own package with no extra flags. A NameNotFoundException is printed and
     * turned into null, which both version getters map to their fallback values.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
