/*
 * Shows one web page inside a fragment. The URL given to newInstance is kept in the arguments,
 * read in onCreate, and loaded once the web view is set up. Links with an http or https scheme
 * open in the same web view, other schemes are handed to another app, and loads that hit an SSL
 * error are cancelled.
 */
package com.js.cjyh.ui.shuju;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.MFragment;
import com.tencent.mm.X5WebUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 数据-标准数据
 */
public class BzsjNewsFragemnt extends MFragment {

    private String url;
    private WebView webView;

    /**
     * Keeping the URL in the arguments bundle lets the framework restore it when it recreates the
     * fragment; a fragment created without this factory has null arguments in onCreate.
     */
    public static BzsjNewsFragemnt newInstance(String url) {
        Bundle b = new Bundle();
        b.putString("url", url);
        BzsjNewsFragemnt f = new BzsjNewsFragemnt();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.webView);
        // init reads webView, so it must run after this; the settings and client are attached here
        // so the first load already uses them.
        initWebView();
    }

    @Override
    protected void init() {
        webView.loadUrl(url);
    }

    private void initWebView() {
        X5WebUtil.setWebSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView
                    , WebResourceRequest webResourceRequest) {
                // If the request carries no URL, the fragment's own url is used instead.
                String requestUrl = webResourceRequest.getUrl() != null
                        ? webResourceRequest.getUrl().toString() : url;
                if (requestUrl.startsWith("http:") || requestUrl.startsWith("https:")) {
                    webView.loadUrl(requestUrl);
                    return true;
                }

                // 否则调用系统浏览器等其他APP处理这个URL
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(requestUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView
                    , String s) {
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    webView.loadUrl(s);
                    return true;
                }

                // 否则调用系统浏览器等其他APP处理这个URL
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(s)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView
                    , SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_bzsj;
    }
}
