/*
 * Binds three text views of a PayActivity from a view tree and sends taps on any of them to the
 * activity's single onViewClicked, which tells them apart by the clicked view. The constructor
 * looks each view up by id, stores it on the activity and keeps its own reference so that unbind
 * can detach the listener later. unbind then clears both sides and passes on to the base binding.
 */
package com.js.cjyh.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PayActivity target;

    private View tvWxView;
    private View tvZfbView;
    private View tvPayView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // The one-argument form binds against the window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is not in source, so a
        // layout without tv_wx breaks at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxView = view;
        // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
        // gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClicked'");
        target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
        tvZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A nulled target marks bindings as cleared, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWx = null;
        target.tvZfb = null;
        target.tvPay = null;

        // The listeners are removed before the references drop, so the views stop holding the
        // anonymous listeners, which capture the activity.
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvZfbView.setOnClickListener(null);
        tvZfbView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;

        super.unbind();
    }
}
