/*
 * Connects LoginPhoneFragment's fields to views under the given root and sends clicks on the two
 * clear icons, the send-code button and the login button to onViewClicked. The two EditTexts are
 * bound without listeners. unbind clears the fields, detaches the four listeners through the
 * stored views and then releases the parent bindings; a second call throws.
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
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class LoginPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; cleared by unbind so that a repeated call can be detected.
   */
  private LoginPhoneFragment target;

  /**
   * Stored so unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View ivPhoneClearView;
  private View ivCodeClearView;
  private View tvSendCodeView;
  private View tvLoginView;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    // Every id must exist under source with the expected type, or binding fails with the given
    // field description.
    super(target, source);

    this.target = target;

    View view;
    // The EditTexts need no click handling, so each is found and cast in one step.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    ivPhoneClearView = view;
    // DebouncingOnClickListener forwards to onViewClicked and drops repeated clicks in quick
    // succession; the other three clickable views repeat this pattern.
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.ivPhoneClear = null;
    target.edCode = null;
    target.ivCodeClear = null;
    target.tvSendCode = null;
    target.tvLogin = null;

    // Listeners are detached through the stored views so they stop forwarding clicks to the
    // fragment.
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    ivCodeClearView.setOnClickListener(null);
    ivCodeClearView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    super.unbind();
  }
}
