/*
 * A plain TextView caption in the app's gray at text size 15, with 15 dp padding that is halved at
 * the bottom.
 */
package com.js.cjyh.widget.header;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;

/** Caption above the hospital list. */
public class HospitalListHeader extends TextView {

    public HospitalListHeader(Context context) {
        super(context);
        // Converts 15 dp to pixels: at density 2 this gives 30 px on the top and sides and 15 px
        // at the bottom. The cast truncates fractions.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad / 2);
        setText("请选择医院");
        setTextSize(15);
        setTextColor(ContextCompat.getColor(context, R.color.common_text_gray));
    }
}
