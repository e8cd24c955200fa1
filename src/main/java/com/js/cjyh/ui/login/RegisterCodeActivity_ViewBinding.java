/*
 * Wires RegisterCodeActivity's views to its fields. The two text fields and the agreement text are
 * looked up and cast. Each of the five clickable views is found once, assigned to the activity,
 * kept in a private field here and given a debouncing listener that calls onViewClicked with the
 * clicked view. Every lookup is required, so a missing id or wrong view type fails binding with
 * the quoted field name in the message. unbind nulls the activity's fields, detaches the five
 * listeners and then lets the base class release its own bindings.
 */
package com.js.cjyh.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class RegisterCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterCodeActivity target;

  private View ivPhoneClearView;

  private View ivCodeClearView;

  private View tvSendCodeView;

  private View tvRegisterView;

  private View ivCheckView;

  @UiThread
  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // One local is reused for each clickable view. It is cast into the activity field and also
    // kept in the matching field here for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    ivPhoneClearView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled
    // and reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'ivCodeClear' and method 'onViewClicked'");
    target.ivCodeClear = Utils.castView(view, R.id.iv_code_clear, "field 'ivCodeClear'", ImageView.class);
    ivCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tvFw'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterCodeActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.ivPhoneClear = null;
    target.edCode = null;
    target.ivCodeClear = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.ivCheck = null;
    target.tvFw = null;

    // Listeners are removed through the stored views, since the activity fields were nulled just
    // above.
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    ivCodeClearView.setOnClickListener(null);
    ivCodeClearView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;

    // The base class is released last, after this class has cleared its own references.
    super.unbind();
  }
}
