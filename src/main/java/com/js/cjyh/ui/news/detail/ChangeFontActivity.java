/*
 * Lets the user pick one of four article text sizes and saves the choice at once as an index in
 * preferences. getTextZoom turns that saved index into a WebView zoom percentage for other
 * screens. IDS and ZOOMS are parallel arrays, so the radio button at position i maps to ZOOMS[i].
 */
package com.js.cjyh.ui.news.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.PrefUtil;

/**
 * The article text size; the choice is saved at once and news details read it.
 */
public class ChangeFontActivity extends BaseActivity {

    private static final String KEY = "news_font_size";
    private static final int[] IDS = {R.id.rb_small, R.id.rb_normal, R.id.rb_big, R.id.rb_huge};
    /**
     * Must keep the length and order of IDS; for example rb_big is index 2 and maps to 115
     * percent.
     */
    private static final int[] ZOOMS = {85, 100, 115, 130};

    /**
     * The saved size as a WebView text zoom in percent.
     */
    public static int getTextZoom(Context context) {
        return ZOOMS[getIndex(context)];
    }

    private static int getIndex(Context context) {
        // The index is stored as a string. The default "1" gives 100 percent when nothing has been
        // saved yet.
        return Integer.parseInt((String) PrefUtil.get(context, KEY, "1"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_font;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("字体大小").setBack(View.VISIBLE);
        RadioGroup rgFont = findViewById(R.id.rg_font);
        // The initial check is set before the listener is attached, so opening the screen does not
        // rewrite the preference.
        rgFont.check(IDS[getIndex(this)]);
        rgFont.setOnCheckedChangeListener((group, checkedId) -> {
            // A linear search maps the checked view id back to its index, and that index is what
            // gets saved.
            for (int i = 0; i < IDS.length; i++) {
                if (IDS[i] == checkedId) {
                    PrefUtil.put(this, KEY, String.valueOf(i));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
