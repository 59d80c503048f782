package com.pellara.xdxmjz.util.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pellara.xdxmjz.constant.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * 版本更新提示
 * <p>
 * 更新 opens fileUrl with ACTION_VIEW; 取消 closes the dialog. With force "1" the update is
 * required: the dialog cannot be dismissed with back or outside taps, and 取消 posts
 * MessageEvent("UpdateDialog", "1"), on which MainActivity finishes.
 */
public class UpdateDialog {

    private final AlertDialog dialog;

    public UpdateDialog(final Context context, String message, final String fileUrl, final String force) {
        final boolean isForce = "1".equals(force);
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(!isForce)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (isForce) {
                            EventBus.getDefault().post(new MessageEvent("UpdateDialog", "1"));
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
