/*
 * Builds the top of a news feed inside itself: a top-news block, a paged hotspot strip, an image
 * carousel, a scrolling headline ticker and a four-column menu grid, all filled from data the host
 * passes in. loadData fills the first three sections in one call, while loadHeadLine and loadMenu
 * are called on their own. The top, hotspot, carousel and headline sections are each shown when
 * they have items and hidden when they have none, so a reload can reveal or remove a section. Taps
 * open other screens through NewsHelper or activity launchers.
 */
package com.js.cjyh.widget.header;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.cjyh.GlideApp;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.HomeHeadlineListAdapter;
import com.js.cjyh.adapter.HomeMenuListAdapter;
import com.js.cjyh.adapter.news.HotspotAdapter;
import com.js.cjyh.response.Headline;
import com.js.cjyh.response.HomeMenu;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.news.HeadlineListActivity;
import com.js.cjyh.ui.news.HomeMenuMoreListActivity;
import com.js.cjyh.ui.news.HotSpotActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.stx.xhb.xbanner.XBanner;
import com.taobao.library.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewsHeader extends RelativeLayout {
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.pager_hotspot)
    ViewPager pagerHotspot;
    @BindView(R.id.rl_hotspot)
    RelativeLayout rlHotspot;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_hot_spot_more)
    TextView tvHotSpotMore;
    @BindView(R.id.v_hot)
    View vHot;
    @BindView(R.id.v_top)
    View vTop;

    private Context context;
    private HotspotAdapter hotspotAdapter;
    private HomeHeadlineListAdapter homeHeadlineListAdapter;
    /**
     * The list handed to each HotspotAdapter that initHotspot builds; loadHots refills it before
     * building the adapter.
     */
    private List<NewsRes> hots = new ArrayList<>();
    @BindView(R.id.verticalBannerView)
    VerticalBannerView verticalBannerView;
    @BindView(R.id.lLayout_headline)
    LinearLayout lLayout_headline;

    public RecommendNewsHeader(Context context) {
        this(context, null);
    }

    public RecommendNewsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this header itself, so the binding below
        // resolves every id inside this view.
        View view = inflater.inflate(R.layout.layout_news_header, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Runs on every loadHots call, replacing the pager's adapter with a new one over the shared
     * hots list; tapping a page opens that news item.
     */
    private void initHotspot() {
        hotspotAdapter = new HotspotAdapter(context, hots);
        pagerHotspot.setAdapter(hotspotAdapter);
        hotspotAdapter.setOnItemClickImpl(news -> NewsHelper.showNews(context, news));
    }

    /**
     * data must not be null. Each section loader handles its own null or empty list by hiding that
     * section.
     */
    public void loadData(NewsTopRes data) {
        loadTop(data.getTopNews());
        loadHots(data.getCarouseHots());
        loadNewsBanners(data.getCarousels());
    }

    public void loadHeadLine(List<Headline> data) {
        // Stopping the ticker and emptying any existing adapter first means an empty update leaves
        // no stale headlines scrolling behind the hidden block.
        verticalBannerView.stop();
        if (homeHeadlineListAdapter != null) {
            homeHeadlineListAdapter.clear();
        }
        if(CheckUtil.isListEmpty(data)){
            lLayout_headline.setVisibility(View.GONE);
        }else {
            lLayout_headline.setVisibility(View.VISIBLE);
            if (homeHeadlineListAdapter == null) {
                homeHeadlineListAdapter = new HomeHeadlineListAdapter(data);
                verticalBannerView.setAdapter(homeHeadlineListAdapter);
            } else {
                homeHeadlineListAdapter.setData(data);
            }
            // A single headline stays still; the ticker starts only with two or more.
            if (data.size() > 1) {
                verticalBannerView.start();
            }
            lLayout_headline.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HeadlineListActivity.class));
                }
            });
        }
    }

    /**
     * Restarts the ticker whenever an adapter exists, without checking the item count; before the
     * first non-empty loadHeadLine it does nothing.
     */
    public void scrollHeadLine(){
        if (homeHeadlineListAdapter != null) {
            verticalBannerView.start();
        }
    }

    /**
     * The served home menu, four to a row, with a local 更多 entry after it.
     */
    public void loadMenu(List<HomeMenu> menus) {
        // Added to the caller's own list, so the position in the click handler indexes the same
        // list the adapter draws, and the last cell maps to this entry.
        menus.add(new HomeMenu("更多", "-1", R.drawable.menu_ic));
        HomeMenuListAdapter adapter = new HomeMenuListAdapter(context, menus);
        adapter.setOnRecyclerItemClickListener((view, position) -> HomeMenuMoreListActivity.onMenuClick(context, menus.get(position)));
        // rv_menu is looked up here rather than bound; each call replaces its adapter and layout
        // manager.
        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        rvMenu.setAdapter(adapter);
    }

    public void hideHeadLine(){
        lLayout_headline.setVisibility(View.GONE);
    }

    private void loadNewsBanners(List<NewsTopRes.CarouselsBean> data) {
        if (data == null || data.size() == 0) {
            xbanner.setVisibility(View.GONE);
            return;
        }

        xbanner.setVisibility(View.VISIBLE);
        xbanner.setBannerData(R.layout.item_news_banner, data);
        // Binds each page: the caption is hidden when the title is empty, and one loading shape
        // serves as both placeholder and error image.
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            NewsTopRes.CarouselsBean news = (NewsTopRes.CarouselsBean) model;
            if (TextUtils.isEmpty(news.getTitle())) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(news.getTitle());
                tvTips.setVisibility(View.VISIBLE);
            }
            GlideApp.with(context).load(news.getPicUrl()).placeholder(R.drawable.shape_rect_pic_loading).error(R.drawable.shape_rect_pic_loading).into(iv);
        });

        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            NewsTopRes.CarouselsBean news = (NewsTopRes.CarouselsBean) model;
            // A logged-out user tapping a login-only item is sent to login instead of the item.
            if (news.isMustLogin() && !MainApplication.getInstance().isLogin()) {
                LoginActivity.show(context);
            } else {
                NewsHelper.showBanner(context, news);
            }
        });
        xbanner.postInvalidate();
    }

    private void loadTop(List<NewsRes> data) {
        // Rows from the previous load are removed before inserting, so repeated loads do not
        // stack; an empty list hides the block and its divider vTop.
        if (data == null || data.size() <= 0) {
            lyTop.setVisibility(View.GONE);
            vTop.setVisibility(View.GONE);
            return;
        }
        vTop.setVisibility(View.VISIBLE);
        lyTop.setVisibility(View.VISIBLE);
        lyTop.removeAllViews();
        NewsHelper.insert(context, lyTop, data, true, false);
    }


    /**
     * Example: three hot items show the strip and set the offscreen limit to 3, so every page
     * stays built; null or empty hides the strip, its divider and the more link.
     */
    private void loadHots(List<NewsRes> data) {
        hots.clear();
        if (data != null) {
            hots.addAll(data);
        }
        initHotspot();
        if (hots.size() == 0) {
            hotspotAdapter.notifyDataSetChanged();
            rlHotspot.setVisibility(View.GONE);
            vHot.setVisibility(View.GONE);
            tvHotSpotMore.setVisibility(View.GONE);
        } else {
            tvHotSpotMore.setVisibility(View.VISIBLE);
            rlHotspot.setVisibility(View.VISIBLE);
            vHot.setVisibility(View.VISIBLE);

            hotspotAdapter.notifyDataSetChanged();
            pagerHotspot.setOffscreenPageLimit(hots.size());
        }
    }

    @OnClick(R.id.tv_hot_spot_more)
    public void toHotSpot() {
        HotSpotActivity.show(context);
    }
}
