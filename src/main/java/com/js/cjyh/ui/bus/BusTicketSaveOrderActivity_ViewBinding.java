/*
 * Binds the order form's views to BusTicketSaveOrderActivity's fields and releases them again. The
 * constructor looks up each view by id through ButterKnife's Utils, which throw when a required
 * view is missing or has the wrong type. Four views also get a debounced listener that forwards to
 * target.onViewClicked, and those views are kept in fields. unbind nulls every bound field and the
 * target, removes the four listeners, and finally calls super.unbind.
 */
package com.js.cjyh.ui.bus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.widget.ClearEditText;

/**
 * Written by hand in ButterKnife's generated form. The four clickable views share onViewClicked,
 * which dispatches on the view id.
 */
public class BusTicketSaveOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private BusTicketSaveOrderActivity target;

  private View tvPriceDetailView;

  private View tvActionView;

  private View tvAddPersonView;

  private View tvPayView;

  /**
   * Binds against the activity's decor view, so the activity's content must already be set.
   */
  @UiThread
  public BusTicketSaveOrderActivity_ViewBinding(BusTicketSaveOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketSaveOrderActivity_ViewBinding(final BusTicketSaveOrderActivity target, View source) {
    // The base binding runs first, with the same target and source, before these fields are set.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description only names the field in the exception thrown when the view cannot be
    // found or cast.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Lookup and cast are split here so the same View can go into the target field and also be
    // kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onViewClicked'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    tvPriceDetailView = view;
    // A debouncing listener ignores clicks that arrive before the previous click has finished
    // dispatching, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onViewClicked'");
    target.tv_action = Utils.castView(view, R.id.tv_action, "field 'tv_action'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKilometer = Utils.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'tvKilometer'", TextView.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_person, "field 'tvAddPerson' and method 'onViewClicked'");
    // castView requires a LinearLayout for this id; any other type in the layout makes binding
    // throw.
    target.tvAddPerson = Utils.castView(view, R.id.tv_add_person, "field 'tvAddPerson'", LinearLayout.class);
    tvAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    // Bound as a plain View, so no type check applies.
    target.vShape = Utils.findRequiredView(source, R.id.v_shape, "field 'vShape'");
    target.edGetTicketName = Utils.findRequiredViewAsType(source, R.id.ed_get_ticket_name, "field 'edGetTicketName'", ClearEditText.class);
    target.edGetTicketPhone = Utils.findRequiredViewAsType(source, R.id.ed_get_ticket_phone, "field 'edGetTicketPhone'", ClearEditText.class);
    target.txt_ticket_price = Utils.findRequiredViewAsType(source, R.id.txt_ticket_price, "field 'txt_ticket_price'", TextView.class);
  }

  @Override
  public void unbind() {
    BusTicketSaveOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvTotalPrice = null;
    target.tvPriceDetail = null;
    target.tv_action = null;
    target.tvKilometer = null;
    target.lyPerson = null;
    target.tvAddPerson = null;
    target.tvPay = null;
    target.tvBusType = null;
    target.vShape = null;
    target.edGetTicketName = null;
    target.edGetTicketPhone = null;
    target.txt_ticket_price = null;

    // The listeners are removed through the kept views, because the matching target fields were
    // nulled just above.
    tvPriceDetailView.setOnClickListener(null);
    tvPriceDetailView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvAddPersonView.setOnClickListener(null);
    tvAddPersonView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    // The base class's bindings are released last, in the reverse of the order they were made.
    super.unbind();
  }
}
