/*
 * Finds the detail screen's three container views (ask, reply and title) and assigns them to the
 * activity. The one-argument constructor searches the window's decor view, and the other searches
 * a given view. unbind clears all three fields and then calls the base unbind.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MineQaDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineQaDetailActivity target;

  @UiThread
  public MineQaDetailActivity_ViewBinding(MineQaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQaDetailActivity_ViewBinding(MineQaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The containers are bound as plain Views with no type check, since the activity only calls
    // findViewById on them.
    target.mAskLayout = Utils.findRequiredView(source, R.id.ask_layout, "field 'mAskLayout'");
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
  }

  @Override
  public void unbind() {
    MineQaDetailActivity target = this.target;
    // Stops a second unbind: the first call set target to null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAskLayout = null;
    target.mReplyLayout = null;
    target.mTitleLayout = null;

    super.unbind();
  }
}
