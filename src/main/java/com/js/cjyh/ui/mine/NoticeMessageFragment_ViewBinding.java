/*
 * Connects NoticeMessageFragment's annotated fields and click methods to views under the given
 * root, and undoes that in unbind. The constructor looks up each view by id, and two clickable
 * rows get listeners that call turnToLike and turnToComment. unbind clears the fields, detaches
 * both listeners and then calls the superclass, after which a second call throws.
 */
package com.js.cjyh.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;
import com.js.cjyh.widget.BadgeView;
import com.js.cjyh.widget.EmptyLayout;

public class NoticeMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private NoticeMessageFragment target;

  /**
   * Kept so unbind can detach the listener set on the like_rl view.
   */
  private View view7f0801fc;

  /**
   * Kept so unbind can detach the listener set on the comment_rl view.
   */
  private View view7f0800be;

  @UiThread
  public NoticeMessageFragment_ViewBinding(final NoticeMessageFragment target, View source) {
    // The superclass binds its own fields before this class assigns the fragment's.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has the wrong type; the string names the field in
    // that error.
    target.likeTime = Utils.findRequiredViewAsType(source, R.id.like_time, "field 'likeTime'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", BadgeView.class);
    target.likeContent = Utils.findRequiredViewAsType(source, R.id.like_content, "field 'likeContent'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", BadgeView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.like_rl, "method 'turnToLike'");
    view7f0801fc = view;
    // Clicks arrive through doClick, which forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rl, "method 'turnToComment'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToComment();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeMessageFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeTime = null;
    target.likeNum = null;
    target.likeContent = null;
    target.commentCount = null;
    target.rlComment = null;
    target.commentTime = null;
    target.commentContent = null;
    target.rlLike = null;
    target.emptyView = null;

    // Listeners are removed so the views no longer reference the fragment.
    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;

    // Superclass bindings are cleared last, mirroring the order in the constructor.
    super.unbind();
  }
}
