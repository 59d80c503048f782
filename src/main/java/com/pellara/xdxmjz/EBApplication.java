package com.pellara.xdxmjz;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.pellara.xdxmjz.bridge.BridgeFactory;

import java.util.LinkedList;

/**
 * 应用入口
 */
public class EBApplication extends Application {

    public static EBApplication ebApplication;
    /** 屏幕尺寸, onCreate 时取得 */
    public static DisplayMetrics metrics;

    /** 打开中的页面(BaseActivity onCreate 加入, onDestroy 移除), 最后一个在最上面 */
    private final LinkedList<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        ebApplication = this;
        metrics = getResources().getDisplayMetrics();
        // 初始化业务桥(网络、安全)
        BridgeFactory.init(this);
    }

    @Override
    public void onTerminate() {
        BridgeFactory.destroy();
        super.onTerminate();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void deleteActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 最上面的页面, 没有时为 null
     */
    public Activity getCurrentActivity() {
        return activityList.isEmpty() ? null : activityList.getLast();
    }

    /**
     * Shows the popup with its top-left corner at (xoff, yoff) of the anchor's window. Callers
     * pass as yoff the full height above the popup (status bar + title + anchor), and size the
     * popup to the rest of the screen, so the position is absolute, not relative to the anchor
     * (PopupWindow.showAsDropDown mis-places tall popups on Android 7.0+).
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
    }
}
