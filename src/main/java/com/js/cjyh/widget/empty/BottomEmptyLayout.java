package com.js.cjyh.widget.empty;

import android.content.Context;
import android.view.Gravity;

import com.js.cjyh.widget.EmptyLayout;

/** EmptyLayout that sits at the top of its space, under a list header. */
public class BottomEmptyLayout extends EmptyLayout {

    public BottomEmptyLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
