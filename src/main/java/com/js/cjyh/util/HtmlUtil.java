package com.js.cjyh.util;

import com.tencent.smtt.sdk.WebView;

public class HtmlUtil {

    /**
     * A whole page around bodyHtml, the body wrapped in a div of containerClass, images fitted to
     * the width.
     */
    public static String getHtml(String bodyHtml, String containerClass) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;padding:0 12px;word-wrap:break-word}img{max-width:100%;height:auto}</style>"
                + "</head><body><div class=\"" + containerClass + "\">" + bodyHtml + "</div></body></html>";
    }

    /**
     * Hands the page's image urls to the "ly" interface (getImgArray, ';'-joined) and reports an
     * image tap through ly.openImg.
     */
    public static void addJs(WebView webView) {
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img'),urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);"
                + "imgs[i].onclick=function(){window.ly.openImg(this.src);};}"
                + "if(urls.length>0){window.ly.getImgArray(urls.join(';'));}})()");
    }
}
