/*
 * Builds styled SpannableString values for TextViews. Most methods join two or three string pieces
 * and give each non-empty piece its own color or absolute text size, with span ranges computed
 * from the lengths of the pieces before it. Colors come from app color resources through
 * ContextCompat, and sizes are sp values turned into pixels by DensityUtil.sp2px. One method
 * places a VerticalImageSpan icon and another attaches a caller-supplied ClickableSpan. Each call
 * returns a new SpannableString and keeps no state between calls.
 */
package com.js.cjyh.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.js.cjyh.R;

/**
 * 文字效果处理工具类
 */

public class TXTEffect {

    //设置申请人次
    public static SpannableString getApplyCount(Context context, String start_str, String center_str, String end_str) {
        // Pieces are joined in order, so each span range below starts at the summed lengths of the
        // pieces before it; e.g. "ab" + "128" + "xyz" gives ranges [0,2), [2,5) and [5,8).
        String text = start_str + center_str + end_str;
        SpannableString spannable = new SpannableString(text);

        // An empty piece gets no span, since its range would cover no characters.
        if (!TextUtils.isEmpty(start_str)) {
            int startIndex = start_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.txt_black_thin_color));
            spannable.setSpan(foregroundColorSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(center_str)) {
            // The middle piece, usually the count itself, is set apart in the theme color between
            // the two thin black outer pieces.
            int startIndex = start_str.length();
            int endIndex = startIndex + center_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(end_str)) {
            // The end range starts after both earlier pieces; with the example above that is 2 + 3
            // = 5, running to 8.
            int startIndex = start_str.length() + center_str.length();
            int endIndex = startIndex + end_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.txt_black_thin_color));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    //设置活动优惠价格
    public static SpannableString getActPrice(Context context, String discount, String price) {
        // Two-piece variant: e.g. "off " + "9.90" gives [0,4) in thin black and [4,8) in
        // common_theme_red.
        String text = discount + price;
        SpannableString spannable = new SpannableString(text);

        if (!TextUtils.isEmpty(discount)) {
            int startIndex = discount.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.txt_black_thin_color));
            spannable.setSpan(foregroundColorSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(price)) {
            int startIndex = discount.length();
            int endIndex = startIndex + price.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_theme_red));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }


    //设置前缀标签
    public static SpannableString getFrontLabel(Context context, String label, String level) {
        // A null level yields null rather than a SpannableString, so callers must handle a null
        // result.
        if (level == null) {
            return null;
        }

        // The leading space is a placeholder character that the icon span covers, so the level
        // text follows the icon; e.g. level "V2" becomes " V2", with the icon on [0,1) and "V2" on
        // [1,3).
        SpannableString spannable = new SpannableString(" " + level);

        Drawable drawable = ActivityCompat.getDrawable(context, R.drawable.label_zt_icon);
        // A drawable's bounds start empty, so they are set to its minimum width and height to give
        // the icon a visible size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    //设置课程描述效果
    public static SpannableString getCourseDescriptionEffect(Context context, String label, String content) {

        // Only the label is enlarged, to 16sp; the content keeps the TextView's own text size.
        String text = label + content;
        SpannableString spannable = new SpannableString(text);

        if (!TextUtils.isEmpty(label)) {
            int index = label.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 16));
            spannable.setSpan(sizeSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(content)) {
        }

        return spannable;
    }

    //设置米币
    public static SpannableString getMibi(Context context, String start_str, String center_str, String end_str) {
        // Same three-piece layout as getApplyCount, but sizes instead of colors: 12sp outer pieces
        // around a 13sp middle. AbsoluteSizeSpan(int) takes pixels, which is why each size goes
        // through sp2px.
        String text = start_str + center_str + end_str;
        SpannableString spannable = new SpannableString(text);

        if (!TextUtils.isEmpty(start_str)) {
            int startIndex = start_str.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 12));
            spannable.setSpan(sizeSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(center_str)) {
            int startIndex = start_str.length();
            int endIndex = startIndex + center_str.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 13));
            spannable.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(end_str)) {
            int startIndex = start_str.length() + center_str.length();
            int endIndex = startIndex + end_str.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 12));
            spannable.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    //设置发送人次
    public static SpannableString getSendCount(Context context, String start_str, String center_str, String end_str) {
        // Same ranges as getApplyCount; only the outer color differs, common_text_gray instead of
        // thin black.
        String text = start_str + center_str + end_str;
        SpannableString spannable = new SpannableString(text);

        if (!TextUtils.isEmpty(start_str)) {
            int startIndex = start_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray));
            spannable.setSpan(foregroundColorSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(center_str)) {
            int startIndex = start_str.length();
            int endIndex = startIndex + center_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(end_str)) {
            int startIndex = start_str.length() + center_str.length();
            int endIndex = startIndex + end_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    //任务中心提示
    public static SpannableString taskTips(Context context, String start_str, String center_str, String end_str, ClickableSpan clickableSpan) {
        // Each piece gets both a color and a size: the outer pieces are 15sp gray, and the middle
        // piece is 18sp in the theme color and also carries the click handler.
        String text = start_str + center_str + end_str;
        SpannableString spannable = new SpannableString(text);

        if (!TextUtils.isEmpty(start_str)) {
            int startIndex = start_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray));
            spannable.setSpan(foregroundColorSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 15)), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(center_str)) {
            int startIndex = start_str.length();
            int endIndex = startIndex + center_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 18)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ClickableSpan only receives taps when the TextView uses a movement method such
            // as LinkMovementMethod.
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(end_str)) {
            int startIndex = start_str.length() + center_str.length();
            int endIndex = startIndex + end_str.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray));
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 15)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * color is a resolved ARGB int, not a resource id, and the span covers the whole string. The
     * string must be non-null because its length is read.
     */
    public static SpannableString getColorText(String string,int color) {
        SpannableString text=new SpannableString(string);
        text.setSpan(new ForegroundColorSpan(color),0,string.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
