/*
 * Binds a mixed news feed to a RecyclerView, one layout per item type, through the multi-item
 * quick adapter. The constructor maps each type number to a layout, and convert routes each bound
 * row to the binder for its type. Most binders fill the title, the tips line and the first image,
 * then register the root view as a child click, so ordinary taps reach the adapter's child-click
 * listener. Two video types set up inline players that share the global GSYVideoManager mute
 * state. Rows that need extra arguments report taps through the three listener interfaces declared
 * at the end.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.cusview.EndMoreTextView;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.LyInfo;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.video.NewsCoverVideo;
import com.js.cjyh.widget.GridWrapLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The item type of each NewsRes picks both its layout and its binder, so a new type needs an
 * addItemType entry and a convert case that agree.
 */
public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsRes, BaseViewHolder> {

    /**
     * Context passed to the constructor; only lyNumberRecommend uses it, while every other binder
     * uses the base adapter's mContext.
     */
    private Context context;
    /**
     * The three listeners start as null, and every callback site checks for null, so taps are
     * silently dropped until a setter is called.
     */
    private OnLyNumberFocusClickListener onLyNumberFocusClickListener;
    private OnLyNumberDetailClickListener onLyNumberDetailClickListener;
    private OnWqDynamicClickListener onWqDynamicClickListener;

    /**
     * The list is handed to the base adapter, which owns it from here on; the item types must be
     * registered before any row is created.
     */
    public NewsListAdapter(Context context, List<NewsRes> dataList) {
        super(dataList);
        this.context = context;
        // Type 0 maps to an empty layout and has no convert case, so those rows are inflated but
        // never filled.
        addItemType(0, R.layout.item_0_empty);
        addItemType(6, R.layout.item_news_text);
        addItemType(3, R.layout.item_news_i_b);

        addItemType(2, R.layout.item_news_i_s_1);
        addItemType(1, R.layout.item_news_i_s_3);
        addItemType(4, R.layout.item_news_v_b);

        addItemType(5, R.layout.item_news_v_s_1);
        addItemType(7, R.layout.item_news_ad_i_b);
        addItemType(8, R.layout.item_news_ad_v_b);
        addItemType(9, R.layout.item_news_ad_v_s_1);
        // Types 10, 11 and 12 share one layout, but convert gives each its own binder, so they
        // differ only in which text they set.
        addItemType(10, R.layout.item_news_wq_topic);
        addItemType(11, R.layout.item_news_wq_topic);
        addItemType(12, R.layout.item_news_wq_topic);
        addItemType(14, R.layout.item_news_wq_dynamic);
        addItemType(100, R.layout.item_news_ly_number_recommend);
        addItemType(15, R.layout.item_news_activity_reward);

    }

    /**
     * Called by the base adapter for every row it binds, including rebinds of recycled holders, so
     * each binder must overwrite every view state it changes.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewsRes item) {
        // The holder's view type is the type registered in the constructor. Unknown types fall to
        // default and are left as the layout was inflated.
        switch (helper.getItemViewType()) {
            case 6:
                text(helper, item);
                break;
            case 3:
                imageB(helper, item);
                break;
            case 2:
                imageS1(helper, item);
                break;
            case 1:
                imageS3(helper, item);
                break;
            case 4:
                videoB(helper, item);
                break;
            case 5:
                videoS1(helper, item);
                break;
            case 7:
                adImageB(helper, item);
                break;
            case 8:
                adVideoB(helper, item);
                break;
            case 9:
                adVideoS1(helper, item);
                break;
            case 10:
                wq(helper, item);
                break;
            case 11:
                hotact(helper, item);
                break;
            case 12:
                wd(helper, item);
                break;
            case 14:
                wqDynamic(helper, item);
                break;
            case 100:
                lyNumberRecommend(helper, item);
                break;
            case 15:
                activityReward(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Binds the topic row: the title, a description built from the comment and read counts, and a
     * rounded cover from the first image.
     */
    private void wq(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        // For example, a comment count of 12 and a read count of 30 are written into the fixed
        // Chinese template with two spaces between the two parts.
        helper.setText(R.id.tv_topic_desc, "已有" + item.getCommentCount() + "人参与" + "  " + item.getReadCount() + "张照片");
        List<NewsRes.ImagesBean> imageList = item.getImages();
        // With a null or empty image list the cover view is not touched, so a recycled holder can
        // still show the previous row's image.
        if (imageList != null && imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv),
                    R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        // Registers the root view for the adapter's child-click callback, so the host tells rows
        // apart by view id and position.
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Same as wq but without the description line; only the title and the first image are bound.
     */
    private void hotact(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imageList = item.getImages();
        if (imageList != null && imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv),
                    R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Same layout as wq; the description puts the comment count and the read count into a
     * question-and-answer template.
     */
    private void wd(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_topic_desc, "已有" + item.getCommentCount() + "人问" + "  " + item.getReadCount() + "答");
        List<NewsRes.ImagesBean> imageList = item.getImages();
        if (imageList != null && imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv),
                    R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Binds the text-only row: title, tips line and the read-state color of the title.
     */
    private void text(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        // The tips line is the author name passed through ConvertUtil.parseString, two spaces,
        // then the release time formatted by FDateUtil.friendlyNewsTime.
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        // Runs after the title text is set and recolors the same view according to item.isRead(),
        // so read items look different on every rebind.
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Binds the three-image row. Images are loaded only when the list has at least three entries.
     */
    private void imageS3(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imageList = item.getImages();
        // Anything short of three images falls to the placeholders. For example, a list of 2
        // images shows three placeholders, not two images and one placeholder.
        if (imageList != null && imageList.size() >= 3) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv_1),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(1).getImgUrl(), helper.getView(R.id.iv_2),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(2).getImgUrl(), helper.getView(R.id.iv_3),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
        } else {
            // All three slots are reset explicitly so a recycled holder never keeps the images of
            // the row it showed before.
            helper.setImageResource(R.id.iv_1, R.drawable.holder_small_image);
            helper.setImageResource(R.id.iv_2, R.drawable.holder_small_image);
            helper.setImageResource(R.id.iv_3, R.drawable.holder_small_image);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 大图
     *
     * @param helper
     * @param item
     */
    private void imageB(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imageList = item.getImages();
        // Unlike the three-image binder, this assumes getImages() is not null; an empty list shows
        // the rounded placeholder.
        if (imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.addOnClickListener(R.id.root);
    }

    /**
     * The ad variant of the large image: the title is the raw getTitle() instead of
     * NewsHelper.getNewsTitle, and the tips show only the author name, with no time and no read
     * color.
     */
    private void adImageB(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, item.getTitle());
        List<NewsRes.ImagesBean> imageList = item.getImages();
        if (imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        // The author name is set as is, without ConvertUtil.parseString, so the value from the
        // response is shown directly.
        helper.setText(R.id.tv_tips, item.getAuthorName());
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 小图
     *
     * @param helper
     * @param item
     */
    private void imageS1(BaseViewHolder helper, NewsRes item) {
        // Single small image row; the layout and the placeholder differ from imageB, but the
        // binding steps are the same.
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imageList = item.getImages();
        // An empty list resets the view to holder_small_image; a non-empty list loads only the
        // first image and ignores the rest.
        if (imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.holder_small_image);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Binds the large inline video row: text, player chrome, then a GSY player built from the
     * first video entry.
     */
    private void videoB(BaseViewHolder helper, NewsRes item) {
        // The read color is applied before the title text is set; both act on the same TextView,
        // so the order does not change the result.
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_tips, item.getAuthorName() + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        final NewsCoverVideo gsyVideoPlayer = helper.getView(R.id.video);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        // Layout positions count header views, so the header count is subtracted to get the data
        // index. For example, with one header, a row at layout position 5 gets play position 4.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        List<NewsRes.VideosBean> videoList = item.getVideos();
        // With no videos the player is neither built nor given a fullscreen handler, but the root
        // click is still registered below.
        if (videoList != null && videoList.size() >= 1) {
            NewsRes.VideosBean videosBean = videoList.get(0);
            //加载图片
            gsyVideoPlayer.loadCoverImage(videosBean.getFirstFrame(), R.drawable.holder_video_image);
            // The builder writes every option into the player at build(). The play tag and play
            // position let GSYVideoManager tell which list row owns the current playback when the
            // list scrolls.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(videosBean.getVideoUrl())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag("News")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setAutoFullWithSize(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Unmutes once the video is prepared, in either branch, so playback starts
                        // with sound.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        // Mute is a flag on the GSYVideoManager singleton, so it applies to
                        // whichever player plays next, not only to this row.
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);//全屏模式退出的时候就静音
                        }

                        // Fullscreen runs on a separate player object, so the title is set on
                        // getCurrentPlayer() instead of the list player. The first extra callback
                        // argument is cast to String.
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);//进入全屏模式
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);
            // Replaces the player's default fullscreen handling, so the fullscreen button always
            // goes straight to resolveFullBtn.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * The ad counterpart of videoB. It uses the raw title, the bare author name, and the base
     * adapter's TAG as the play tag instead of "News".
     */
    private void adVideoB(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, item.getTitle());
        helper.setText(R.id.tv_tips, item.getAuthorName());
        final NewsCoverVideo gsyVideoPlayer = helper.getView(R.id.video);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        // Same header-adjusted data index as in videoB, used so GSYVideoManager can match this
        // row's playback.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        List<NewsRes.VideosBean> videoList = item.getVideos();
        // Assumes getVideos() is not null; an empty list leaves the player unbuilt.
        if (videoList.size() >= 1) {
            NewsRes.VideosBean videosBean = videoList.get(0);
            //加载图片
            gsyVideoPlayer.loadCoverImage(videosBean.getFirstFrame(), R.drawable.holder_video_image);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(videosBean.getVideoUrl())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setAutoFullWithSize(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);//全屏模式退出的时候就静音
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);//进入全屏模式
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Small video row. No player is created; the first video's first frame is loaded as a still
     * image, and a tap goes through the root child click.
     */
    private void videoS1(BaseViewHolder helper, NewsRes item) {
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        // With an empty video list the image view is not reset, so a recycled holder can still
        // show an earlier frame.
        List<NewsRes.VideosBean> videoList = item.getVideos();
        if (videoList.size() >= 1) {
            NewsRes.VideosBean videosBean = videoList.get(0);
            GlideUtil.loadImageRoundCenterCrop(mContext, videosBean.getFirstFrame(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Like videoS1 but without the read-state color on the title.
     */
    private void adVideoS1(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        List<NewsRes.VideosBean> videoList = item.getVideos();
        if (videoList.size() >= 1) {
            NewsRes.VideosBean videosBean = videoList.get(0);
            GlideUtil.loadImageRoundCenterCrop(mContext, videosBean.getFirstFrame(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 直接横屏
     *
     * @param videoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        //直接横屏
        videoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Binds the dynamic post row. The media area shows one of four modes: a video cover, nothing,
     * a single image, or an image grid. Each mode sets the visibility of every media view it uses,
     * because holders are reused across modes.
     */
    private void wqDynamic(BaseViewHolder helper, final NewsRes item) {
        // The whole card reports the item id as a detail tap. Image and video taps use their own
        // listeners below.
        helper.getView(R.id.wq_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWqDynamicClickListener != null) {
                    onWqDynamicClickListener.onClickDetail(item.getId());
                }
            }
        });

        helper.setText(R.id.user_name, item.getNickName());
        GlideUtil.loadImageRoundCenterCrop(mContext, item.getHeadUrl(), helper.getView(R.id.user_image), R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.time, FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        EndMoreTextView textView = helper.getView(R.id.iv_title);
        // Line breaks are removed from the title before it is given to EndMoreTextView, so the
        // text arrives as a single line; a null title would throw here.
        textView.setTxt(item.getTitle().replace("\n", ""));
        NewsHelper.setTextReadColor(mContext, helper.getView(R.id.iv_title), item.isRead());

        List<NewsRes.VideosBean> videoList = item.getVideos();
        // A video takes priority: when any video exists, the images are ignored and only the first
        // video's cover is shown.
        if (videoList != null && videoList.size() > 0) {
            final NewsRes.VideosBean video = videoList.get(0);
            // setGone(id, true) makes the view visible and false makes it GONE, while setVisible
            // with true makes it visible (false would be INVISIBLE).
            helper.setGone(R.id.v_blank_vertical, true);
            helper.setGone(R.id.gridWrapLayout, false);
            helper.setVisible(R.id.one_image, true);
            helper.setVisible(R.id.start, true);
            helper.setVisible(R.id.rl_one_image, true);
            // Glide loads the first frame into the single image slot, and the start icon drawn
            // over it marks the slot as a video.
            GlideUtil.loadImageCenterCrop(mContext, video.getFirstFrame(), helper.getView(R.id.one_image),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);

            // A tap on the cover passes the video URL and first frame to the host instead of
            // playing inline.
            helper.getView(R.id.one_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWqDynamicClickListener != null) {
                        onWqDynamicClickListener.onClickVideo(video.getVideoUrl(), video.getFirstFrame());
                    }
                }
            });

        } else {
            // Every image mode hides the start icon, which the video mode may have shown on this
            // recycled holder.
            helper.setGone(R.id.start, false);
            final List<NewsRes.ImagesBean> imageList = item.getImages();
            // With no images the whole media area collapses, including the single-image container
            // and the grid.
            if (imageList == null || imageList.size() == 0) {
                helper.setGone(R.id.v_blank_vertical, true);
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);
                helper.setGone(R.id.gridWrapLayout, false);
            } else if (imageList.size() == 1) {
                helper.setGone(R.id.v_blank_vertical, true);
                helper.setGone(R.id.gridWrapLayout, false);
                helper.setVisible(R.id.one_image, true);
                helper.setVisible(R.id.rl_one_image, true);
                GlideUtil.loadImageCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.one_image),
                        R.drawable.holder_small_image, R.drawable.holder_small_image);

                helper.getView(R.id.one_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onWqDynamicClickListener != null) {
                            onWqDynamicClickListener.onClickImage(imageList, 0);
                        }
                    }
                });
            } else {
                // Two or more images use the grid. The vertical blank view is hidden here, while
                // the other modes show it.
                helper.setGone(R.id.v_blank_vertical, false);
                helper.setVisible(R.id.gridWrapLayout, true);
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);
                // A fixed three-column grid. For example, 5 images make two rows, 3 then 2.
                GridWrapLayout gridLayout = helper.getView(R.id.gridWrapLayout);
                gridLayout.setColumns(3);
                gridLayout.setDividerMargin(R.dimen.margin_10);
                // The grid's children are removed first because the holder may already hold image
                // views from the last item it showed. Without this, images would pile up on every
                // rebind.
                gridLayout.removeAllViews();
                for (int i = 0; i < imageList.size(); i++) {
                    String image = imageList.get(i).getImgUrl();
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.holder_small_image));
                    // A new ImageView is created for each image, wrapped in content-sized params;
                    // GridWrapLayout decides the final cell size.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    GlideUtil.loadImageCenterCrop(mContext, image, imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);
                    // The index is copied into a final local so each click listener reports its
                    // own image. For example, a tap on the fourth image passes index 3.
                    final int currentIndex = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onWqDynamicClickListener != null) {
                                onWqDynamicClickListener.onClickImage(imageList, currentIndex);
                            }
                        }
                    });
                    // Views are added in list order, so the grid order and the reported indexes
                    // match the image list.
                    gridLayout.addView(imageView, layoutParams);
                }
            }
        }
    }

    /**
     * Binds a horizontal nested list of LyInfo cards. A new inner adapter and layout manager are
     * created on every bind.
     */
    private void lyNumberRecommend(final BaseViewHolder helper, final NewsRes item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        // Uses the constructor's context instead of mContext.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        final List<LyInfo> dataList = item.getLyInfoList();
        // The inner adapter gets the list object returned by the item, so changes the host makes
        // through the adapter reference passed in onFocusClick act on that item's list.
        final NewsLyInfoListAdapter adapter = new NewsLyInfoListAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        //详情
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (onLyNumberDetailClickListener != null) {
                    // The parent position is the holder's layout position read at tap time,
                    // headers included, not a data index. The second argument is the card's index
                    // in the inner list.
                    onLyNumberDetailClickListener.onDetailClick(helper.getLayoutPosition(), position);
                }
            }
        });
        //点击关注
        adapter.setOnFocusClickListener(new NewsLyInfoListAdapter.OnFocusClickListener() {
            @Override
            public void onFocusClick(int position) {
                if (onLyNumberFocusClickListener != null) {
                    // The inner adapter is passed along so the host can refresh just the affected
                    // card after a focus change.
                    onLyNumberFocusClickListener.onFocusClick(helper.getLayoutPosition(), position, adapter);
                }
            }
        });
        // Only the more button is a child click here; this row has no root click.
        helper.addOnClickListener(R.id.lLayout_ly_number_more);
    }


    /**
     * Binds the activity reward row with the raw title and the first image. Like imageB, it
     * expects a non-null image list.
     */
    private void activityReward(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, item.getTitle());
        List<NewsRes.ImagesBean> imageList = item.getImages();
        if (imageList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imageList.get(0).getImgUrl(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        helper.addOnClickListener(R.id.root);
    }


    /**
     * Can be called at any time; because the callbacks read the field when tapped, rows that are
     * already bound pick up the new listener.
     */
    public void setOnLyNumberFocusClickListener(OnLyNumberFocusClickListener onLyNumberFocusClickListener) {
        this.onLyNumberFocusClickListener = onLyNumberFocusClickListener;
    }

    /**
     * parentPosition is the outer row's layout position, position is the card's index in the inner
     * list, and the inner adapter is passed for refreshing.
     */
    public interface OnLyNumberFocusClickListener {
        void onFocusClick(int parentPosition, int position, NewsLyInfoListAdapter newsLyInfoListAdapter);
    }

    public void setOnLyNumberDetailClickListener(OnLyNumberDetailClickListener onLyNumberDetailClickListener) {
        this.onLyNumberDetailClickListener = onLyNumberDetailClickListener;
    }

    /**
     * Gets the same two positions as the focus callback, without the adapter.
     */
    public interface OnLyNumberDetailClickListener {
        void onDetailClick(int parentPosition, int position);
    }

    /**
     * Needed for every tap in a dynamic row; until it is set, card, image and video taps do
     * nothing.
     */
    public void setOnWqDynamicClickListener(OnWqDynamicClickListener onWqDynamicClickListener) {
        this.onWqDynamicClickListener = onWqDynamicClickListener;
    }

    /**
     * Host callbacks for the dynamic row, one for each kind of tap.
     */
    public interface OnWqDynamicClickListener {
        void onClickDetail(String id);

        /**
         * Receives the item's full image list and the index tapped, so the host can open a viewer
         * at that image.
         */
        void onClickImage(List<NewsRes.ImagesBean> dataList, int position);

        /**
         * Receives the first video's URL and its first frame; this adapter does no inline playback
         * for this row.
         */
        void onClickVideo(String videoUrl, String firstFrame);

    }
}
