package com.pellara.xdxmjz.util.other;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    /**
     * dp 转 px: dpValue times the screen density, rounded to the nearest pixel (260 dp at density 2
     * gives 520 px).
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
