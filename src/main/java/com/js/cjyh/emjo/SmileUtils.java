package com.js.cjyh.emjo;

import android.content.Context;
import android.text.Spannable;

/** Turns message text into a Spannable for display; the app ships no emoji codes to replace. */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text, int sizeSp) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
