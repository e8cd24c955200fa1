/*
 * Shows one author's profile in a list header above a paged list of that author's news, with share
 * and follow actions. show() passes the author id and title as extras, which initExtra reads.
 * initLoad then fetches page 1, whose response fills both the header and the detail field that the
 * share callbacks and getDataId read. Later pages come from the adapter's load-more callback
 * through loadData, which keeps the next page number in pageNo. The header's follow button calls
 * careOrCancel, which toggles the response's attention flag after the server accepts and
 * broadcasts the change on EventBus.
 */
package com.js.cjyh.ui.news.lyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.LYEvent;
import com.js.cjyh.response.AuthorListRes;
import com.js.cjyh.ui.base.ShareBaseActivity;
import com.js.cjyh.ui.news.complaint.ComplaintActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.empty.BottomEmptyLayout;
import com.js.cjyh.widget.header.AuthorDetailHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.greenrobot.eventbus.EventBus;

public class AuthorDetailActivity extends ShareBaseActivity {

    /**
     * Author id read from the launch intent and sent with every page request.
     */
    private String id;

    @BindView(R.id.rv)
    public RecyclerView rv;

    public static final int REQUEST_FONTSIZE_CODE = 3001;

    protected NewsListAdapter zxListAdapter;

    private LinearLayoutManager linearLayoutManager;

    private int pageNo = 1;
    private int pageSize = 15;

    protected EmptyLayout emptyView;

    private AuthorDetailHeader authorDetailHeader;

    /**
     * Response from the last successful refresh. It is null until then, and the share callbacks
     * and getDataId all check for that.
     */
    private AuthorListRes detail;

    /**
     * Set while a page request is pending. Only initLoad checks it.
     */
    private boolean loading = false;

    public static void show(Context context, String id, String title) {
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auther_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setBack(View.VISIBLE);
        setActionDrawable(R.drawable.menu_ic);
        // Title bar plus status bar height in pixels, read by the scroll listener.
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);

        initAdapter();
        tvAction.setOnClickListener(v -> openShareAction());
        // The share menu stays disabled until the first page loads successfully and detail is set.
        tvAction.setEnabled(false);
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // Besides WeChat, WeChat Moments and QQ, this adds a copy-link button whose show word is
        // matched in setShareClick.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("复制链接", "复制链接",
                        "umeng_socialize_copy",
                        "umeng_socialize_copy");
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        // Nothing happens before the first successful load, because every branch needs detail.
        if (detail == null)
            return;

        String showWord = snsPlatform.mShowWord;
        // Custom buttons are told apart by their display text, so these strings must match the
        // ones passed to addButton.
        if ("复制链接".equals(showWord)) {
            // When the share URL is missing, an empty string goes to the clipboard and the success
            // toast still shows.
            UIUtil.putTextIntoClip(this, TextUtils.isEmpty(detail.getShareUrl()) ? "" : detail.getShareUrl());
            CToast.showShort(this, "复制成功");
            shareAction.close();
        } else if ("投诉".equals(showWord)) {
            ComplaintActivity.show(this, "AUTHOR", detail.getId());
            shareAction.close();
        } else {
            String url = detail.getShareUrl();

            // Platform shares need a URL, so without one a toast reports the failure and the menu
            // stays open.
            if (TextUtils.isEmpty(url)) {
                CToast.showShort(this, "获取分享链接失败");
                return;
            }

            UMWeb web = new UMWeb(url);
            web.setTitle(detail.getTitle());//标题
            web.setDescription(detail.getShareContent());//描述
            web.setThumb(new UMImage(AuthorDetailActivity.this, detail.getSharePic()));

            // A new ShareAction sends the web card to the chosen platform, and results go to
            // umShareListener.
            new ShareAction(AuthorDetailActivity.this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();
        }
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        id = getIntent().getExtras().getString("id");
        setTitle(getIntent().getExtras().getString("title"));
    }

    @Override
    public String getDataId() {
        // Empty until the first refresh has set detail.
        return detail == null ? "" : detail.getId();
    }

    @Override
    public String getDataType() {
        return "AUTHOR";
    }

    protected void initAdapter() {
        authorDetailHeader = new AuthorDetailHeader(this);

        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // A BottomEmptyLayout is built in code here and used only through the EmptyLayout API.
        emptyView = new BottomEmptyLayout(this);
        rv.setLayoutManager(linearLayoutManager);
        zxListAdapter = new NewsListAdapter(this, null);
        zxListAdapter.addHeaderView(authorDetailHeader);
        // Keeps the header visible when the list has no items, so the author profile shows even
        // with no news.
        zxListAdapter.setHeaderAndEmpty(true);
        // Hidden until the first refresh succeeds and fills it.
        authorDetailHeader.setVisibility(View.GONE);
        rv.setAdapter(zxListAdapter);
        zxListAdapter.setEmptyView(emptyView);
        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // Child-view clicks, not whole-item clicks, open the news item at the reported position in
        // the adapter data.
        zxListAdapter.setOnItemChildClickListener((adapter, view, position) ->

                NewsHelper.showNews(AuthorDetailActivity.this, zxListAdapter.getData().get(position)));

        authorDetailHeader.setOnAttentionClick(new AuthorDetailHeader.OnAttentionClick() {
            @Override
            public void onAttention(AuthorListRes res) {
                AuthorDetailActivity.this.careOrCancel(res);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Once the header row has scrolled past, the title is fully opaque.
                if (firstVisibleItemPosition > 0) {
                    tvTitle.setAlpha(1);
                } else {
                    View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    float alpha = Math.min(1, (float) -view.getTop() / (float) (view.getHeight() - titleBarHeight));
                    if (alpha <= 0.1f) {
                        alpha = 0.1f;
                    }
                    if (1 == alpha) {
                        tvTitle.setAlpha(1);
                    } else if (alpha <= 0.2f) {
                        tvTitle.setAlpha(1);
                    } else {
                        tvTitle.setAlpha(1);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    private int titleBarHeight = 0;

    private void careOrCancel(AuthorListRes res) {
        // Sends 1 when the author is not yet followed and 0 when they are, so the request always
        // asks for the opposite of the current state.
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(!res.isAttention() ? 1 : 0, res.getId()), new BaseObserver<Boolean>(this, true) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                // The local flag flips only after the server accepts, so a failed request leaves
                // the header unchanged.
                res.setAttention(!res.isAttention());
                authorDetailHeader.updateAttention();

                // Listeners for LYEvent receive the author id and the new follow state.
                LYEvent lyEvent = new LYEvent();
                lyEvent.attention = res.isAttention();
                lyEvent.id = res.getId();
                EventBus.getDefault().post(lyEvent);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                // Failure is left to BaseObserver's default handling.
                super.onFailure(e, errCode);
            }
        });
    }

    private void initLoad() {
        // Skipped while a request is pending, so repeated error taps cannot start overlapping
        // resets.
        if (!loading) {
            pageNo = 1;
            zxListAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            // Clearing the data puts the empty view in its loading state until page 1 arrives.
            zxListAdapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(final boolean refresh) {
        loading = true;
        BaseObserver<AuthorListRes> observer = new BaseObserver<AuthorListRes>(this, false, false) {
            @Override
            protected void onSuccess(AuthorListRes res) {
                loading = false;

                // Only a refresh replaces detail and updates the header. Load-more responses feed
                // only the list.
                if (refresh) {
                    detail = res;
                    authorDetailHeader.setVisibility(View.VISIBLE);
                    authorDetailHeader.setData(res);
                    pageNo = 1;
                }

                tvAction.setEnabled(true);

                // Example: after a refresh pageNo becomes 2, the next load-more requests page 2,
                // and its success moves pageNo to 3.
                pageNo++;

                UIUtil.onSuccess(refresh, zxListAdapter, res.getList(), emptyView,
                        pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                // pageNo is untouched on failure, so the next load-more retries the same page.
                loading = false;

                UIUtil.onFailure(refresh, zxListAdapter, emptyView);
            }
        };
        // A refresh always requests page 1, regardless of pageNo.
        addSubscription(MonitorApi.getInstance().getLYAuthorDetail(id, refresh ? 1 : pageNo, pageSize), observer);
    }
}
