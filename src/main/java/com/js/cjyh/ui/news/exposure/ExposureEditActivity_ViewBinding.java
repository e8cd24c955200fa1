/*
 * Wires ExposureEditActivity's @BindView fields to views in the layout, and routes the submit
 * button's clicks to target.submit(). The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the given root. Every lookup is required, so the layout
 * must contain each id with a matching view type or binding throws. unbind() nulls every bound
 * field, detaches the submit listener and then lets the superclass clear its own bindings; calling
 * it twice throws.
 */
package com.js.cjyh.ui.news.exposure;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.widget.ClearEditText;
import com.js.cjyh.widget.GridImageChooseView;

public class ExposureEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureEditActivity target;

    private View submitClickView;

    @UiThread
    public ExposureEditActivity_ViewBinding(ExposureEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureEditActivity_ViewBinding(final ExposureEditActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
        // cannot be cast to the field's type.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", ClearEditText.class);
        target.gridImageChooseView = Utils.findRequiredViewAsType(source, R.id.gridImageChooseView, "field 'gridImageChooseView'", GridImageChooseView.class);
        View view;
        // A single lookup serves both the submit field and the click handler; the description
        // names both so an error message points at either use.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitClickView = view;
        // The debouncing listener drops clicks that arrive before its re-enable runs on the main
        // thread. That absorbs a fast double tap on submit, but not a second tap made later while
        // a request is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ExposureEditActivity target = this.target;
        // Clearing target first turns a repeated unbind() into an exception rather than a second
        // pass over the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.phoneNum = null;
        target.address = null;
        target.name = null;
        target.content = null;
        target.email = null;
        target.gridImageChooseView = null;
        target.submit = null;

        // Detaching the listener releases the anonymous class's reference to the activity held by
        // the button.
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        // Superclass bindings are cleared last, after this class has nulled its own fields.
        super.unbind();
    }
}
