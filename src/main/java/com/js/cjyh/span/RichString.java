/*
 * Each setter adds one span and returns this, so calls chain. toRichString hands back the same
 * builder, not a copy, so setters called afterwards still change what was returned.
 */
package com.js.cjyh.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/** Builds a string whose whole text carries the chosen colour, size and click spans. */
public class RichString {
    private final SpannableStringBuilder builder;

    public RichString(String text) {
        builder = new SpannableStringBuilder(text);
    }

    private RichString span(Object span) {
        // Covers 0 to the current length, so only text present now gets the span; with
        // SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either end stays unstyled, and empty
        // text gets a zero-length span.
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichString setTextColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public RichString setClickable(ClickableSpan clickableSpan) {
        return span(clickableSpan);
    }

    /** Size in pixels. */
    public RichString setTextSize(int px) {
        return span(new AbsoluteSizeSpan(px));
    }

    public SpannableStringBuilder toRichString() {
        return builder;
    }
}
