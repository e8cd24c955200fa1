/*
 * Applies one shared set of options to an X5 WebView's settings: JavaScript and DOM storage on,
 * wide viewport with overview mode, zoom off, and UTF-8 as the default text encoding.
 */
package com.tencent.mm;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Common settings of the app's X5 web views.
 */
public class X5WebUtil {

    /**
     * Changes the view's own settings object, so it affects pages loaded after the call.
     */
    public static void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
