/*
 * Builds confirm dialogs with AlertDialog.Builder and shows a date picker that writes the chosen
 * date into a TextView. The confirm builders are returned unshown, so the caller can set more
 * options and must call show(). The title-less form passes an empty title on to the titled one.
 * pickDate and setDate work as a pair: the picker's callback hands its year, zero-based month and
 * day to setDate for formatting.
 */
package com.js.cjyh.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Confirm dialogs (a null listener just closes the dialog) and a date picker.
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

    /**
     * Here the cancel button gets no listener, so it only closes the dialog, and both button texts
     * come from the caller.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String okText, String cancelText,
                                                       DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, null);
    }

    /** Shows the date as yyyy-MM-dd; month counts from 0, as Calendar's does. */
    public static void setDate(TextView tv, int year, int month, int day) {
        // Locale.CHINA fixes the number formatting and %02d pads to two digits, so month 0 and day
        // 5 end in "-01-05".
        tv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
    }

    /** A date picker opening on today; the date picked is shown in the view. */
    public static void pickDate(Context context, TextView tv) {
        Calendar calendar = Calendar.getInstance();
        // The dialog is shown at once and not returned, so the caller cannot keep it or dismiss
        // it.
        new DatePickerDialog(context, (view, year, month, day) -> setDate(tv, year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
