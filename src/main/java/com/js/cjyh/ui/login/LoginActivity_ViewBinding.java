/*
 * Connects LoginActivity's annotated fields to the views in its layout and forwards their clicks
 * to onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id,
 * failing with a description when it is missing or of the wrong type. It keeps the seven clickable
 * views so their listeners can be removed later, and it assigns the pager and video player without
 * listeners. unbind may run only once, because it clears target and a second call throws.
 */
package com.js.cjyh.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.video.EmptyControlVideo;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listeners, because the activity's own fields are
   * nulled before that step.
   */
  private View tvRegisterView;
  private View tvPsAwayView;
  private View tvCodeAwayView;
  private View tvLoginTipView;
  private View ivWeixinView;
  private View ivQqView;
  private View ivSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView then
    // checks the type. The same view gets a DebouncingOnClickListener that forwards to
    // onViewClicked and drops repeated clicks in quick succession. The other six clickable views
    // follow this same pattern.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps_away, "field 'tvPsAway' and method 'onViewClicked'");
    target.tvPsAway = Utils.castView(view, R.id.tv_ps_away, "field 'tvPsAway'", TextView.class);
    tvPsAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_away, "field 'tvCodeAway' and method 'onViewClicked'");
    target.tvCodeAway = Utils.castView(view, R.id.tv_code_away, "field 'tvCodeAway'", TextView.class);
    tvCodeAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_tip, "field 'tvLoginTip' and method 'onViewClicked'");
    target.tvLoginTip = Utils.castView(view, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    tvLoginTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the video player have no click bindings, so each is found and cast in one step
    // and no View reference is kept for them.
    target.vPager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'vPager'", ViewPager.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; target is cleared right after the check so a later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.tvPsAway = null;
    target.tvCodeAway = null;
    target.tvLoginTip = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.ivSina = null;
    target.vPager = null;
    target.videoPlayer = null;

    // Listeners are removed through the stored views so those views stop forwarding clicks to the
    // activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPsAwayView.setOnClickListener(null);
    tvPsAwayView = null;
    tvCodeAwayView.setOnClickListener(null);
    tvCodeAwayView = null;
    tvLoginTipView.setOnClickListener(null);
    tvLoginTipView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;

    // The parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
