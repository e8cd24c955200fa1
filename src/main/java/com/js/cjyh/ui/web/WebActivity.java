/*
 * Builds the final url in initExtra, configures the web view and its cache mode in initViews, and
 * loads the url in initData. The page's own title replaces the blank one once the page reports it.
 * The back key steps back through the page history before it closes the screen.
 */
package com.js.cjyh.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.ConvertUtil;
import com.tencent.mm.X5WebUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page; "{timestamp}" and "{token}" in the url are filled in before loading. Pages
 * opened with cache false (those carrying the user's token) always load fresh.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private String url;
    private boolean cache;

    public static void show(Context context, String url) {
        // Cached loading is the default for callers that pass no flag.
        show(context, url, true);
    }

    public static void show(Context context, String url, boolean cache) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url).putExtra("cache", cache));
    }

    public static void show(Context context, String url, String tag, boolean cache) {
        show(context, url, cache);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initExtra() {
        // Both values are taken when the screen opens. The timestamp makes each opening's url
        // differ, and the token is the one MainApplication holds at that moment.
        url = ConvertUtil.parseString(getIntent().getStringExtra("url"))
                .replace("{timestamp}", String.valueOf(System.currentTimeMillis()))
                .replace("{token}", ConvertUtil.parseString(MainApplication.getInstance().getToken()));
        cache = getIntent().getBooleanExtra("cache", true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 0 is View.VISIBLE, so the back button shows. The title stays blank until onReceivedTitle
        // supplies the page's title.
        setTitle("").setBack(0);
        webView = findViewById(R.id.webView);
        X5WebUtil.setWebSettings(webView);
        // Only when cache is false is the cache mode changed; otherwise the settings applied by
        // X5WebUtil stay as they are.
        if (!cache) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
