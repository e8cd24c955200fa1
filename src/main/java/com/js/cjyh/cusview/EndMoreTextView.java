/*
 * setTxt sets the plain text first, then trims it after layout so the last allowed line ends in a
 * colored "...更多". The work is posted because getLayout stays null until the view has been
 * measured and laid out.
 */
package com.js.cjyh.cusview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view that cuts text longer than its max lines (3 if unset) and ends it with "...更多". */
public class EndMoreTextView extends AppCompatTextView {
    private static final String MORE = "更多";

    public EndMoreTextView(Context context) {
        super(context);
    }

    public EndMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTxt(String txt) {
        setText(txt);
        post(() -> {
            // getMaxLines returns Integer.MAX_VALUE when no limit was set. Text that already fits
            // within max lines hits the return below and is left as plain text.
            int max = getMaxLines() == Integer.MAX_VALUE ? 3 : getMaxLines();
            Layout layout = getLayout();
            // A later setTxt may have replaced the text before this ran.
            if (layout == null || !txt.contentEquals(getText()) || layout.getLineCount() < max
                    || layout.getLineEnd(max - 1) >= txt.length()) {
                return;
            }
            int start = layout.getLineStart(max - 1);
            // Width left on the last line after reserving space for the suffix; it is clamped to
            // zero when the suffix is wider than the view.
            float room = layout.getWidth() - getPaint().measureText("..." + MORE);
            // breakText counts how many characters from the last line's start fit in that room.
            // Example: a line spanning 40..60 with 12 characters fitting is cut at 52.
            int cut = start + getPaint().breakText(txt, start, layout.getLineEnd(max - 1), true, Math.max(0, room), null);
            SpannableStringBuilder text = new SpannableStringBuilder(txt.substring(0, cut)).append("...").append(MORE);
            text.setSpan(new ForegroundColorSpan(0xFF1976D2), text.length() - MORE.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(text);
        });
    }
}
