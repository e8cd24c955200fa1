/*
 * Shows one circle post with its comments, loaded page by page. A refresh fetches the post detail
 * and then, chained through flatMap, page 1 of its comments; load-more fetches only further
 * comment pages. The detail is kept in mRes, which rebuilds the list header and enables the
 * title-bar share and collect actions, while the shared page counter and loading flag keep
 * refreshes from starting over a running load. Replies posted elsewhere arrive over EventBus and
 * are added at the top without reloading, and own comments can be deleted by long press. Tapped
 * images open in an image watcher whose decoration layer can save them once storage permission is
 * granted.
 */
package com.js.cjyh.ui.wq;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicCommentAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.CommentEvent;
import com.js.cjyh.request.ReplyReq;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.response.ReplyRes;
import com.js.cjyh.response.WqPostCommentRes;
import com.js.cjyh.response.WqPostDetailRes;
import com.js.cjyh.ui.base.ShareBaseActivity;
import com.js.cjyh.ui.mine.ChatActivity;
import com.js.cjyh.ui.news.detail.CommentActivity;
import com.js.cjyh.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.js.cjyh.ui.wq.ShowImageUtils.DecorationLayout;
import com.js.cjyh.ui.wq.ShowImageUtils.DownUtils;
import com.js.cjyh.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.Utils;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.TopicCommentDetailHeaderView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the adapter's load-more listener, the header's image-tap callback and the decoration
 * layer's download callback, so those widgets call back into this screen.
 */
public class TopicCommentDetailActivity extends ShareBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, TopicCommentDetailHeaderView.CommentDetailShowImgCallback, DecorationLayout.DownImgCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    TopicCommentAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * Next comment page to request. It starts at 1 and goes up by one after each successful load,
     * so after a refresh it holds 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a detail or comment request is running; initLoad and pull-to-refresh do nothing
     * new while it is set.
     */
    private boolean loading = false;
    /**
     * Post id from the extra_params extra, replaced by the push payload's dataId when there is
     * one; every detail and comment request uses it.
     */
    private String mPostId;
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;
    TopicCommentDetailHeaderView headerView;
    /**
     * Post detail from the last successful detail request. It stays null until then, so every
     * handler that reads it depends on that first load.
     */
    private WqPostDetailRes mRes;

    /**
     * The id travels under extra_params, the key initExtra reads back.
     */
    public static void startActivity(Context context, String postId) {
        Intent intent = new Intent(context, TopicCommentDetailActivity.class);
        intent.putExtra("extra_params", postId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("详情")
                .setBack(View.VISIBLE)
                .setActionDrawable(R.drawable.share_ic)
                .setSubActionDrawable(R.drawable.love_ic);
        // Needed for onCommentEvent to receive replies; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Runs after initExtra has set mPostId and overrides it when the launch bundle carries a
        // push payload.
        initPushData();
        initAdapter();
        // Share and collect stay disabled until updateHeaderView has a detail for them to act on.
        tvAction.setEnabled(false);
        tvSubAction.setEnabled(false);

        layDecoration = new DecorationLayout(this);
        layDecoration.setCallback(this);
        // The decoration layer is both the watcher's extra view and its page-change listener, so
        // it always knows which image is showing.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareAction();
            }
        });
    }

    private void initPushData() {
        Bundle mBundle = getIntent().getExtras();
        // A push launch puts a JSON string under "data"; its dataId field is taken as the post id.
        if (null != mBundle && mBundle.containsKey("data") && mBundle.containsKey("data")) {
            JsonParser jsonParser = new JsonParser();
            JsonObject asJsonObject = (JsonObject) jsonParser.parse(mBundle.get("data").toString());
            mPostId = asJsonObject.get("dataId").getAsString();
        }

    }

    /**
     * Reads mRes, so it has a value only after a detail request has succeeded.
     */
    @Override
    public String getDataId() {
        return mRes.id;
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment_detail;
    }

    @Override
    protected void initExtra() {
        if (getIntent() != null) {
            mPostId = getIntent().getStringExtra("extra_params");
        }
    }


    /**
     * Sets up the empty view with retry, pull-to-refresh, the list and its header, and the click,
     * child-click and long-click handlers.
     */
    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull that comes while a load is running only resets the spinner, so the page
                // counter is not reset halfway through that load.
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);

        mAdapter = new TopicCommentAdapter(null);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        headerView = new TopicCommentDetailHeaderView(this);
        headerView.setCommentDetailShowImgCallback(this);
        // Lets the header show together with the empty view, so a post with no comments still
        // shows its content.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the comment screen to reply to the tapped comment's author. dataId,
                // beReviewedId and parentId are all set to the post id, not to the comment id.
                WqPostCommentRes.ComemntListBean listBean = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                ReplyReq replyReq = new ReplyReq();
                replyReq.dataType = "WE_CIRCLE";
                replyReq.dataId = mRes.id;
                replyReq.beUserName = listBean.nickname;
                replyReq.beUserId = listBean.userId;
                replyReq.beReviewedId = mRes.id;
                replyReq.parentId = mRes.id;
                CommentActivity.show(TopicCommentDetailActivity.this, replyReq);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the avatar are handled; they open that commenter's profile.
                if (view.getId() == R.id.user_image) {
                    WqPostCommentRes.ComemntListBean listBean = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                    PersonDetailActivity.startActivity(TopicCommentDetailActivity.this, listBean.userId);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                WqPostCommentRes.ComemntListBean bean = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                MineHomeRes userHeaderMessage = PrefsHelper.getUserHeaderMessage(TopicCommentDetailActivity.this);
                // Long-pressing someone else's comment is consumed with no action. Only the
                // signed-in user's own comments offer the delete dialog.
                if (!bean.userId.equals(userHeaderMessage.id)) {
                    return true;
                } else {
                    DialogHelper.getConfirmDialog(TopicCommentDetailActivity.this, "是否确定删除该评论", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addSubscription(MonitorApi.getInstance().delComment(bean.id), new BaseObserver<Void>(TopicCommentDetailActivity.this, true) {
                                @Override
                                protected void onSuccess(Void res) {
                                    // Removal from the local list happens only after the server
                                    // confirms the delete; on failure the list is left as it was.
                                    adapter.getData().remove(position);
                                    // 列表带有头部视图，位置需偏移一位
                                    mAdapter.notifyItemRemoved(position + 1);
                                }
                            });
                        }
                    }, null).show();

                }
                return true;
            }
        });
    }

    /**
     * Used for the first load and for the empty view's retry. It shows the loading state and
     * disables pull and load-more until the result comes in.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeRefreshLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    /**
     * A refresh reloads the detail and page 1 of comments together; any other load fetches only
     * the next comment page.
     */
    private void loadData(final boolean refresh) {
        loading = true;
        if (refresh) {
            addSubscription(MonitorApi.getInstance().getWqPostDetail(mPostId).flatMap(new Function<BaseResult<WqPostDetailRes>, ObservableSource<BaseResult<WqPostCommentRes>>>() {
                @Override
                public ObservableSource<BaseResult<WqPostCommentRes>> apply(BaseResult<WqPostDetailRes> postDetailResult) throws Exception {
                    // mRes is replaced as soon as the detail arrives, before the comment request
                    // runs. If comments then fail, mRes is new but the header is not rebuilt.
                    mRes = postDetailResult.getData();
                    // Inside this branch refresh is always true, so page 1 is requested.
                    return MonitorApi.getInstance().getWqPostCommentDetail(refresh ? 1 : page, pageSize, mPostId);
                }
            }), new BaseObserver<WqPostCommentRes>(this) {
                @Override
                protected void onSuccess(WqPostCommentRes res) {
                    loading = false;
                    if (refresh) {
                        page = 1;
                        // The header is rebuilt only on a successful refresh, from the detail
                        // saved above.
                        updateHeaderView(mRes);
                    }
                    // Example: a refresh sets page to 1 and this makes it 2, so the next load-more
                    // asks for page 2 and then leaves page at 3.
                    page++;
                    // UIUtil gets the refresh flag and pageSize together with the new comments,
                    // and updates the list, spinner and empty view from them.
                    UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, res.comemntList, emptyView, pageSize);

                }

                @Override
                protected void onFailure(ApiException e, int code) {
                    super.onFailure(e, code);
                    loading = false;

                    UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
                }
            });
        } else {
            loadCommentData(refresh);
        }

    }

    /**
     * Called from loadData only with refresh false, so it always requests the current value of
     * page.
     */
    private void loadCommentData(final boolean refresh) {
        loading = true;
        addSubscription(MonitorApi.getInstance().getWqPostCommentDetail(refresh ? 1 : page, pageSize, mPostId), new BaseObserver<WqPostCommentRes>(this) {
            @Override
            protected void onSuccess(WqPostCommentRes res) {
                loading = false;
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, res.comemntList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                loading = false;

                UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
            }
        });
    }


    /**
     * Binds the header and its actions to a fresh detail. The old header is removed first, so
     * repeated refreshes never stack headers.
     */
    private void updateHeaderView(WqPostDetailRes res) {
        tvAction.setEnabled(true);
        tvSubAction.setEnabled(true);
        mAdapter.removeAllHeaderView();
        headerView.updateHeader(res);
        mAdapter.addHeaderView(headerView);
        // The follow button follows the author when not yet followed; once followed it opens a
        // chat with the author instead.
        headerView.careText.setOnClickListener(v -> {
            if (!res.isConcerned) {
                careOrCancel(res);
            } else {
                ChatActivity.startActivity(this, "", mRes.userId);
            }


        });
        // Opens the list of users who liked this post.
        headerView.likesLayout.setOnClickListener(v -> CarePersonListActivity.startActivity(this, "点赞列表", res.id));
        // The collect icon shows whether the post is already collected.
        setSubActionDrawable(res.isCollecttion ? R.drawable.like_choose_ic : R.drawable.love_ic);
        tvSubAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionOrCancel(res);
            }
        });
        // These share buttons read mRes when tapped, so they use whatever detail the latest
        // refresh loaded.
        headerView.weixinShare.setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN, mRes));
        headerView.weiboShare.setOnClickListener(v -> TopicCommentDetailActivity.this.shareTo(SHARE_MEDIA.SINA, mRes));
        headerView.friendShare.setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, mRes));
        headerView.userImage.setOnClickListener(v -> PersonDetailActivity.startActivity(TopicCommentDetailActivity.this, mRes.userId));

    }

    /**
     * Builds a web share card from the post's share url, title, text and picture, and sends it
     * straight to the given platform.
     */
    private void shareTo(SHARE_MEDIA mediaContent, WqPostDetailRes res) {
        UMWeb web = new UMWeb(res.shareUrl);
        web.setTitle(res.shareTitle);//标题
        web.setDescription(res.shareContent);//描述
        web.setThumb(new UMImage(TopicCommentDetailActivity.this, res.sharePic));

        new ShareAction(TopicCommentDetailActivity.this)
                .withMedia(web)
                .setPlatform(mediaContent)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Asks the server for the opposite of the current collect state and flips the local flag and
     * icon only after that succeeds.
     */
    private void collectionOrCancel(WqPostDetailRes res) {

        addSubscription(MonitorApi.getInstance().collection(res.userId, res.id, "WE_CIRCLE", !res.isCollecttion), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void res1) {
                res.isCollecttion = !res.isCollecttion;
                setSubActionDrawable(res.isCollecttion ? R.drawable.like_choose_ic : R.drawable.love_ic);
                CToast.showShort(TopicCommentDetailActivity.this, res.isCollecttion ? "收藏成功" : "取消收藏");
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
            }
        });
    }


    private void careOrCancel(WqPostDetailRes res) {
        // Sends 0 to unfollow and 1 to follow. The header calls this only when the author is not
        // yet followed, so in practice it sends 1.
        addSubscription(MonitorApi.getInstance().cancelOrCare(res.isConcerned ? 0 : 1, res.userId), new BaseObserver<Void>(this, true) {


            @Override
            protected void onSuccess(Void res1) {
                res.isConcerned = !res.isConcerned;
                // Redraws the header so the follow button shows the new state.
                headerView.updateHeader(res);
                CToast.showShort(TopicCommentDetailActivity.this, "关注成功");
            }
        });
    }

    /**
     * Comments on the post by its id, known from the start, so this works before the detail has
     * loaded and when it failed to.
     */
    @OnClick(R.id.comment)
    public void comment() {
        ReplyReq replyReq = new ReplyReq();
        replyReq.dataType = "WE_CIRCLE";
        replyReq.dataId = mPostId;
        replyReq.beReviewedId = mPostId;
        replyReq.parentId = mPostId;
        CommentActivity.show(TopicCommentDetailActivity.this, replyReq);
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // Like the title bar's share, this waits for the detail the share is built from.
        if (mRes != null) {
            openShareAction();
        }
    }


    /**
     * A reply posted from CommentActivity arrives here. Only circle replies to this post are
     * inserted, at the top of the list, without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        ReplyRes replyRes = event.replyRes;
        String parentId = event.parentId;
        // All four checks must pass: a reply is present, it belongs to the circle, and it answers
        // this post.
        if (replyRes != null && "WE_CIRCLE".equals(event.dateType) && parentId != null && parentId.equals(mPostId)) {
            // The new bean is inserted into the adapter's own list, so the notify below is enough
            // to show it.
            List<WqPostCommentRes.ComemntListBean> data = mAdapter.getData();
            WqPostCommentRes.ComemntListBean bean = new WqPostCommentRes.ComemntListBean();
            bean.content = replyRes.getContent();
            bean.id = replyRes.getId();
            bean.userId = replyRes.getUserId();
            bean.nickname = replyRes.getNickname();
            bean.userHeadImgUrl = replyRes.getUserHeadImgUrl();
            bean.publishTime = replyRes.getPublishTime();
            bean.replyUserId = replyRes.getReplyUserId();
            bean.replyUserNickname = replyRes.getReplyUserNickname();
            data.add(0, bean);
            // Rebinds the whole list, header included, because the insertion shifts every
            // comment's position.
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a closed screen no longer gets reply events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // The share board offers WeChat, WeChat Moments and QQ.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        UMWeb web = new UMWeb(mRes.shareUrl);
        web.setTitle(mRes.shareTitle);//标题
        web.setDescription(mRes.shareContent);//描述
        web.setThumb(new UMImage(TopicCommentDetailActivity.this, mRes.sharePic));
        new ShareAction(TopicCommentDetailActivity.this)
                .withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }


    @Override
    public void onCommentDetailShowClick(ImageView imageView, SparseArray<ImageView> imageArray, List<Uri> imageList) {
        iwHelper.show(imageView, imageArray, imageList);
        layDecoration.setImageList(imageList);
        fitsSystemWindow(this, layDecoration);
    }

    /**
     * 内容根布局适配系统窗口时沿用其内边距，否则请求重新分发窗口插入
     */
    private void fitsSystemWindow(Activity activity, View activityRoot) {
        boolean overrideRoot = false;
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            // The first child of the content frame is the inflated layout root of this screen.
            View rootView = ((ViewGroup) content).getChildAt(0);
            if (rootView != null && ViewCompat.getFitsSystemWindows(rootView)) {
                overrideRoot = true;
                activityRoot.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
            }
        }

        if (!overrideRoot) {
            ViewCompat.requestApplyInsets(activityRoot);
        }
    }


    @Override
    public void onDownPictureClick(String pictureUrl) {
        // Passes through savePic(String), which remembers the url in case a permission request is
        // needed first.
        savePic(pictureUrl);
    }

    /**
     * This request code ties the permission request in savePic(String) to the annotated
     * no-argument savePic.
     */
    public static final int RC_REQUEST_PERMISSONS = 3001;
    /**
     * Url of the picture waiting to be saved, kept across the permission request.
     */
    private String picUrl;

    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    public void savePic() {
        // EasyPermissions runs this after a grant: it can't pass savePic(String) its url.
        savePic(picUrl);
    }

    /**
     * Saves the url before checking permission. Without permission it asks for it, and the
     * no-argument savePic later finishes the save with the stored url; with permission DownUtils
     * starts the download straight away.
     */
    public void savePic(String url) {
        picUrl = url;

        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限", RC_REQUEST_PERMISSONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            DownUtils downUtils = new DownUtils(this);
            downUtils.execute(url);
        }
    }

    @Override
    public String getDataType() {
        // Posts shown here are always of the circle data type.
        return "WE_CIRCLE";
    }

}
