package com.js.cjyh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** X5 WebView with JavaScript on, for the app's HTML pages. */
public class MWebView extends WebView {

    public MWebView(Context context) {
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
