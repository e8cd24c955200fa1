/*
 * Handles touches on a TextView so a ClickableSpan is highlighted while pressed and clicked on
 * release. ACTION_DOWN maps the touch to a character offset and stores the ClickableSpans found
 * there, then selects the first one and lays a BackgroundColorSpan over it. ACTION_UP calls that
 * span's onClick, removes the highlight and clears the selection. Any other action except a move
 * removes the highlight and resets the view background. isPassToTv records whether the last press
 * missed every span.
 */
package com.js.cjyh.listener;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;

public class LYMovementMethod extends BaseMovementMethod {

    public final String TAG = LYMovementMethod.class.getSimpleName();

    /**
     * Filled on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private ClickableSpan[] mClickLinks;
    /**
     * Highlight added on press, kept so the same instance can be removed later.
     */
    private BackgroundColorSpan mBgSpan;
    private int textViewBgColor;

    private static final int DEFAULT_COLOR_ID = R.color.transparent;
    private static final int DEFAULT_CLICKABLEA_COLOR_ID = R.color.btn_color_3;

    /**
     * 允许发送到 tv
     */
    private boolean isPassToTv = true;

    private int clickableSpanBgClor;

    public LYMovementMethod() {
        textViewBgColor = MainApplication.getInstance().getResources().getColor(DEFAULT_COLOR_ID);
        clickableSpanBgClor = MainApplication.getInstance().getResources().getColor(DEFAULT_CLICKABLEA_COLOR_ID);
    }

    public LYMovementMethod(int spanBgColor) {
        clickableSpanBgClor = spanBgColor;
        textViewBgColor = MainApplication.getInstance().getResources().getColor(DEFAULT_COLOR_ID);
    }


    public LYMovementMethod(int spanBgColor, int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        clickableSpanBgClor = spanBgColor;
    }


    public boolean isPassToTv() {
        return isPassToTv;
    }

    private void setPassToTv(boolean passToTv) {
        isPassToTv = passToTv;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll is added to turn view coordinates into layout ones; a
            // touch at y=40 with 10 px top padding and 100 px scrolled gives y=130.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at the offset returns the spans covering that character; only the
            // first is used.
            mClickLinks = buffer.getSpans(off, off, ClickableSpan.class);
            if (mClickLinks.length > 0) {

                setPassToTv(false);

                Selection.setSelection(buffer,
                        buffer.getSpanStart(mClickLinks[0]),
                        buffer.getSpanEnd(mClickLinks[0]));


                // update the span
                mBgSpan = new BackgroundColorSpan(clickableSpanBgClor);

                // Exclusive flags stop the highlight from growing when text is inserted at its
                // edges.
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                setPassToTv(true);
                //重置一下高亮背景
                widget.setBackgroundColor(textViewBgColor);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            // Relies on the spans stored by the matching ACTION_DOWN.
            if (mClickLinks.length > 0) {
                mClickLinks[0].onClick(widget);

                if (mBgSpan != null) {
                    buffer.removeSpan(mBgSpan);
                }
            }

            Selection.removeSelection(buffer);
            widget.setBackgroundColor(textViewBgColor);
        }else if(action != MotionEvent.ACTION_MOVE){
            if (mBgSpan != null) {
                buffer.removeSpan(mBgSpan);
            }
            widget.setBackgroundColor(textViewBgColor);
        }

        // Every event still reaches Touch so the text keeps scrolling.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
