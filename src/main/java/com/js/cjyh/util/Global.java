/*
 * Gathers app-wide helpers that each stand alone: the fixed news tabs built from saved channels,
 * URL and web-page helpers, a share report, push alias binding, a login check and the publish
 * popup. Several read the stored user id or token through PrefsHelper, so they act on whatever
 * account is saved at the time of the call. showPublishPop builds its menu rows through
 * addPopItem, which ties each row's tap to closing the popup.
 */
package com.js.cjyh.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.Channel;
import com.js.cjyh.rx.RxHelper;
import com.js.cjyh.ui.PublishPaperActivity;
import com.js.cjyh.ui.news.exposure.ExposureEditActivity;
import com.js.cjyh.util.self.ChannelHelper;
import com.js.cjyh.util.self.MobPushUtils;

import java.util.ArrayList;
import java.util.List;

public class Global {

    /**
     * The news tabs before the city tab, as a new list the caller may extend: my saved channels in
     * their order (the city one is the caller's), else the default three.
     */
    public static List<Channel> getFixedChannelList() {
        List<Channel> list = new ArrayList<>();
        List<Channel> mine = ChannelHelper.getMyChannels(MainApplication.getInstance());
        if (mine != null && !mine.isEmpty()) {
            for (Channel channel : mine) {
                // Only the city entries are dropped, so a saved list made only of city channels
                // gives an empty list, not the defaults.
                if (!"city".equals(channel.getDataType())) {
                    list.add(channel);
                }
            }
            return list;
        }
        list.add(new Channel("3", "推荐", "", true));
        list.add(new Channel("1", "要闻", "", true));
        list.add(new Channel("industry", "行业", "", true));
        return list;
    }

    public static String getUrlParamSymbol(String url) {
        // For example, "a?b=1" gives "&" and "a" gives "?", the symbol for appending the next
        // parameter.
        return url.contains("?") ? "&" : "?";
    }

    public static void loadWebData(WebView webView, String html) {
        // The body is wrapped by HtmlUtil.getHtml in a div of class "normal-container" and loaded
        // with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, HtmlUtil.getHtml(html, "normal-container"), "text/html", "UTF-8", null);
    }

    /**
     * Reports one share of the user's invite QR code; the outcome is ignored.
     */
    public static void qrShareCount(Context context) {
        MonitorApi.getInstance().share(PrefsHelper.getUserId(context), "QR", "")
                .compose(RxHelper.ioMain())
                .subscribe(r -> {
                }, e -> MLog.i("qrShareCount failed: " + e));
    }

    /**
     * true binds the push alias to the stored user id, false removes it.
     */
    public static void setJPushAlias(Context context, boolean bind) {
        // Unbinding passes a null alias along with false.
        MobPushUtils.setJPushAlias(bind ? PrefsHelper.getUserId(context) : null, bind);
    }

    public static boolean isTokenExist(Context context) {
        // An empty stored token counts as logged out, the same as no token at all.
        return !TextUtils.isEmpty(PrefsHelper.getToken(context));
    }

    /**
     * 发布弹出框 below anchor: 发布 opens the publish form, 曝光 the exposure form.
     */
    public static void showPublishPop(Activity activity, View anchor) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is shown.
        PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopItem(pop, layout, "发布", v -> PublishPaperActivity.startActivity(activity));
        addPopItem(pop, layout, "曝光", v -> ExposureEditActivity.startActivity(activity));
        // A background is set together with outside touch so that a tap outside the popup closes
        // it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
    }

    private static void addPopItem(PopupWindow pop, LinearLayout layout, String text, View.OnClickListener action) {
        TextView item = new TextView(layout.getContext());
        int pad = DensityUtil.dip2px(layout.getContext(), 12);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setTextSize(15);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        item.setOnClickListener(v -> {
            // The popup closes before the action runs, so it is already gone when the action opens
            // another screen.
            pop.dismiss();
            action.onClick(v);
        });
        layout.addView(item);
    }
}
