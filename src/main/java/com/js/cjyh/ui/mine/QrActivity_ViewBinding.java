/*
 * Binds QrActivity's root layout, QR image and invite-code text to their fields by id, and unbind
 * sets them back to null.
 */
package com.js.cjyh.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class QrActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind clears this, so a second unbind finds it null and throws IllegalStateException.
   */
  private QrActivity target;

  @UiThread
  public QrActivity_ViewBinding(QrActivity target) {
    // When no source is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrActivity_ViewBinding(QrActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImageView'", ImageView.class);
    target.mInvitationTv = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'mInvitationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.qrImageView = null;
    target.mInvitationTv = null;

    super.unbind();
  }
}
