/*
 * Shows one channel's news feed in a pull-to-refresh list and plays list videos automatically. On
 * first load it shows the channel's cached result and starts an animated refresh; otherwise it
 * clears the list and asks MonitorApi for page 1. Refresh and load-more both go through loadData,
 * which sets the shared loading flag, moves pageNo forward on success and caches refreshed results
 * under "news_list_" plus the channel id. Row clicks open articles, author pages, a full-screen
 * image viewer with download, or switch follow state. While the fragment is visible, scrolling and
 * the delayed defaultPlay pass the visible rows to ScrollCalculatorHelper.
 */
package com.js.cjyh.ui.news;

import android.Manifest;
import android.app.Activity;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.adapter.news.NewsLyInfoListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.model.LyInfo;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.news.lyh.AuthorDetailActivity;
import com.js.cjyh.ui.news.lyh.LYHAttentionActivity;
import com.js.cjyh.ui.preview.VideoPreviewActivity;
import com.js.cjyh.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.js.cjyh.ui.wq.ShowImageUtils.DecorationLayout;
import com.js.cjyh.ui.wq.ShowImageUtils.DownUtils;
import com.js.cjyh.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.Utils;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.video.ScrollCalculatorHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class NewsListFragemnt extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerview_news;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    protected NewsListAdapter newsListAdapter;

    /**
     * The next page a load-more asks for; initLoad resets it to 1 and each successful load moves
     * it forward by one.
     */
    protected int pageNo = 1;
    /**
     * Sent to the API as the page size and also given to UIUtil.onSuccess with each result.
     */
    protected int pageSize = 15;
    protected String channelId;

    /**
     * True from the moment loadData sends a request until its success or failure callback runs;
     * initLoad, setUserVisibleHint and onAutoRefresh do nothing while it is set.
     */
    protected boolean loading = false;

    protected EmptyLayout emptyView;
    /**
     * Mirrors the last setUserVisibleHint call and controls video release, autoplay and the
     * forwarding of scroll-state changes.
     */
    protected boolean isVisibleToUser = false;
    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    @Override
    protected void initExtra() {
        Bundle arguments = getArguments();
        // Needs arguments that carry "channelId"; the id selects both the API feed and the cache
        // entry.
        channelId = arguments.getString("channelId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zx_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        cancelNet = false;
        // Order matters: initAdapter creates linearLayoutManager and emptyView, which autoPlay and
        // the load path use.
        initAdapter();
        initImageWatcher();
        autoPlay();
    }

    @Override
    protected void initData() {
        initLoad(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MLog.i("channelId:" + channelId + " , isVisibleToUser:" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Autoplay starts here only if no load is running; when a refresh finishes while visible,
        // loadData's success path calls defaultPlay instead.
        if (!loading && isVisibleToUser && root != null) {
            defaultPlay();
        }
    }

    private DecorationLayout layDecoration;
    private ImageWatcherHelper iwHelper;
    /**
     * The URL of the last image the user tried to save, kept so the no-argument savePic can retry
     * it after permission is granted.
     */
    private String picUrl;

    private void initImageWatcher() {
        layDecoration = new DecorationLayout(getActivity());
        layDecoration.setCallback(new DecorationLayout.DownImgCallback() {
            @Override
            public void onDownPictureClick(String imageUrl) {
                savePic(imageUrl);
            }
        });
        // layDecoration is both the overlay drawn on the viewer and its page-change listener, so
        // it follows the image shown.
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(getActivity())) // 如果不是透明状态栏，你需要给ImageWatcher标记 一个偏移值，以修正点击ImageView查看的启动动画的Y轴起点的不正确
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOtherView(layDecoration) // 添加自定义View
                .addOnPageChangeListener(layDecoration) // 页面切换监听，主要应用于更新一些View的状态
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);
    }

    /**
     * 保存图片
     */
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)// 权限授予后会再次执行该方法
    public void savePic() {
        // EasyPermissions runs this after a grant: it can't pass savePic(String) its url.
        savePic(picUrl);
    }

    /**
     * Stores the URL first, then downloads with DownUtils if storage permission is held; otherwise
     * it asks for permission, and on grant the annotated savePic() runs with the stored picUrl.
     */
    public void savePic(String imageUrl) {
        picUrl = imageUrl;
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new DownUtils(getActivity()).execute(new String[]{imageUrl});
        } else {
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限", RC_REQUEST_PERMISSONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 沿用内容根视图的 padding，否则请求重新分发 insets
     */
    private void fitsSystemWindow(Activity activity, View rootView) {
        // Copies the padding of the content view's first child when that child fits system
        // windows; in every other case it asks for the insets to be dispatched again to rootView.
        View parentView = activity.findViewById(android.R.id.content);
        boolean isNeedRequestApplyInset = true;
        if (parentView instanceof ViewGroup) {
            ViewGroup contentView = (ViewGroup) parentView;
            View rootChildView = contentView.getChildAt(0);
            if (rootChildView != null && ViewCompat.getFitsSystemWindows(rootChildView)) {
                isNeedRequestApplyInset = false;
                rootView.setPadding(rootChildView.getPaddingLeft(), rootChildView.getPaddingTop(),
                        rootChildView.getPaddingRight(), rootChildView.getPaddingBottom());
            }
        }
        if (isNeedRequestApplyInset) ViewCompat.requestApplyInsets(rootView);
    }

    public static final int RC_REQUEST_PERMISSONS = 3001;

    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview_news.setLayoutManager(linearLayoutManager);
        newsListAdapter = new NewsListAdapter(getActivity(), null);
        recyclerview_news.setAdapter(newsListAdapter);

        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when it has no data.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerview_news.getParent(), false);
        newsListAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        newsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerview_news);
        newsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is used directly as the data index, unlike the ly-number callbacks
                // below.
                NewsRes newsRes = newsListAdapter.getData().get(position);
                if (view.getId() == R.id.root) {
                    newsRes.setRead(true);
                    int type = newsRes.getType();
                    // Only these six types get an immediate row redraw to show read state; the
                    // header count is added because adapter positions include header rows and data
                    // positions do not.
                    if ((type == 6 || type == 3
                            || type == 5 || type == 2
                            || type == 1 || type == 4)) {
                        newsListAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                    NewsHelper.showNews(getActivity(), newsRes);
                } else if (view.getId() == R.id.lLayout_ly_number_more) {
                    LYHAttentionActivity.show(getActivity());
                }
            }
        });
        newsListAdapter.setOnLyNumberDetailClickListener(new NewsListAdapter.OnLyNumberDetailClickListener() {
            @Override
            public void onDetailClick(int position, int pos) {
                // The position passed in is one above the data index, so for example position 3
                // reads data item 2; pos indexes the item's own lyInfoList.
                position -= 1;
                NewsRes newsRes = newsListAdapter.getData().get(position);
                if (newsRes == null) return;
                List<LyInfo> lyInfoList = newsRes.getLyInfoList();
                if (lyInfoList != null && lyInfoList.size() > 0) {

                    LyInfo lyInfo = lyInfoList.get(pos);
                    if (lyInfo == null) return;
                    // An entry with id "-1" opens the followed-accounts screen instead of an
                    // author page.
                    if ("-1".equals(lyInfo.getId())) {
                        LYHAttentionActivity.show(getActivity());
                    } else {
                        AuthorDetailActivity.show(getActivity(), lyInfo.getId(), lyInfo.getTitle());
                    }
                }
            }
        });
        newsListAdapter.setOnLyNumberFocusClickListener(new NewsListAdapter.OnLyNumberFocusClickListener() {
            @Override
            public void onFocusClick(int position, int pos, NewsLyInfoListAdapter adapter) {
                focusLyNumer(position, pos, adapter);
            }
        });
        newsListAdapter.setOnWqDynamicClickListener(new NewsListAdapter.OnWqDynamicClickListener() {
            @Override
            public void onClickImage(List<NewsRes.ImagesBean> imageResList, int selPosition) {
                // URIs are built in the same order as the images, so selPosition opens the image
                // that was tapped.
                List<Uri> mList = new ArrayList(); // 直接是Url
                for (int i = 0; i < imageResList.size(); i++) {
                    mList.add(Uri.parse(imageResList.get(i).getImgUrl()));
                }
                layDecoration.setImageList(mList);
                iwHelper.show(mList, selPosition);
                // Runs after show so the decoration overlay gets the system-window padding.
                fitsSystemWindow(getActivity(), layDecoration);
            }

            @Override
            public void onClickVideo(String videoUrl, String id) {
                VideoPreviewActivity.show(getActivity(), videoUrl, id);
            }

            @Override
            public void onClickDetail(String id) {
                TopicCommentDetailActivity.startActivity(getActivity(), id);
            }
        });

        //----emtpylayout 的点击事件--------
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view passes false, so the cache is skipped and page 1 is
                // loaded from the network.
                initLoad(false);
            }
        }, null);

    }

    private void focusLyNumer(int position, int pos, NewsLyInfoListAdapter newsLyInfoListAdapter) {
        // Uses the same minus-one offset as the detail click.
        NewsRes newsRes = newsListAdapter.getData().get(position - 1);
        if (newsRes == null) return;
        List<LyInfo> lyInfoList = newsRes.getLyInfoList();
        if (lyInfoList != null && lyInfoList.size() > 0) {
            final LyInfo lyInfo = lyInfoList.get(pos);
            if (lyInfo == null) {
                return;
            }
            // 切换关注状态
            addSubscription(MonitorApi.getInstance().cancelOrCareLyh(lyInfo.isAttr() ? 0 : 1, lyInfo.getId()), new BaseObserver<Boolean>(getActivity(), true) {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    lyInfo.setAttr(!lyInfo.isAttr());
                    newsLyInfoListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFailure(ApiException ex, int code) {
                    super.onFailure(ex, code);
                }
            });
        }
    }

    /**
     * 自动播放init
     */
    private void autoPlay() {
        int sh = CommonUtil.getScreenHeight(getActivity());
        // Watches views with id R.id.video inside the range from 0 to the screen height.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video, 0, sh);
        recyclerview_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-state changes, which drive playback, are forwarded only while visible,
                // but onScrolled below always updates the visible range.
                if (isVisibleToUser)
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The third argument is the span of the visible rows; for example, first 2 and
                // last 6 give 4.
                scrollCalculatorHelper.onScroll(firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * With nullData true a cache hit shows the cached list, and the autoRefresh it starts later
     * runs onRefresh and loadData(true); otherwise the list is reset to page 1 with load-more off
     * and the loading state shown before the request.
     */
    protected void initLoad(boolean nullData) {
        if (loading)//如果loading,直接不做任何事情
            return;
        if (nullData && readCache()) {//如果nullData，先读缓存
            return;
        }

        pageNo = 1;//置为第一页
        newsListAdapter.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        emptyView.setErrorType(EmptyLayout.LOADING);
        newsListAdapter.setNewData(null);
        loadData(true);
    }

    protected boolean readCache() {
        NewsListRes listRes = CacheManager.readJson(getActivity(), "news_list_" + channelId, NewsListRes.class);
        // Returns true only when a cached response with a non-null list exists; its items are
        // marked read before they are shown.
        if (listRes != null && listRes.getList() != null) {
            tagRead(listRes.getList());

            newsListAdapter.setNewData(listRes.getList());
            // Starts the refresh animation after 800 ms, and that animation leads to the network
            // reload.
            refreshLayout.autoRefresh(800, 250, 1);
            return true;
        } else {
            return false;
        }
    }

    public void defaultPlay() {
        // The 400 ms delay lets the rows lay out first; visibility and root are checked again
        // because either may have changed during the wait.
        recyclerview_news.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisibleToUser || root == null) {
                    return;
                }
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                scrollCalculatorHelper.playVideo(recyclerview_news);
            }
        }, 400);
    }

    /**
     * isRefresh true reloads page 1 whatever pageNo holds, and false asks for pageNo. After a refresh
     * pageNo is 2, so the next load-more asks for page 2, then 3.
     */
    protected void loadData(final boolean isRefresh) {
        if (isRefresh && isVisibleToUser) {
            // Stops all players before a refresh only if the fragment is visible.
            GSYVideoManager.releaseAllVideos();
        }
        loading = true;
        BaseObserver<NewsListRes> observer = new BaseObserver<NewsListRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(NewsListRes listRes) {
                MLog.i("新闻列表结果：" + GsonUtil.objectToJson(listRes));
                loading = false;
                // pageNo becomes 2 after a refresh and goes up by one after each load-more; a
                // failure leaves it unchanged, so the same page is asked for again.
                if (isRefresh) {
                    pageNo = 1;
                }
                pageNo += 1;
                //标识已读
                tagRead(listRes.getList());

                UIUtil.onSuccess(isRefresh, refreshLayout, newsListAdapter, listRes.getList(), emptyView, pageSize, createWaitDialog("加载中..."));
                if (isRefresh) {//下拉刷新需要重新判断是否播放视频
                    if (isVisibleToUser) {
                        defaultPlay();
                    }
                }
                if (isRefresh) {
                    // Only refresh results are saved, so the cache always holds a first page for
                    // readCache to show.
                    CacheManager.saveToJson(getActivity(), "news_list_" + channelId, listRes);
                }
            }

            @Override
            protected void onFailure(ApiException ex, int code) {
                loading = false;
                UIUtil.onFailure(isRefresh, refreshLayout, newsListAdapter, emptyView, createWaitDialog("加载中..."));
            }
        };
        addSubscription(MonitorApi.getInstance().getNews(channelId, isRefresh ? 1 : pageNo, pageSize), observer);
    }

    /**
     * 标识已经阅读过的
     */
    public void tagRead(List<NewsRes> list) {
        // Marks an item read when its id is found in NewsDataBase; it never clears the flag, and a
        // null list does nothing.
        if (list != null) {
            for (NewsRes newsRes : list) {
                if (NewsDataBase.getNewsEntryById(newsRes.getId()) != null) {
                    newsRes.setRead(true);
                }
            }
        }
    }

    /**
     * Ignored while a load is running or before the adapter exists; otherwise it scrolls to the
     * top and starts an animated refresh after 200 ms, which runs onRefresh.
     */
    public void onAutoRefresh() {
        if (!loading && newsListAdapter != null) {
            if (!loading) {
                linearLayoutManager.scrollToPosition(0);
                refreshLayout.autoRefresh(200, 250, 1);
            }
        }
    }
}
