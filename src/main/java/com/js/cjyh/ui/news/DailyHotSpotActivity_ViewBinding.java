/*
 * Binds DailyHotSpotActivity's empty layout and list views to its fields through ButterKnife's
 * lookup helpers, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view. The parent binding handles the base-class views; it runs before
 * these fields are set and after they are cleared.
 */
package com.js.cjyh.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.widget.EmptyLayout;

/**
 * <pre>
 *     desc   : 今日热点
 * </pre>
 */

public class DailyHotSpotActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DailyHotSpotActivity target;

    @UiThread
    public DailyHotSpotActivity_ViewBinding(DailyHotSpotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyHotSpotActivity_ViewBinding(DailyHotSpotActivity target, View source) {
        super(target, source);
        this.target = target;
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DailyHotSpotActivity target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyLayout = null;
        target.rv = null;
        super.unbind();
    }
}
