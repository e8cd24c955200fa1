/*
 * Wraps a Dialog from MDialog around an inflated alert layout; the setters fill its three
 * TextViews and return this for chaining, and show() displays it.
 */
package com.js.cjyh.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;

/**
 * A centred alert with a title, a message and one button; the button closes it, then runs its
 * listener.
 */
public class MAlert {

    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvOk;

    public MAlert(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_m_alert, null);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        tvOk = view.findViewById(R.id.tv_alert_ok);
        // Passing 0 and 0 lets the window wrap the layout.
        dialog = MDialog.createCenterDialog(context, view, 0, 0);
        // Until setPositiveButton is called, the button only closes the dialog.
        tvOk.setOnClickListener(v -> dialog.dismiss());
    }

    public MAlert setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * center: the message lines are centred, else left-aligned.
     */
    public MAlert setMsg(String msg, boolean center) {
        tvMsg.setText(msg);
        // START follows the layout direction rather than a fixed left.
        tvMsg.setGravity(center ? Gravity.CENTER : Gravity.START);
        return this;
    }

    public MAlert setPositiveButton(String text, View.OnClickListener listener) {
        tvOk.setText(text);
        // This replaces the default listener; listener must not be null, because it is called
        // after the dismiss.
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public MAlert setCancelable(boolean cancelable) {
        // Passing false stops the back key from closing the alert.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
