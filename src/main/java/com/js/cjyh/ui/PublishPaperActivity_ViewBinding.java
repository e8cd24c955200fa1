package com.js.cjyh.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.widget.ClearEditText;
import com.js.cjyh.widget.GridImageChooseView;

/**
 * Connects PublishPaperActivity's form views and wires the submit button to submit(). The
 * one-argument constructor uses the window's decor view as the source; the two-argument one binds
 * the base class first, then finds each required view by id. The submit view is kept in a field so
 * unbind can remove its listener. unbind may run only once and clears the target before the
 * fields.
 */
public class PublishPaperActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublishPaperActivity target;

    /**
     * Holds the submit view so its click listener can be removed in unbind.
     */
    private View view2131231604;

    @UiThread
    public PublishPaperActivity_ViewBinding(PublishPaperActivity target) {
        // The decor view covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishPaperActivity_ViewBinding(final PublishPaperActivity target, View source) {
        super(target, source);
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", ClearEditText.class);
        target.gridImageChooseView = Utils.findRequiredViewAsType(source, R.id.gridImageChooseView, "field 'gridImageChooseView'", GridImageChooseView.class);
        View view;
        // The submit view is required, so binding fails with the method name in the message if the
        // layout lacks it.
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131231604 = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, which keeps a quick double tap from calling submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        PublishPaperActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.phoneNum = null;
        target.address = null;
        target.name = null;
        target.content = null;
        target.email = null;
        target.gridImageChooseView = null;

        // Removing the listener stops the view from still referring to the activity after unbind.
        view2131231604.setOnClickListener(null);
        view2131231604 = null;

        super.unbind();
    }
}
