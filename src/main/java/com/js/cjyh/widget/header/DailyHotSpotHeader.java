/*
 * A HotSpotHeader variant whose banner title reads 今日热点 instead of the default title.
 */
package com.js.cjyh.widget.header;

import android.content.Context;

public class DailyHotSpotHeader extends HotSpotHeader {

    public DailyHotSpotHeader(Context context) {
        super(context, "今日热点");
    }
}
