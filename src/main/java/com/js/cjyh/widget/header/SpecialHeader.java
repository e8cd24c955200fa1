/*
 * Renders the header of a special-topic page above a host RecyclerView: title, expandable
 * description, comment count, a lead image, a grid of column tags and news grouped under coloured
 * column labels. Before loadData, the host supplies the RecyclerView, its LinearLayoutManager, a
 * tab strip and a sliding menu through the setters; without a tab strip the tab wiring is skipped.
 * Tapping a tag or tab scrolls the host list to that column's label. Scrolling toggles the sliding
 * menu and moves the selected tab to the column in view.
 */
package com.js.cjyh.widget.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.SpecialTagAdapter;
import com.js.cjyh.consts.AppConfig;
import com.js.cjyh.model.SpecialTag;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.response.SpecialRes;
import com.js.cjyh.ui.news.topic.NewTabLayout;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class SpecialHeader extends RelativeLayout {

    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.lLayout_tag)
    LinearLayout lLayout_tag;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ly_news)
    LinearLayout lyNews;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;

    private SpecialTagAdapter specialTagAdapter;
    private Context context;
    /**
     * Pixel offsets that moveToTag subtracts so that a column label stops below the title bar and
     * the sliding tab strip rather than under them.
     */
    private int titleBarHeight;
    private int silideHeight;
    private RecyclerView rv;
    private LinearLayout slidingMenu;
    private NewTabLayout slidingTabs;
    /**
     * Holds the same SpecialTag objects as the tag grid; an index here equals a tab index, which
     * calculate relies on when selecting a tab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;


    public SpecialHeader(Context context) {
        this(context, null);
    }

    public SpecialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_special_header, this, true);
        ButterKnife.bind(view);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        silideHeight = getResources().getDimensionPixelSize(R.dimen.txt_height_medium);
        initTagAdapter();
    }

    public void setRecyclerView(RecyclerView rv) {
        this.rv = rv;
    }

    public void setSlidingTabLayout(NewTabLayout slidingTabs) {
        this.slidingTabs = slidingTabs;
    }

    /**
     * data must not be null. Only the first image is shown, and having no images hides ivAd.
     */
    public void loadData(SpecialRes data) {
        expandTextView.setText(data.getSpecialDesc());
        tvTitle.setText(data.getTitle());
        setCommentCount(data.getCommentCount());
        List<SpecialRes.ImagesBean> images = data.getImages();
        if (images != null && images.size() > 0) {
            SpecialRes.ImagesBean imagesBean = images.get(0);
            GlideApp.with(context).load(imagesBean.getImgUrl()).into(ivAd);
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        initLabel(data);
        initNews(data);
    }

    private void initLabel(SpecialRes data) {
        boolean classType = data.isClassType();
        // Cleared on every load so the tabs never carry columns from an earlier topic.
        mTabEntities.clear();
        if (classType) {
            List<SpecialRes.ColumnListBean> list = data.getColumnList();
            if (list != null && list.size() > 0) {
                lLayout_tag.setVisibility(VISIBLE);
                ArrayList<SpecialTag> mList = new ArrayList<>();
                for (SpecialRes.ColumnListBean bean : list) {
                    SpecialTag specialTag = new SpecialTag();
                    specialTag.id = bean.getId();
                    String title = bean.getTitle();
                    // Titles are capped at four characters: a six-character title keeps its first
                    // four, while shorter or empty titles pass through unchanged.
                    if (!TextUtils.isEmpty(title) && title.length() > 4) {
                        title = title.substring(0, 4);
                    }
                    specialTag.title = title;
                    mList.add(specialTag);
                    mTabEntities.add(specialTag);
                }

                specialTagAdapter.setNewData(mList);
                initSlide(mTabEntities);
            } else {
                lLayout_tag.setVisibility(GONE);
            }
        } else {
            lLayout_tag.setVisibility(GONE);
        }
    }

    /**
     * Without a tab strip it returns before adding the scroll listener, which is why calculate can
     * use slidingTabs without a null check.
     */
    private void initSlide(final ArrayList<CustomTabEntity> mTabEntities) {
        if (slidingTabs == null) {
            return;
        }
        slidingTabs.setTabData(mTabEntities);
        slidingTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is a tab index and the tabs were built from this same list, so the cast
                // to SpecialTag holds.
                SpecialTag item = (SpecialTag) mTabEntities.get(position);
                moveToTag(item.id);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // rv must be set by now, and the listener reads linearLayoutManager and slidingMenu on
        // every scroll, so those must be set before the list moves.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With position 0 in view, its item's negative top is the distance scrolled. For
                // example, a top of -320 gives 320, which shows the menu when lLayout_tag's top is
                // 300.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    int top = linearLayoutManager.findViewByPosition(firstVisibleItem).getTop();
                    calculate(-top);
                    // show the sliding menu once the tag bar has scrolled past the top
                    if (-top >= lLayout_tag.getTop()) {
                        if (slidingMenu.getVisibility() == View.GONE) {
                            slidingMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (slidingMenu.getVisibility() != View.GONE) {
                            slidingMenu.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Once position 0 has scrolled off, the menu stays visible.
                    if (slidingMenu.getVisibility() == View.GONE) {
                        slidingMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Picks the tab for the column in view. It walks the lyNews rows in order and stops at the
     * first row with a tagged root view whose lyNews top plus root top minus scroll is not
     * negative. It then selects the tab whose id equals that tag. Example: lyNews top 400, root
     * top 0 and scroll 380 give 20, so that row's column wins. A tag matching no tab moves on to
     * the next row, and setCurrentTab runs only when the index changes.
     */
    private void calculate(int scroll) {
        int index = 0;
        int start = lyNews.getTop();
        for (int i = 0; i < lyNews.getChildCount(); i++) {
            if (lyNews.getChildAt(i) == null) {
                continue;
            }
            View child = lyNews.getChildAt(i);
            if (child.findViewById(R.id.root) != null) {
                View root = child.findViewById(R.id.root);
                Object tag = root.getTag();
                if (tag == null) {
                    continue;
                }

                int rootTop = root.getTop();

                if (rootTop + start - scroll >= 0) {
                    index = 0;
                    for (final CustomTabEntity tabEntity : mTabEntities) {
                        SpecialTag item = (SpecialTag) tabEntity;
                        if (tag.equals(item.id)) {
                            if (slidingTabs.getCurrentTab() != index) {
                                slidingTabs.setCurrentTab(index);
                            }
                            return;
                        }
                        index++;
                    }
                }
            }
        }
    }


    /**
     * 将滑动部分挂上去
     *
     * @param slidingLayout
     */
    public void setSlidingMenu(LinearLayout slidingLayout) {
        // The scroll listener from initSlide toggles this view on every scroll, so it must be set
        // before the list can scroll.
        this.slidingMenu = slidingLayout;
    }

    /**
     * For column-type data, each column gets a coloured label followed by its news. Other data
     * inserts the plain news list without labels. What an earlier load inserted is removed first.
     */
    private void initNews(SpecialRes data) {
        lyNews.removeAllViews();
        if (data.isClassType()) {
            List<SpecialRes.ColumnListBean> list = data.getColumnList();
            if (list != null && list.size() > 0) {
                lyNews.setVisibility(View.VISIBLE);
                int colorIndex = 0;
                for (SpecialRes.ColumnListBean bean : list) {
                    List<NewsRes> newsRes = bean.getNewsList();
                    // Colours cycle through the palette: with a palette of three, the fourth
                    // column reuses the first colour.
                    String corlor = AppConfig.LABEL_COLORS_S[colorIndex % AppConfig.LABEL_COLORS_S.length];
                    // The last argument is false only for the first column. The label's tag is the
                    // column id, which moveToTag matches to find where to scroll.
                    TextView tvLabel = NewsHelper.insertLabel(context, lyNews, corlor, bean.getTitle(), colorIndex != 0);
                    tvLabel.setTag(bean.getId());
                    // Every news item of the column is stamped with the column id before its rows
                    // are inserted; this changes the response objects themselves.
                    setTag(newsRes, bean.getId());
                    NewsHelper.insert(context, lyNews, newsRes, false, true);
                    colorIndex++;
                }
            } else {
                lyNews.setVisibility(View.GONE);
            }
        } else {
            // Non-column data inserts the topic's own news list without labels and leaves lyNews's
            // visibility as it was.
            List<NewsRes> newsRes = data.getNewsList();
            NewsHelper.insert(context, lyNews, newsRes, false, false);
        }

    }

    private void setTag(List<NewsRes> newsResList, String tag) {
        // Null or empty lists are skipped.
        if (newsResList == null || newsResList.size() == 0) {
            return;
        }
        for (NewsRes newsRes : newsResList) {
            newsRes.setTag(tag);
        }
    }


    private void initTagAdapter() {
        // Four tags per row; auto-measure lets the grid take its full content height inside the
        // header.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setAutoMeasureEnabled(true);
        rvTag.setLayoutManager(manager);
        specialTagAdapter = new SpecialTagAdapter();
        rvTag.setAdapter(specialTagAdapter);

        specialTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialTag item = (SpecialTag) adapter.getItem(position);
                moveToTag(item.id);
            }
        });
    }

    /**
     * Scrolls the host list by the label's on-screen y minus the title bar, the tab strip and
     * 10dp. Example: a label at y 1200, a title bar of 200, a strip of 120 and 10dp as 30 px
     * scroll by 850. If no label matches, nothing scrolls; id must be non-null.
     */
    private void moveToTag(String id) {

        for (int i = 0; i < lyNews.getChildCount(); i++) {
            if (lyNews.getChildAt(i) == null) {
                continue;
            }
            View child = lyNews.getChildAt(i);
            if (child.findViewById(R.id.tv_label) != null) {
                TextView tvLabel = child.findViewById(R.id.tv_label);
                Object tag = tvLabel.getTag();
                if (tag == null) {
                    continue;
                }
                if (id.equals(tag)) {
                    //说明是这个部分
                    int[] location = new int[2];
                    tvLabel.getLocationOnScreen(location);
                    int y = location[1];
                    rv.smoothScrollBy(0, y - titleBarHeight - silideHeight - DeviceUtil.dp2px(context, 10));
                    return;
                }
            }

        }
    }


    public void setCommentCount(int commentCount) {
        // Zero shows the bare caption; any other count is appended in brackets, so 12 becomes 全部评论
        // (12).
        if (commentCount == 0) {
            tvCount.setText("全部评论");
        } else {
            tvCount.setText("全部评论 (" + commentCount + ")");
        }
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        // Must be the layout manager of the RecyclerView given to setRecyclerView, since the
        // scroll listener reads visible positions from it.
        this.linearLayoutManager = linearLayoutManager;
    }
}
