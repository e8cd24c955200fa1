/*
 * Shows one news article above its comment list. initData loads the article, and showDetail fills
 * a header view with the title, author and time, the HTML body in an X5 WebView, a vote link and
 * the comment count. Only then is the first comment page fetched; later pages load as the list
 * scrolls. Like and collect act on the loaded detail and update the bottom bar only after the
 * server confirms. Comments are written in CommentActivity, and its CommentEvent triggers a
 * reload. Subclasses change the data type through getCommentType and can extend showDetail.
 */
package com.js.cjyh.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsCommentAdapter;
import com.js.cjyh.adapter.news.NewsCommentDetailAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.CommentEvent;
import com.js.cjyh.model.Comment;
import com.js.cjyh.request.LikeReq;
import com.js.cjyh.request.ReplyReq;
import com.js.cjyh.response.CommentListRes;
import com.js.cjyh.response.NewsDetailRes;
import com.js.cjyh.ui.base.ShareBaseActivity;
import com.js.cjyh.ui.news.complaint.ComplaintActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.util.HtmlUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.UIUtil;
import com.tencent.mm.X5WebUtil;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An article (extra "id") with its comments; like, collect, vote, comment and share.
 */
public class NewsDetailActivity extends ShareBaseActivity {

    private static final int PAGE_SIZE = 15;

    /**
     * Protected so subclasses can use the article id.
     */
    protected String id;
    /**
     * Null until the detail request succeeds. like and collect return early while it is null.
     */
    private NewsDetailRes detail;
    private View header;
    private WebView webView;
    private TextView tvLike;
    private TextView tvCollect;
    private NewsCommentAdapter adapter;
    /**
     * The next comment page to request. A refresh always asks for page 1 and then sets this to 2.
     */
    private int pageNo = 1;

    public static void show(Context context, String id) {
        context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("id", id));
    }

    /**
     * The data type the item's comments and likes are filed under.
     */
    protected String getCommentType() {
        // Used as dataType for this item's comments, comment lists and likes;
        // NewsVideoDetailActivity returns "video". Collect, complaint and share use "NEWS"
        // instead.
        return "info";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initExtra() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("详情").setBack(View.VISIBLE).setActionDrawable(R.drawable.share_ic);
        // The share icon in the title bar opens the share board set up in setShareDisplayList.
        tvAction.setOnClickListener(v -> openShareAction());
        // Registered here and unregistered in onDestroy, so onCommentEvent receives comments sent
        // from CommentActivity.
        EventBus.getDefault().register(this);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with rv as parent only for layout params. The adapter attaches it as a header
        // so the article scrolls together with the comments.
        header = getLayoutInflater().inflate(R.layout.layout_news_detail_header, rv, false);
        webView = header.findViewById(R.id.webView);
        X5WebUtil.setWebSettings(webView);
        // The zoom is read once when the views are built, so a change in ChangeFontActivity shows
        // the next time this screen opens.
        webView.getSettings().setTextZoom(ChangeFontActivity.getTextZoom(this));
        header.findViewById(R.id.tv_vote).setOnClickListener(v -> vote());

        adapter = new NewsCommentAdapter(null);
        adapter.addHeaderView(header);
        rv.setAdapter(adapter);
        // Scrolling to the end loads the page held in pageNo.
        adapter.setOnLoadMoreListener(() -> loadComments(false), rv);
        adapter.setOnCommentClick(new NewsCommentAdapter.OnCommentClick() {
            @Override
            public void onReply(Comment comment, String replyId) {
                // replyId becomes the thread parent of the new reply.
                comment(comment, replyId);
            }

            @Override
            public void onUserClick(String userId) {
            }

            @Override
            public void onMoreClick(Comment comment) {
                showReplies(comment.getId());
            }

            @Override
            public void onDetailClick(Comment comment, String replyId) {
                showReplies(replyId);
            }

            @Override
            public void onMenuClick(Comment comment, String replyId, int postion, View view) {
                // Only the comment's own author gets the delete confirmation; for anyone else the
                // menu does nothing.
                if (comment.getFromUserId() != null && comment.getFromUserId().equals(PrefsHelper.getUserId(NewsDetailActivity.this))) {
                    DialogHelper.getConfirmDialog(NewsDetailActivity.this, "是否确定删除该评论", (dialog, which) -> deleteComment(comment), null).show();
                }
            }
        });
        // A child click inside a comment row toggles the like on that comment.
        adapter.setOnItemChildClickListener((a, view, position) -> like(adapter.getData().get(position)));

        tvLike = findViewById(R.id.tv_like);
        tvCollect = findViewById(R.id.tv_collect);
        tvLike.setOnClickListener(v -> like());
        tvCollect.setOnClickListener(v -> collect());
        findViewById(R.id.tv_write_comment).setOnClickListener(v -> comment(null, null));
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getNewsDetail(id), new BaseObserver<NewsDetailRes>(this, true) {
            @Override
            protected void onSuccess(NewsDetailRes data) {
                showDetail(data);
                // Comments are fetched only after the article loads, so the header is filled
                // before the first page arrives.
                loadComments(true);
            }
        });
    }

    protected void showDetail(NewsDetailRes data) {
        // Kept for the bar, vote, like, collect and share handlers.
        detail = data;
        ((TextView) header.findViewById(R.id.tv_news_title)).setText(data.title);
        ((TextView) header.findViewById(R.id.tv_tips)).setText(ConvertUtil.parseString(data.authorName)
                + "  " + FDateUtil.friendlyNewsTime(data.releaseTime));
        // The body is wrapped by HtmlUtil with the "normal-container" class and loaded without a
        // base URL.
        webView.loadDataWithBaseURL(null, HtmlUtil.getHtml(ConvertUtil.parseString(data.content), "normal-container"), "text/html", "UTF-8", null);
        TextView tvVote = header.findViewById(R.id.tv_vote);
        // The vote link is shown only when the article has a subjectId, which vote() sends.
        tvVote.setVisibility(TextUtils.isEmpty(data.subjectId) ? View.GONE : View.VISIBLE);
        tvVote.setText("投票：" + ConvertUtil.parseString(data.subjectTitle));
        ((TextView) header.findViewById(R.id.tv_count)).setText("全部评论 (" + data.commentCount + ")");
        updateBar();
    }

    private void updateBar() {
        // For example, like true with likeCount 12 shows "已赞 12".
        tvLike.setText((detail.like ? "已赞 " : "点赞 ") + detail.likeCount);
        tvCollect.setText(detail.collect ? "已收藏" : "收藏");
    }

    private void loadComments(boolean refresh) {
        // A refresh always requests page 1; otherwise the request uses the stored pageNo.
        addSubscription(MonitorApi.getInstance().getComments(refresh ? 1 : pageNo, PAGE_SIZE, id, getCommentType()),
                new BaseObserver<CommentListRes>(this, false, false) {
                    @Override
                    protected void onSuccess(CommentListRes res) {
                        // After success pageNo points at the next page. A refresh sets it to 2,
                        // and each later load adds one, so it goes from 2 to 3 once the second
                        // page arrives.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, adapter, res.getList(), null, PAGE_SIZE);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // pageNo is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        UIUtil.onFailure(refresh, adapter, null);
                    }
                });
    }

    /**
     * A comment on the item, or with a target a reply to that comment in thread parentId.
     */
    private void comment(Comment target, String parentId) {
        // dataType and dataId always identify this item. The reply fields stay null for a
        // top-level comment.
        ReplyReq req = new ReplyReq();
        req.dataType = getCommentType();
        req.dataId = id;
        if (target != null) {
            req.beReviewedId = target.getId();
            req.beUserName = target.getFromNickName();
            // beReviewedId is the comment being answered, while parentId is the thread it belongs
            // to. From the replies sheet the two differ.
            req.parentId = parentId;
        }
        CommentActivity.show(this, req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        // Only the type is compared, not the item id. Any comment sent under the same type reloads
        // the first page of every registered screen of that type.
        if (getCommentType().equals(event.dateType)) {
            loadComments(true);
        }
    }

    private void showReplies(String commentId) {
        // Fetches the thread as one Comment whose children are its replies, capped at the first
        // 50. A new list and bottom sheet are built on each call.
        addSubscription(MonitorApi.getInstance().getReplayComments(1, 50, commentId), new BaseObserver<Comment>(this, true) {
            @Override
            protected void onSuccess(Comment data) {
                RecyclerView rv = new RecyclerView(NewsDetailActivity.this);
                rv.setLayoutManager(new LinearLayoutManager(NewsDetailActivity.this));
                NewsCommentDetailAdapter replies = new NewsCommentDetailAdapter();
                // Gives the adapter the user id of the thread's author.
                replies.setFromId(data.getFromUserId());
                rv.setAdapter(replies);
                replies.setNewData(data.getChildren());
                BottomSheetDialog dialog = new BottomSheetDialog(NewsDetailActivity.this);
                replies.setOnCommentClick(new NewsCommentDetailAdapter.OnCommentClick() {
                    @Override
                    public void onReply(Comment reply) {
                        dialog.dismiss();
                        // The sheet is closed before the input opens. commentId is the thread
                        // root, so the reply stays in this thread.
                        comment(reply, commentId);
                    }

                    @Override
                    public void onUserClick(String userId) {
                    }

                    @Override
                    public void onLongClick(Comment comment) {
                    }

                    @Override
                    public void onMenuClick(Comment comment, String replyId, int postion, View view) {
                    }
                });
                dialog.setContentView(rv);
                dialog.show();
            }
        });
    }

    private void like() {
        if (detail == null) {
            return;
        }
        LikeReq req = new LikeReq();
        req.userId = PrefsHelper.getUserId(this);
        req.dataId = id;
        req.dataType = getCommentType();
        // Sends the opposite of the current state. The local flag and count flip only after the
        // server accepts.
        req.isEnable = !detail.like;
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                detail.like = !detail.like;
                // For example, when not yet liked with likeCount 4, success makes like true and
                // the count 5.
                detail.likeCount += detail.like ? 1 : -1;
                updateBar();
            }
        });
    }

    private void like(Comment comment) {
        LikeReq req = new LikeReq();
        req.userId = PrefsHelper.getUserId(this);
        req.dataId = comment.getId();
        req.dataType = "comment";
        // Comment likes use the fixed type "comment". Instead of patching the row, the first page
        // is reloaded.
        req.isEnable = !comment.isLike();
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // A refresh resets paging, so pages loaded beyond the first are dropped from the
                // list.
                loadComments(true);
            }
        });
    }

    private void deleteComment(Comment comment) {
        addSubscription(MonitorApi.getInstance().delComment(comment.getId()), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The list is reloaded from page 1 so the deleted comment disappears.
                loadComments(true);
            }
        });
    }

    private void collect() {
        if (detail == null) {
            return;
        }
        // Collections are filed under "NEWS" rather than getCommentType(), so video items are
        // collected under the same type.
        addSubscription(MonitorApi.getInstance().collection(PrefsHelper.getUserId(this), id, "NEWS", !detail.collect),
                new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        detail.collect = !detail.collect;
                        updateBar();
                        CToast.showShort(NewsDetailActivity.this, detail.collect ? "收藏成功" : "取消收藏");
                    }
                });
    }

    private void vote() {
        // Sends the subject id of the loaded detail. A false or null result is shown as a failure.
        addSubscription(MonitorApi.getInstance().saveVote(detail.subjectId), new BaseObserver<Boolean>(this, true) {
            @Override
            protected void onSuccess(Boolean ok) {
                CToast.showShort(NewsDetailActivity.this, Boolean.TRUE.equals(ok) ? "投票成功" : "投票失败");
            }
        });
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // Adds a custom "投诉" button next to the three share targets. setShareClick tells it apart
        // by its label.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("投诉", "投诉", "menu_ic", "menu_ic");
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        // The complaint button opens ComplaintActivity for this article and closes the board
        // instead of sharing.
        if ("投诉".equals(snsPlatform.mShowWord)) {
            ComplaintActivity.show(this, "NEWS", id);
            shareAction.close();
            return;
        }
        // Sharing needs the loaded detail and a share URL. Without them a toast is shown and
        // nothing is shared.
        if (detail == null || TextUtils.isEmpty(detail.shareUrl)) {
            CToast.showShort(this, "获取分享链接失败");
            return;
        }
        UMWeb web = new UMWeb(detail.shareUrl);
        web.setTitle(detail.shareTitle);
        web.setDescription(detail.shareContent);
        web.setThumb(new UMImage(this, detail.sharePic));
        // The result of the share goes to the inherited umShareListener.
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
    }

    @Override
    public String getDataId() {
        return id;
    }

    @Override
    public String getDataType() {
        // Always "NEWS", also in the video subclass.
        return "NEWS";
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the parent's teardown, matching the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
