/*
 * Connects ModifyPsdActivity's layout to its fields. Each view is looked up by id under the given
 * root, cast to its field type and assigned, and the confirm button also gets a debouncing
 * listener that forwards to onViewClicked. unbind reverses this, and a second call throws because
 * target is already null.
 */
package com.js.cjyh.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class ModifyPsdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPsdActivity target;

  private View tvSureView;

  @UiThread
  public ModifyPsdActivity_ViewBinding(ModifyPsdActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPsdActivity_ViewBinding(final ModifyPsdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edPsd = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'edPsd'", EditText.class);
    target.edOpsd = Utils.findRequiredViewAsType(source, R.id.ed_o_psd, "field 'edOpsd'", EditText.class);
    target.edPsdAgain = Utils.findRequiredViewAsType(source, R.id.ed_psd_again, "field 'edPsdAgain'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Kept here so unbind can detach the listener after the activity's own field has been nulled.
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPsd = null;
    target.edOpsd = null;
    target.edPsdAgain = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
