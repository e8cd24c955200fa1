/*
 * A progress bar above a gray message, both built in code. setErrorType sets visibility and text
 * for each type and records the type, so a tap on the layout calls the retry listener only in the
 * NETWORK_ERROR state. The constructor starts in type 0.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading, error and empty state of a list. Types: 0 blank, 1 hidden, 2 load failed (tap retries),
 * 3 loading, 4 no data.
 */
public class EmptyLayout extends LinearLayout {
    public static final int HIDE = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int LOADING = 3;
    public static final int NO_DATA = 4;

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private View.OnClickListener retryListener;
    private int errorType;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(0xFF999999);
        tvMessage.setTextSize(14);
        tvMessage.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tvMessage.setPadding(0, pad, 0, pad);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole layout is the tap target, and taps in other states do nothing.
        setOnClickListener(v -> {
            if (errorType == NETWORK_ERROR && retryListener != null) {
                retryListener.onClick(v);
            }
        });
        // Type 0 is none of the named constants: unlike HIDE it stays visible, with no spinner and
        // no text.
        setErrorType(0);
    }

    public void setErrorType(int type) {
        errorType = type;
        // Only HIDE makes the layout GONE. Every other value, unknown ones included, keeps it
        // visible, and values outside 2-4 show no text.
        setVisibility(type == HIDE ? GONE : VISIBLE);
        progressBar.setVisibility(type == LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                tvMessage.setText("加载失败，点击重试");
                break;
            case LOADING:
                tvMessage.setText("加载中…");
                break;
            case NO_DATA:
                tvMessage.setText("暂无数据");
                break;
            default:
                tvMessage.setText("");
        }
    }

    /** The second listener is accepted for its callers, who always pass null. */
    public void setErrorClickListener(View.OnClickListener retry, View.OnClickListener other) {
        retryListener = retry;
    }
}
