// Stand-in for ZyDialog (com.zy.dialog): a title/message AlertDialog whose yes/no buttons call the listener.
package com.zy.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ZyDialog {
    public interface OnClickListener {
        void onYesClick();

        void onNoClick();
    }

    private final AlertDialog.Builder builder;

    public ZyDialog(Context context, String title, String content, String yesText, String noText, OnClickListener listener) {
        this(context, true, title, content, yesText, noText, listener);
    }

    public ZyDialog(Context context, boolean cancelable, String title, String content, String yesText, String noText, final OnClickListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onYesClick();
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNoClick();
                    }
                });
        if (content != null && content.length() > 0) builder.setMessage(content);
    }

    public void showDialog() {
        builder.create().show();
    }
}
