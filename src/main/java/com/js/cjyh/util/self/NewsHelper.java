/*
 * Turns news items, and banners and ads converted into NewsRes, into navigation, read history and
 * list rows. showBanner and showAdvert copy fields into a fresh NewsRes and go through showNews.
 * Rows built by insert also call showNews when clicked. Read state lives in NewsDataBase: showNews
 * records the items it does not hand to an ad, WQ, activity, Q&A or reward screen, and insert
 * colours a title gray when an entry with its id exists.
 */
package com.js.cjyh.util.self;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.model.ADData;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.ui.hotact.HotActDetailActivity;
import com.js.cjyh.ui.mine.MyRewardDetailActivity;
import com.js.cjyh.ui.news.column.SpecialColumnActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.news.detail.NewsVideoDetailActivity;
import com.js.cjyh.ui.news.topic.SpecialTopicActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.ui.wq.QaDetailActivity;
import com.js.cjyh.ui.wq.TopicDetailActivity;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.util.TXTEffect;

import java.util.List;

/**
 * Opens a news item by its kind and records what was read. NewsRes.type picks the row kind
 * (4/5 video, 7-9 ad linking to uri, 10 WQ topic, 11 hot activity, 12 Q&A, 15 activity reward);
 * for the other rows typeFlag 0 is a special topic, 1 a column, any other value a plain item.
 */
public class NewsHelper {

    /**
     * Types 7-9, 10, 11, 12 and 15 open their own screen and return without writing history.
     * typeFlag is checked before type, so a type-4 video with typeFlag 0 still opens as a special
     * topic.
     */
    public static void showNews(Context context, NewsRes news) {
        switch (news.getType()) {
            case 7:
            case 8:
            case 9:
                WebActivity.show(context, news.getUri());
                return;
            case 10:
                // Each target screen reads the id under its own extra key: extra_params here and
                // for Q&A, id for hot activities, activityId for rewards.
                start(context, TopicDetailActivity.class, "extra_params", news.getId());
                return;
            case 11:
                start(context, HotActDetailActivity.class, "id", news.getId());
                return;
            case 12:
                start(context, QaDetailActivity.class, "extra_params", news.getId());
                return;
            case 15:
                start(context, MyRewardDetailActivity.class, "activityId", news.getId());
                return;
        }
        // Writing history before opening lets insert show the row as read when the list is built
        // again.
        addHistory(news);
        if (news.getTypeFlag() == 0) {
            SpecialTopicActivity.show(context, news.getId());
        } else if (news.getTypeFlag() == 1) {
            SpecialColumnActivity.show(context, news.getId());
        } else if (news.getType() == 4 || news.getType() == 5) {
            NewsVideoDetailActivity.show(context, news.getId());
        } else {
            NewsDetailActivity.show(context, news.getId());
        }
    }

    /**
     * Only id, title, type, typeFlag and uri are copied, and that is all that showNews and the
     * history entry get from a banner.
     */
    public static void showBanner(Context context, NewsTopRes.CarouselsBean banner) {
        NewsRes news = new NewsRes();
        news.setId(banner.getId());
        news.setTitle(banner.getTitle());
        news.setType(banner.getType());
        news.setTypeFlag(banner.getTypeFlag());
        news.setUri(banner.getUri());
        showNews(context, news);
    }

    /**
     * An "AD" item opens its link; any other item opens the news it names.
     */
    public static void showAdvert(Context context, ADData ad, boolean fromLaunch) {
        // An AD item with an empty advUrl opens nothing and still returns here, so it never
        // reaches showNews.
        if ("AD".equals(ad.getDataType())) {
            if (!TextUtils.isEmpty(ad.getAdvUrl())) {
                WebActivity.show(context, ad.getAdvUrl());
            }
            return;
        }
        NewsRes news = new NewsRes();
        news.setId(ad.getDataId());
        news.setType(ad.getType());
        news.setTypeFlag(ad.getTypeFlag());
        // advUrl doubles as the uri, so a non-AD item of type 7-9 opens that same link in the web
        // screen.
        news.setUri(ad.getAdvUrl());
        showNews(context, news);
    }

    private static void start(Context context, Class<?> cls, String key, String id) {
        context.startActivity(new Intent(context, cls).putExtra(key, id));
    }

    public static void addHistory(NewsRes news) {
        NewsDataBase.addNewsEntry(news);
    }

    /**
     * typeFlag 0 (topic) and 1 (column) count as specials, and only these get the front mark.
     */
    private static boolean isSpecial(NewsRes news) {
        return news.getTypeFlag() == 0 || news.getTypeFlag() == 1;
    }

    /**
     * The special-topic mark alone, or null for items that are not specials.
     */
    public static SpannableString getNewsLabel(Context context, NewsRes news) {
        return isSpecial(news) ? TXTEffect.getFrontLabel(context, null, "") : null;
    }

    /**
     * The title, led by the special-topic mark for specials.
     */
    public static CharSequence getNewsTitle(Context context, NewsRes news) {
        // A special with a null title is returned as null, without the mark.
        if (isSpecial(news) && news.getTitle() != null) {
            return TXTEffect.getFrontLabel(context, null, news.getTitle());
        }
        return news.getTitle();
    }

    public static void setTextReadColor(Context context, TextView textView, boolean read) {
        // Gray marks a read item, black an unread one.
        textView.setTextColor(ContextCompat.getColor(context, read ? R.color.common_text_gray : R.color.common_text_black));
    }

    /**
     * Adds one row per item; top rows say "置顶", tagged rows carry the item's tag on their root
     * (SpecialHeader finds its columns by it).
     */
    public static void insert(Context context, LinearLayout layout, List<NewsRes> list, boolean top, boolean tagged) {
        if (list == null) {
            return;
        }
        for (NewsRes news : list) {
            // The view is inflated against the layout but not attached, so it takes the
            // LinearLayout's params; addView below attaches it once.
            View row = LayoutInflater.from(context).inflate(R.layout.item_news_text, layout, false);
            TextView tvTitle = row.findViewById(R.id.iv_title);
            tvTitle.setText(getNewsTitle(context, news));
            // One database lookup per row by id; any existing history entry means read.
            setTextReadColor(context, tvTitle, NewsDataBase.getNewsEntryById(news.getId()) != null);
            ((TextView) row.findViewById(R.id.tv_tips)).setText((top ? "置顶  " : "")
                    + ConvertUtil.parseString(news.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(news.getReleaseTime()));
            if (tagged) {
                row.setTag(news.getTag());
            }
            // The title is grayed at once, without rebuilding the list. Types that return early
            // from showNews write no history, so such a row shows unread again after a rebuild.
            row.setOnClickListener(v -> {
                setTextReadColor(context, tvTitle, true);
                showNews(context, news);
            });
            layout.addView(row);
        }
    }

    /**
     * A coloured section label; every label but the first keeps a gap above it.
     */
    public static TextView insertLabel(Context context, LinearLayout layout, String color, String title, boolean notFirst) {
        TextView label = new TextView(context);
        label.setId(R.id.tv_label);
        label.setText(title);
        label.setTextColor(Color.WHITE);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as an
        // empty string.
        label.setBackgroundColor(Color.parseColor(color));
        // With pad at 6dp, the label has 12dp inside on the sides and 6dp above and below. Outside
        // it has 12dp on the left, 6dp below, and 18dp above (6dp when notFirst is false).
        int pad = DeviceUtil.dp2px(context, 6);
        label.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad * 2, notFirst ? pad * 3 : pad, 0, pad);
        layout.addView(label, params);
        return label;
    }
}
