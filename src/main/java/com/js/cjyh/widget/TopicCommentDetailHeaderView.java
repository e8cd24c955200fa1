/*
 * Builds the header shown above a post's comments by inflating a layout into this vertical
 * LinearLayout and keeping references to its views. updateHeader copies a post response into those
 * views: the avatar, the nickname, a relative publish time, the content passed through SmileUtils,
 * the follow button's text, background and colour from isConcerned, and the like count. Photos go
 * into a three-column GridWrapLayout that is rebuilt on every update. Tapping a photo hands the
 * tapped view, together with all image views and URIs of that post, to an optional callback.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.WqPostDetailRes;
import com.js.cjyh.util.FDateUtil;

import java.util.ArrayList;
import java.util.List;

/** The post above its comment list: author, follow button, text, photos, likes and share buttons. */
public class TopicCommentDetailHeaderView extends LinearLayout {
    /**
     * These are public, and this class sets no click listeners on them, so follow, like, share and
     * avatar taps are handled by whoever holds the header.
     */
    public TextView careText;
    public View likesLayout;
    public View weixinShare;
    public View weiboShare;
    public View friendShare;
    public ImageView userImage;

    private final TextView userName;
    private final TextView time;
    private final TextView content;
    private final TextView likesCount;
    private final GridWrapLayout photoGrid;
    /**
     * May stay null; photo taps then do nothing.
     */
    private CommentDetailShowImgCallback commentDetailShowImgCallback;

    public TopicCommentDetailHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_topic_comment_detail_header, this, true);
        careText = findViewById(R.id.care_text);
        likesLayout = findViewById(R.id.likes_layout);
        weixinShare = findViewById(R.id.weixin_share);
        weiboShare = findViewById(R.id.weibo_share);
        friendShare = findViewById(R.id.friend_share);
        userImage = findViewById(R.id.user_image);
        userName = findViewById(R.id.user_name);
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        likesCount = findViewById(R.id.likes_count);
        photoGrid = findViewById(R.id.gridWrapLayout);
        photoGrid.setColumns(3);
        // Takes a dimension resource id, which the grid turns into pixels for the gap between
        // photo cells.
        photoGrid.setDividerMargin(R.dimen.margin_10);
    }

    public void setCommentDetailShowImgCallback(CommentDetailShowImgCallback callback) {
        this.commentDetailShowImgCallback = callback;
    }

    public void updateHeader(WqPostDetailRes res) {
        Context context = getContext();
        GlideUtil.loadImageCircleCenterCrop(context, res.userHeadImgUrl, userImage, R.drawable.violation_car, R.drawable.violation_car);
        userName.setText(res.nickname);
        time.setText(FDateUtil.friendlyOtherTime(res.publishTime));
        content.setText(SmileUtils.getSmiledText(context, res.content, 15));
        // All three follow-button attributes switch on the same flag, so a followed post shows the
        // disabled text colour on the chosen background.
        careText.setText(res.isConcerned ? "已关注" : "关注");
        careText.setBackgroundResource(res.isConcerned ? R.drawable.care_choose_bg : R.drawable.care_normal_bg);
        careText.setTextColor(ContextCompat.getColor(context, res.isConcerned ? R.color.text_disable : R.color.white));
        likesCount.setText(res.likeCount + "人点赞");
        showPhotos(res.photos);
    }

    private void showPhotos(List<String> photos) {
        // Clearing first keeps repeated updateHeader calls from stacking the previous post's
        // photos.
        photoGrid.removeAllViews();
        // A null or empty list hides the grid entirely instead of leaving an empty gap.
        if (photos == null || photos.isEmpty()) {
            photoGrid.setVisibility(GONE);
            return;
        }
        photoGrid.setVisibility(VISIBLE);
        // Each photo's listener captures this one array and list, so by the time a tap can occur
        // they hold every photo of the post, keyed and ordered by position.
        SparseArray<ImageView> imageViews = new SparseArray<>();
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadImageCenterCrop(getContext(), photos.get(i), imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);
            imageViews.put(i, imageView);
            uris.add(Uri.parse(photos.get(i)));
            // The callback field is read at tap time, so a callback set after updateHeader still
            // receives taps.
            imageView.setOnClickListener(v -> {
                if (commentDetailShowImgCallback != null) {
                    commentDetailShowImgCallback.onCommentDetailShowClick((ImageView) v, imageViews, uris);
                }
            });
            // These wrap-content params do not decide the size, because GridWrapLayout measures
            // every child to its exact cell size.
            photoGrid.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface CommentDetailShowImgCallback {
        void onCommentDetailShowClick(ImageView imageView, SparseArray<ImageView> imageArray, List<Uri> imageList);
    }
}
