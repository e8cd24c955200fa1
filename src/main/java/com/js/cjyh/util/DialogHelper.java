package com.js.cjyh.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm dialogs; a null listener just closes the dialog.
 */
public class DialogHelper {

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        return getConfirmDialog(context, "", message, okListener, cancelListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String okText, String cancelText,
                                                       DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, null);
    }
}
