/*
 * Wraps Toast.makeText and show in one static call, showing the given text with the given context
 * and duration.
 */
package com.pellara.xdxmjz.util.other;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastHelper {

    /**
     * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
