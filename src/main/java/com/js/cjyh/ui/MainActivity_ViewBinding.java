/*
 * Connects MainActivity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the source; the two-argument one binds
 * the base class first, then finds each required view by id and casts it, with the field name in
 * the message if the view is missing or has the wrong type. unbind may run only once.
 */
package com.js.cjyh.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentTabHost;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searching from the decor view reaches every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // Base-class views are bound before this class's own fields.
        super(target, source);
        this.target = target;

        target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
        target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.rbTabNews = Utils.findRequiredViewAsType(source, R.id.rb_tab_news, "field 'rbTabNews'", RadioButton.class);
        target.rbTabShuju = Utils.findRequiredViewAsType(source, R.id.rb_tab_shuju, "field 'rbTabShuju'", RadioButton.class);
        target.rbTabMall = Utils.findRequiredViewAsType(source, R.id.rb_tab_mall, "field 'rbTabMall'", RadioButton.class);
        target.rbTabMe = Utils.findRequiredViewAsType(source, R.id.rb_tab_me, "field 'rbTabMe'", RadioButton.class);

        target.lyBar = Utils.findRequiredViewAsType(source, R.id.ly_bar, "field 'lyBar'", LinearLayout.class);

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws at once instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realtabcontent = null;
        target.tabhost = null;
        target.rgTab = null;
        target.rbTabNews = null;
        target.rbTabShuju = null;
        target.rbTabMall = null;
        target.rbTabMe = null;

        target.lyBar = null;
        target.root = null;

        // Base-class fields are released last, mirroring the order in the constructor.
        super.unbind();
    }
}
