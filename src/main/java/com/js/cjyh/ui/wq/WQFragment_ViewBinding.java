/*
 * Connects a WQFragment to its inflated layout. The constructor looks up each required view,
 * assigns it to the fragment's field and attaches click listeners that call the fragment's handler
 * methods. unbind reverses this by clearing the fields, detaching the listeners and then
 * delegating to the base binding, and it may run only once.
 */
package com.js.cjyh.ui.wq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.NoScrollViewPager;
import com.stx.xhb.xbanner.XBanner;

public class WQFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WQFragment target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View recommendTopicClickView;
  private View hotClickView;
  private View datiClickView;
  private View qaClickView;

  @UiThread
  public WQFragment_ViewBinding(final WQFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    View view;
    // When a view is both a field and a click target, a single lookup serves both: it is cast into
    // the field and kept for unbind. The description string names the field and method used in the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.recommend_topic, "field 'mTopicRl' and method 'turnToRecommend'");
    target.mTopicRl = Utils.castView(view, R.id.recommend_topic, "field 'mTopicRl'", RelativeLayout.class);
    recommendTopicClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives right after the first,
    // so a double tap does not open the topics screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToRecommend();
      }
    });
    target.mXbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXbanner'", XBanner.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'mRecommendLayout'", LinearLayout.class);
    target.mTodayHotLayout = Utils.findRequiredViewAsType(source, R.id.today_hot_ll, "field 'mTodayHotLayout'", LinearLayout.class);
    target.mqaRlqaRl = Utils.findRequiredViewAsType(source, R.id.qa_rlqa_rl, "field 'mqaRlqaRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hot_rl, "field 'hotRl' and method 'turnToHot'");
    target.hotRl = Utils.castView(view, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
    hotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToHot();
      }
    });
    target.mQaLayout = Utils.findRequiredViewAsType(source, R.id.qa_ll, "field 'mQaLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rLayout_dati, "field 'rLayout_dati' and method 'toDati'");
    target.rLayout_dati = Utils.castView(view, R.id.rLayout_dati, "field 'rLayout_dati'", RelativeLayout.class);
    datiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDati();
      }
    });
    // qa_rl is bound only for its click; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.qa_rl, "method 'turnToQa'");
    qaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToQa();
      }
    });
  }

  @Override
  public void unbind() {
    WQFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields leaves the fragment holding no references to the destroyed view tree.
    target.mTabLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mTopicRl = null;
    target.mXbanner = null;
    target.mRecommendLayout = null;
    target.mTodayHotLayout = null;
    target.mqaRlqaRl = null;
    target.hotRl = null;
    target.mQaLayout = null;
    target.emptyLayout = null;
    target.mViewPager = null;
    target.rLayout_dati = null;

    // The listeners are detached before the stored views are dropped, so the views no longer point
    // back at the fragment's handlers.
    recommendTopicClickView.setOnClickListener(null);
    recommendTopicClickView = null;
    hotClickView.setOnClickListener(null);
    hotClickView = null;
    datiClickView.setOnClickListener(null);
    datiClickView = null;
    qaClickView.setOnClickListener(null);
    qaClickView = null;

    // The base binding clears its own fields last, after this class has cleared its own.
    super.unbind();
  }
}
