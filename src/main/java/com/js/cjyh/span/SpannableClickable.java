package com.js.cjyh.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** Clickable span drawn in a given colour, without underline. */
public abstract class SpannableClickable extends ClickableSpan {
    private final int color;

    public SpannableClickable(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
