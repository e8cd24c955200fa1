/*
 * Runs the circle home screen: a banner carousel, strips of recommended topics, today's hot posts
 * and Q&A entries, a quiz entry and a two-tab pager of feed fragments. initData goes through
 * initLoad to loadData, which starts the index request and a separate quiz-config request. On
 * index success, each section is rebuilt from the response and the loading overlay is hidden a
 * second later; on failure the overlay shows a network error whose retry calls initData again. The
 * loading flag is shared by initLoad and the pull-to-refresh listener, which skip a new request
 * while it is set. Pull-to-refresh and a successful post also reload the visible feed tab through
 * reFreshFragment.
 */
package com.js.cjyh.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.CommonViewPagerAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.response.WqIndexRes;
import com.js.cjyh.transformer.ScaleTransformer;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.answer.AnswerTypeListActivity;
import com.js.cjyh.util.DensityUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.NoScrollViewPager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微圈首页
 */
public class WQFragment extends BaseFragment {
    /**
     * Filled by WQFragment_ViewBinding, which assigns these package-visible fields directly, so
     * they are null before binding and again after unbind.
     */
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recommend_topic)
    RelativeLayout mTopicRl;
    @BindView(R.id.xbanner)
    XBanner mXbanner;
    @BindView(R.id.recommend_ll)
    LinearLayout mRecommendLayout;
    @BindView(R.id.today_hot_ll)
    LinearLayout mTodayHotLayout;
    @BindView(R.id.qa_rlqa_rl)
    RelativeLayout mqaRlqaRl;
    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;
    @BindView(R.id.qa_ll)
    LinearLayout mQaLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.rLayout_dati)
    RelativeLayout rLayout_dati;

    private CommonViewPagerAdapter mViewPageAdapter;
    /**
     * Set by loadData and cleared in both callbacks of the index request; the quiz-config request
     * never touches it.
     */
    private boolean loading = false;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept as references so reFreshFragment can compare them with the adapter's current fragment
     * by identity.
     */
    FreshStateFragment freshStateFragment;
    FreshStateFragment friendStateFragment;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wq;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setTitle("微圈").setAction("发帖").setTitleBar(0);
        // Both listeners call initData, so either retry goes through initLoad's loading check.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a load is running, the refresh only stops the spinner instead of starting
                // a second request.
                if (!loading) {
                    loadData();
                    reFreshFragment();
                } else {
                    UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                }
            }
        });

        // Titles and fragments are appended in matching order, so the title at index 0 belongs to
        // the fragment created with 0, and the same for 1.
        titleList.add("最新动态");
        titleList.add("好友动态");
        freshStateFragment= FreshStateFragment.newInstance(0);
        friendStateFragment=FreshStateFragment.newInstance(1);
        fragmentList.add(freshStateFragment);
        fragmentList.add(friendStateFragment);
        mViewPageAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setScroll(false);
        mViewPager.setAdapter(mViewPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The request code passed here is the one onActivityResult checks before reloading.
        tvAction.setOnClickListener(v -> PubEditActivity.startActivityForResult(getActivity(), REQUEST_PUB_CODE));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and goes negative as it
                // collapses, so refresh is allowed only at 0 or -1; at -40, for example, it is
                // disabled and a downward drag scrolls the header instead.
                if (verticalOffset >= -1) {
                    //设置下拉刷新可用
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    //设置下拉刷新不可用
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initLoad();
    }

    /**
     * Shows the loading overlay and turns the swipe off for the first load; does nothing if a load
     * is already running.
     */
    private void initLoad() {
        if (!loading) {
            UIUtil.setSwipeRefreshUnEnabled(mSwipeRefreshLayout);
            emptyLayout.setErrorType(EmptyLayout.LOADING);
           loadData();
        }
    }

    /**
     * Has no guard of its own; initLoad and the refresh listener check loading first. The two
     * requests are independent, so their results can arrive in either order.
     */
    private void loadData() {
        loading = true;

        getAnswerConfig();

        addSubscription(MonitorApi.getInstance().getMicroIndex(), new BaseObserver<WqIndexRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(WqIndexRes res) {
                // loading is cleared before the sections are filled.
                loading = false;
                UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                loadBanners(res.carouselDTOList);
                loadRecommend(res.recommends);
                loadTodayHot(res.hots);
                loadQa(res.question);
                // The overlay stays up for 1000 ms after the sections are filled, then hides.
                emptyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emptyLayout.setErrorType(EmptyLayout.HIDE);
                    }
                }, 1000);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                // On failure the sections keep whatever they last showed; only the overlay
                // changes.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

        });
    }

    /**
     * A null or empty list hides the carousel; null returns here, while an empty list still goes
     * on to set empty banner data. More than two items use item_other_news_banner, so 3 banners
     * pick that layout and 2 pick item_news_banner.
     */
    private void loadBanners(List<NewsTopRes.CarouselsBean> dtoList) {
        mXbanner.setVisibility(dtoList == null || dtoList.size() == 0 ? View.GONE : View.VISIBLE);
        if (dtoList == null) {
            return;
        }
        if(dtoList.size()>2){
            mXbanner.setBannerData(R.layout.item_other_news_banner, dtoList);
        }else{
            mXbanner.setBannerData(R.layout.item_news_banner, dtoList);
        }
        mXbanner.setCustomPageTransformer(new ScaleTransformer());
        mXbanner.loadImage((banner, model, view, position) -> {
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv = view.findViewById(R.id.tv_tips);
            // The caption starts hidden and is shown only when the banner has a non-empty title.
            tv.setVisibility(View.GONE);
            NewsTopRes.CarouselsBean res = (NewsTopRes.CarouselsBean) model;
            if(TextUtils.isEmpty(res.getTitle())){
                tv.setVisibility(View.GONE);
            }else{
                tv.setText(res.getTitle());
                tv.setVisibility(View.VISIBLE);
            }
            Glide.with(getActivity()).
                    setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.shape_rect_common_pic_loading_round_5)
                                    .placeholder(R.drawable.shape_rect_common_pic_loading_round_5)
                                    .fitCenter())
                    .load(res.getPicUrl()).into(iv);
        });
        mXbanner.setOnItemClickListener((banner, model, view, position) -> {
            NewsTopRes.CarouselsBean res = (NewsTopRes.CarouselsBean) model;
            // A banner that requires login sends a logged-out user to login; otherwise NewsHelper
            // opens the banner's target.
            if (res.isMustLogin() && !MainApplication.getInstance().isLogin()) {
                LoginActivity.show(getActivity());
            } else {
                NewsHelper.showBanner(getActivity(), res);
            }
        });
    }

    /**
     * The section header is hidden for an empty list. The strip is cleared before rebuilding, so
     * repeated loads do not pile up images.
     */
    private void loadRecommend(List<WqIndexRes.RecommendsBean> recommends) {
        if (recommends.isEmpty()||recommends.size()==0) {
            mTopicRl.setVisibility(View.GONE);
        }else{
            mTopicRl.setVisibility(View.VISIBLE);
        }
        mRecommendLayout.removeAllViews();
        for (int i = 0; i < recommends.size(); i++) {
            WqIndexRes.RecommendsBean data = recommends.get(i);
            ImageView imageView = new ImageView(getContext());
            // Only the last item has no right margin, so the gaps fall between items: with 3
            // topics, items 0 and 1 get a margin and item 2 does not.
            boolean hasPadding = i != recommends.size() - 1;
            // Each topic image is sized to 140 by 80 dp, converted to pixels in getLayoutParams.
            imageView.setLayoutParams(getLayoutParams(hasPadding, 140, 80));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setAdjustViewBounds(true);
            GlideUtil.loadImageRoundCenterCrop(getContext(), data.imgUrl, imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);
            // data is declared inside the loop, so each click opens the topic of its own item.
            imageView.setOnClickListener(v -> TopicDetailActivity.startActivity(getActivity(), data.id));
            mRecommendLayout.addView(imageView);
        }
    }

    /**
     * Follows the same pattern as loadRecommend: hide the header when the list is empty, clear the
     * strip, then add one inflated item per entry.
     */
    private void loadTodayHot(List<WqIndexRes.HotsBean> hots) {
        if (hots.isEmpty()) {
            hotRl.setVisibility(View.GONE);
        }else{
            hotRl.setVisibility(View.VISIBLE);
        }
        mTodayHotLayout.removeAllViews();
        for (int i = 0; i < hots.size(); i++) {
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i != hots.size() - 1);
            // The item view's layout params are set right after inflating, so the null parent
            // passed here does not decide its size.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wq_hot, null);
            view.setLayoutParams(layoutParams);
            ImageView ivImage = view.findViewById(R.id.big_image);
            ImageView ivIcon = view.findViewById(R.id.small_icon);
            TextView tvContent = view.findViewById(R.id.text);
            GlideUtil.loadImageCropRound(getContext(), hots.get(i).imgUrl, ivImage, R.drawable.holder_small_image);
            GlideUtil.loadImageCropRound(getContext(), hots.get(i).userImgUrl, ivIcon, R.drawable.violation_car);
            tvContent.setText(hots.get(i).nickname);
            // A copy of i is needed because a lambda can only capture effectively final locals;
            // the click reads hots at that index when it fires.
            int position = i;
            view.setOnClickListener(v -> TopicCommentDetailActivity.startActivity(getActivity(), hots.get(position).id));
            mTodayHotLayout.addView(view);
        }
    }

    /**
     * Builds one inflated card per question in mQaLayout, with the same header hiding and margin
     * rule as the other strips.
     */
    private void loadQa(List<WqIndexRes.QuestionBean> questions) {
        if (questions.isEmpty()||questions.size()==0) {
            mqaRlqaRl.setVisibility(View.GONE);
        }else{
            mqaRlqaRl.setVisibility(View.VISIBLE);
        }
        mQaLayout.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i != questions.size() - 1);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wq_qa, null);
            view.setLayoutParams(layoutParams);
            WqIndexRes.QuestionBean data = questions.get(i);
            ImageView qaImage = view.findViewById(R.id.wd_image);
            TextView titleTv = view.findViewById(R.id.title);
            TextView nameTv = view.findViewById(R.id.doctor_name);
            TextView dpartTv = view.findViewById(R.id.doctor_title);
            TextView qaCountTv = view.findViewById(R.id.question_count);
            ImageView doctorImage = view.findViewById(R.id.doctor_image);
            GlideUtil.loadImageCenterCrop(getContext(), data.imgUrl, qaImage, R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
            GlideUtil.loadImageCenterCrop(getContext(), data.userImgUrl, doctorImage, R.drawable.violation_car, R.drawable.violation_car);
            titleTv.setText(data.title);
            nameTv.setText(data.nickname);
            dpartTv.setText(data.job);
            // Converted to a String because setText with an int would be read as a string resource
            // id.
            qaCountTv.setText(String.valueOf(data.questionCount));
            view.setOnClickListener(v -> QaDetailActivity.show(getActivity(), data.id));
            mQaLayout.addView(view);
        }
    }

    /*
     * 微圈答题配置
     * */
    private void getAnswerConfig() {

        // The response is unwrapped layer by layer: the result's data, then its conf_value string
        // parsed as JSON, then that object's base string parsed again, then activityOpen. If any
        // layer is missing or not OK, the method returns and the quiz entry keeps its current
        // visibility.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("key", "rule");

        OkGoUtil_Hui313.get(getActivity(), "答题配置", "https://page.app.example/answer/app/getConfig", paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("答题配置返回结果：" + result);

                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                if (!resultInfo.isOK()) return;

                JSONObject jData = GsonUtil.getDataObj(resultInfo.getData());
                if (jData == null) return;

                // conf_value holds JSON text rather than an object, so it has to be parsed a
                // second time.
                String conf_value = jData.optString("conf_value", "");
                JSONObject jConf = GsonUtil.getDataObj(conf_value);
                if (jConf == null) return;

                String base = jConf.optString("base", "");
                JSONObject jBase = GsonUtil.getDataObj(base);
                if (jBase == null) return;

                // A missing activityOpen defaults to 0; only the value 1 shows the quiz entry, and
                // any other value hides it.
                int activityOpen = jBase.optInt("activityOpen", 0);
                if (activityOpen == 1) {

                    rLayout_dati.setVisibility(View.VISIBLE);

                } else {

                    rLayout_dati.setVisibility(View.GONE);

                }

            }

        });

    }

    /**
     * Wraps content and adds a common_padding right margin only when hasPadding is true, used
     * between strip items.
     */
    private LinearLayout.LayoutParams getLayoutParams(boolean hasPadding) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (hasPadding) layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding), 0);
        return layoutParams;
    }

    private LinearLayout.LayoutParams getLayoutParams(boolean hasPadding, int width, int height) {
        // Width and height are given in dp and converted to pixels, so the 140 by 80 dp topic
        // image gets a pixel size that matches the screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), width), DensityUtil.dip2px(getContext(), height));
        if (hasPadding) layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding), 0);
        return layoutParams;
    }

    @OnClick(R.id.hot_rl)
    public void turnToHot() {
        //跳转到今日热门
        HotTodayActivity.startActivity(getActivity());
        // The analytics event is sent after the navigation call.
        MobclickAgent.onEvent(getActivity(), "event49", "微圈-今日热门");
    }

    @OnClick(R.id.qa_rl)
    public void turnToQa() {
        //跳转到问答
        QaActivity.startActivity(getActivity());
    }

    @OnClick(R.id.recommend_topic)
    public void turnToRecommend() {
        //推荐话题
        startActivity(new Intent(getActivity(), TopicsActivity.class));
        MobclickAgent.onEvent(getActivity(), "event48", "微圈-推荐话题");
    }



    @OnClick(R.id.rLayout_dati)
    public void toDati() {

        // Logged-out users go to login and do not reach the quiz list.
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
            return;
        }
        startActivity(new Intent(getActivity(), AnswerTypeListActivity.class));


    }

    /**
     * Request code for the post screen, checked in onActivityResult.
     */
    private static int REQUEST_PUB_CODE = 1002;//发帖Request_code

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a post that returns RESULT_OK triggers a reload; a cancelled post changes nothing.
        if (requestCode == REQUEST_PUB_CODE&&resultCode==Activity.RESULT_OK) {
            loadData();
            reFreshFragment();
        }
    }

    /**
     * Reloads only the tab currently shown by the adapter, passing true to loadData; the hidden
     * tab is left as it is, and if the current fragment is neither tab, nothing reloads.
     */
    private void reFreshFragment() {
        if(mViewPageAdapter.currentFragment==freshStateFragment){
            freshStateFragment.loadData(true);
        }
        if(mViewPageAdapter.currentFragment==friendStateFragment){
            friendStateFragment.loadData(true);
        }
    }
}
