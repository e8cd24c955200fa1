/*
 * Untitled dialog built from dialog_wait that does not close on a tap outside it. setMessage
 * writes to the text view that the constructor looks up once.
 */
package com.js.cjyh.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.js.cjyh.R;

/**
 * The modal wait dialog of the base screens.
 */
public class WaitDialog extends Dialog {

    private final TextView tvMessage;

    public WaitDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wait);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_wait_message);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
