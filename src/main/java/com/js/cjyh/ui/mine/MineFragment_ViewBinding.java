/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view, casts
 * the four that back fragment fields, and gives every clickable view a debouncing listener that
 * calls the matching fragment method. Some methods are reached from several views: turnToLevel
 * from the level text and the level row, and turnUserSetting from the avatar, the signature text
 * and the personal-info row. Each view that gets a listener is also kept in a field here, so
 * unbind can detach it before handing off to the base binding.
 */
package com.js.cjyh.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null to mark the binding as cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other View
   * fields below.
   */
  private View userLevel;

  private View userImage;

  private View userSetting;

  private View lLayoutToLevel;

  private View lLayoutToMessage;

  private View mineSettingRl;

  private View lLayoutToHistory;

  private View lLayoutToPersonalInfo;

  private View mineBroke;

  private View lLayoutToComment;

  private View lLayoutToCollect;

  private View minePoint;

  private View qrImage;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    // One local is reused for every lookup; each view is copied into its own field before the next
    // lookup overwrites the local.
    View view;
    // The description names both the field and the handler that depend on this id, and it is used
    // in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.user_level, "field 'userLevelTv' and method 'turnToLevel'");
    // castView checks the view against TextView before assigning, so a layout that uses another
    // widget under this id fails here rather than at first use.
    target.userLevelTv = Utils.castView(view, R.id.user_level, "field 'userLevelTv'", TextView.class);
    userLevel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the level screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImageView' and method 'turnUserSetting'");
    target.userImageView = Utils.castView(view, R.id.user_image, "field 'userImageView'", ImageView.class);
    userImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnUserSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSettingTv' and method 'turnUserSetting'");
    target.userSettingTv = Utils.castView(view, R.id.user_setting, "field 'userSettingTv'", TextView.class);
    userSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnUserSetting();
      }
    });
    // Views bound only for a click get no fragment field; this class holds them just to keep the
    // listener.
    view = Utils.findRequiredView(source, R.id.lLayout_to_level, "method 'turnToLevel'");
    lLayoutToLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLayout_to_message, "method 'turnToMessage'");
    lLayoutToMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_rl, "method 'turnToSetting'");
    mineSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLayout_to_history, "method 'turnToHistory'");
    lLayoutToHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLayout_to_personal_info, "method 'turnUserSetting'");
    lLayoutToPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnUserSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_broke, "method 'turnToBroke'");
    mineBroke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToBroke();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLayout_to_comment, "method 'turnToComment'");
    lLayoutToComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLayout_to_collect, "method 'collect'");
    lLayoutToCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_point, "method 'toPoint'");
    minePoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_image, "method 'toQrCode'");
    qrImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQrCode();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws, because the field is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first, so the fragment holds no views after unbinding.
    target.userNameTv = null;
    target.userLevelTv = null;
    target.userImageView = null;
    target.userSettingTv = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    userLevel.setOnClickListener(null);
    userLevel = null;
    userImage.setOnClickListener(null);
    userImage = null;
    userSetting.setOnClickListener(null);
    userSetting = null;
    lLayoutToLevel.setOnClickListener(null);
    lLayoutToLevel = null;
    lLayoutToMessage.setOnClickListener(null);
    lLayoutToMessage = null;
    mineSettingRl.setOnClickListener(null);
    mineSettingRl = null;
    lLayoutToHistory.setOnClickListener(null);
    lLayoutToHistory = null;
    lLayoutToPersonalInfo.setOnClickListener(null);
    lLayoutToPersonalInfo = null;
    mineBroke.setOnClickListener(null);
    mineBroke = null;
    lLayoutToComment.setOnClickListener(null);
    lLayoutToComment = null;
    lLayoutToCollect.setOnClickListener(null);
    lLayoutToCollect = null;
    minePoint.setOnClickListener(null);
    minePoint = null;
    qrImage.setOnClickListener(null);
    qrImage = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
