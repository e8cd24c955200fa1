/*
 * Binds SettingActivity's views by id under a root view and sends clicks to its handler methods
 * through debouncing listeners. The single-argument constructor uses the window's decor view as
 * that root. Each clickable view is kept in a private field so unbind can detach its listener.
 * unbind clears the target first, so a second call throws. It then nulls the activity's fields,
 * removes every listener and finally runs the base unbind.
 */
package com.js.cjyh.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Click views are held only so unbind can remove their listeners.
   */
  private View quitBtnView;

  private View feedBackView;

  private View aboutUsView;

  private View cacheClearView;

  private View modifyPasswordView;

  private View phoneView;

  private View fontSizeView;

  private View serveTermsView;

  private View privacyPolicyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's root, so any id in the activity's content can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The base binding runs first with the same source, before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view is not a TextView, so a layout without
    // it fails at bind time.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // quit_btn backs both a field and a click handler, so it is looked up once and then cast; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.quit_btn, "field 'exitButton' and method 'LoginOut'");
    target.exitButton = Utils.castView(view, R.id.quit_btn, "field 'exitButton'", TextView.class);
    quitBtnView = view;
    // A debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a quick double tap calls LoginOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOut();
      }
    });
    // This row and the ones after it bind only a handler, so the view is stored here but no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.feed_back_rl, "method 'turnToFeedback'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'turnToAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache_clear, "method 'cacheClear'");
    cacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cacheClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password, "method 'turnToModifyPassword'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToModifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rLayout_font_size, "method 'toFontSize'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_serve_terms, "method 'toServeTerms'");
    serveTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServeTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_policy, "method 'toPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so the activity no longer refers to the views after unbinding.
    target.tvCache = null;
    target.exitButton = null;

    // Each listener is removed so the views stop referring to the anonymous listeners, which
    // capture target.
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cacheClearView.setOnClickListener(null);
    cacheClearView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    serveTermsView.setOnClickListener(null);
    serveTermsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;

    // The base unbind runs last, after this class has cleaned up.
    super.unbind();
  }
}
