/*
 * GSYVideoPlayer subclass whose constructor hides the title, back, fullscreen and start controls.
 * It installs a center-cropped ImageView as the thumbnail, and loadCoverImage fills that view from
 * a drawable resource.
 */
package com.js.cjyh.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Background player without any controls: only its cover shows. */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private final ImageView coverImage;

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumbnail view is kept in a field so that loadCoverImage reaches the same view the
        // player shows.
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
        mTitleTextView.setVisibility(GONE);
        mBackButton.setVisibility(GONE);
        mFullscreenButton.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
    }

    public void loadCoverImage(int drawableRes) {
        coverImage.setImageResource(drawableRes);
    }
}
