/*
 * Shows and hides one shared "加载中..." progress dialog, building its layout in code on first use
 * and reusing it afterwards.
 */
package com.pellara.xdxmjz.util.other;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class DialogView {

    private final Context context;
    /**
     * Built at most once per DialogView and kept for later calls.
     */
    private Dialog waitDialog;

    public DialogView(Context context) {
        this.context = context;
    }

    /**
     * 显示加载中对话框(已显示时不重复显示)
     *
     * @param cancelable 返回键能否关闭
     */
    public void showWaitProgerssDialog(boolean cancelable) {
        if (waitDialog == null) {
            waitDialog = new Dialog(context);
            waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp converted to pixels; at density 2 this is 32 px.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中...");
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
            waitDialog.setContentView(layout);
            // Touches outside never close it; only the back key can, and only when the last call
            // allowed it.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        // Cancelability is set on every call, so the most recent argument wins even when the
        // dialog already exists.
        waitDialog.setCancelable(cancelable);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * 关闭加载中对话框
     */
    public void dimissWaitDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
