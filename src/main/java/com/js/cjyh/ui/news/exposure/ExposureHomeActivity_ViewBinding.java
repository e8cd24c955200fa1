/*
 * Binds ExposureHomeActivity's rv field to R.id.rv, searching the window's decor view when only
 * the activity is given, and nulls it in unbind(). There are no click bindings. A second unbind()
 * throws IllegalStateException.
 */
package com.js.cjyh.ui.news.exposure;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class ExposureHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureHomeActivity target;

    @UiThread
    public ExposureHomeActivity_ViewBinding(ExposureHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureHomeActivity_ViewBinding(ExposureHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup: it throws if the layout lacks this id or the view is not a
        // RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExposureHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}
