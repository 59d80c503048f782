/*
 * Shows toasts, the wait dialog and the soft keyboard for the page that created it, using that
 * page's Context; BaseActivity forwards its PresentationLayerFunc calls here. Each helper makes
 * one DialogView, so show and hide act on the same dialog.
 */
package com.pellara.xdxmjz.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pellara.xdxmjz.util.other.DialogView;

/**
 * 展示层功能实现(页面委托给它)
 */
public class PresentationLayerFuncHelper implements PresentationLayerFunc {

    private final Context context;
    private final DialogView dialogView;

    public PresentationLayerFuncHelper(Context context) {
        this.context = context;
        this.dialogView = new DialogView(context);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideProgressDialog() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void showSoftKeyboard(View v) {
        // Focus comes first because the input method attaches to the focused view; v must be
        // non-null.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideSoftKeyboard() {
        // Only an Activity has a current focus to read, so with any other Context this does
        // nothing; it also does nothing when no view has focus.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
