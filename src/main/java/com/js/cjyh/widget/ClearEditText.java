/*
 * The clear icon is the right compound drawable. updateIcon recomputes it on every text change, on
 * focus change and at construction, and keeps the other three drawables. onTouchEvent treats an
 * ACTION_UP in the right padding area as a tap on the icon while it is shown.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** EditText that shows a clear icon at its end while it has focus and text; tapping it clears. */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws at the bounds the drawable already has, so the icon needs
        // these 18dp square bounds.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A view holds one focus listener, so one set later from outside replaces this one and the
        // icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateIcon());
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
