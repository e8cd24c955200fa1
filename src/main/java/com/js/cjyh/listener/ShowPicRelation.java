/*
 * Bridges a WebView's JavaScript to native image viewing. Pages call getImgArray with a
 * semicolon-separated list of image URLs, which is appended to mUrls. openImg then passes that
 * list and the clicked URL's index to the registered WebImgCallback, and does nothing if no
 * callback is set.
 */
package com.js.cjyh.listener;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.js.cjyh.util.TLog;

import java.util.ArrayList;
import java.util.List;

public class ShowPicRelation {

    private Context mContext;

    private List<String> mUrls = new ArrayList<>();

    private WebImgCallback mWebImgCallback;

    public ShowPicRelation(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void openImg(String url) {
        if (mWebImgCallback == null) return;

        // indexOf gives -1 when the URL was never sent through getImgArray.
        mWebImgCallback.onWebImgClick(mUrls,mUrls.indexOf(url));
    }

    @JavascriptInterface
    public void getImgArray(String img) {
        TLog.d(img);
        // Each call appends, so for "a;b" two URLs are added and earlier ones stay.
        String[] strings = img.split(";");
        for (String string : strings) {
            mUrls.add(string);
        }

    }


    public void setWebImgCallback(WebImgCallback webImgCallback) {
        mWebImgCallback = webImgCallback;
    }

    public interface WebImgCallback {

        /**
         * webView 图片点击事件回调
         *
         * @param list     图片地址集合
         * @param position 点击的图片位置
         */
        void onWebImgClick(List<String> list,int position);
    }

}
