/*
 * Standard GSYVideoPlayer with its controls unchanged and a center-cropped ImageView installed as
 * its thumbnail. loadCoverImage loads an image url into that view through GlideUtil.
 */
package com.js.cjyh.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.js.cjyh.glide.GlideUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** List player that shows the video's first frame as its cover. */
public class NewsCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView coverImage;

    public NewsCoverVideo(Context context) {
        this(context, null);
    }

    public NewsCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    public void loadCoverImage(String url, int placeholderRes) {
        // The same resource is passed for both image slots of GlideUtil, so one picture stands in
        // whatever the load does.
        GlideUtil.loadImageCenterCrop(getContext(), url, coverImage, placeholderRes, placeholderRes);
    }
}
