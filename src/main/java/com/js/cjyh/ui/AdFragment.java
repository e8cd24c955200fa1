/*
 * Shows the cached launch ads in a banner while an 8-step countdown runs, then leaves for
 * MainActivity and finishes the host activity. There are three ways out: the countdown completing,
 * a tap on the skip area, or the user coming back after opening an ad. hasSkip keeps the
 * countdown's completion from navigating a second time. isRead tells onResume that an ad was
 * opened. initData reads mLauncher, which initExtra fills from the fragment arguments.
 */
package com.js.cjyh.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.js.cjyh.R;
import com.js.cjyh.model.ADData;
import com.js.cjyh.rx.RxCountDown;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.stx.xhb.xbanner.XBanner;

import java.io.Serializable;
import java.util.List;

public class AdFragment extends BaseFragment {

    @BindView(R.id.xbanner)
    XBanner xBanner;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;

    /**
     * Set by an ad tap, a skip tap or redirectTo itself. redirectTo returns early when it is set,
     * so only the first exit navigates.
     */
    private boolean hasSkip = false;   //是否跳过 倒计时

    /**
     * Set only when an ad is opened, so onResume moves on to the main screen when the user returns
     * from the ad.
     */
    private boolean isRead = false;    // fragment自动调用生命周期，判断是否点击广告，并避免fragment生命周期多次回调

    //广告数据
    private List<ADData> mLauncher;

    /**
     * The list travels in the arguments as a Serializable under "launcher". The cast throws
     * ClassCastException if the passed list's class does not implement Serializable.
     */
    public static AdFragment newInstance(List<ADData> launcher) {
        AdFragment fragment = new AdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("launcher", (Serializable) launcher);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        initTimer();
    }

    @Override
    protected void initData() {
        xBanner.setBannerData(R.layout.item_first_ad_banner, mLauncher);
        // Each banner page loads its item's picture with Glide and shows white while loading or on
        // error.
        xBanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.iv);
            ADData item = (ADData) model;

            RequestOptions options = new RequestOptions().centerCrop()
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .fitCenter();
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load(item.getPicUrl())
                    .into(imageView);
        });
        xBanner.setOnItemClickListener((banner, model, view, position) -> {
            ADData item = (ADData) model;
            // AD items without a link ignore taps, and the countdown keeps running.
            if ("AD".equals(item.getDataType()) && TextUtils.isEmpty(item.getAdvUrl())) {
                return;
            }

            // Cancelling the countdown first stops its completion from redirecting while the ad is
            // showing.
            onUnsubscribe();
            isRead = true;
            hasSkip = true;

            NewsHelper.showAdvert(mContext, item, true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // False on the fragment's first resume, so nothing happens until an ad has been opened.
        if (isRead) {
            MainActivity.show(getActivity());
            getActivity().finish();
        }
    }

    @Override
    protected void initExtra() {
        // Unchecked cast of the list stored by newInstance. If the fragment was not built through
        // newInstance, getArguments() may be null and this line throws.
        mLauncher = (List<ADData>) getArguments().getSerializable("launcher");
    }

    private void initTimer() {
        // Shows each emitted value with an "s" suffix. Errors are ignored, and completion calls
        // redirectTo.
        addSubscription(RxCountDown.countdown(8).subscribe(t -> tvTime.setText(t.toString() + "s"), e -> {
        }, () -> {
            redirectTo();
        }));
    }

    private void redirectTo() {
        if (hasSkip) {
            return;
        }

        hasSkip = true;
        UIUtil.redirectTo(mContext, MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.rl_skip)
    public void onViewClicked() {
        // The skip tap cancels the countdown and sets hasSkip, so a late completion cannot also
        // redirect.
        onUnsubscribe();
        hasSkip = true;
        MainActivity.show(getActivity());
        getActivity().finish();
    }
}
