/*
 * Text view styled in code as a pill badge: a red GradientDrawable with a large corner radius, and
 * white 10sp centered text.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Small red count bubble. */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE53935);
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // h is 3dp in pixels. Horizontal padding is 6dp and vertical padding is h/3 by integer
        // division, e.g. density 1 gives h 3 and 1px, density 2.75 gives h 8 and 2px.
        int h = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(2 * h, h / 3, 2 * h, h / 3);
    }
}
