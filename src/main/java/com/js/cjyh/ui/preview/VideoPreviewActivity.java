/*
 * Takes the video address and cover image from the extras in initViews and starts playback in
 * initData, after the views are set up. The player is paused whenever the activity pauses and
 * released in onDestroy.
 */
package com.js.cjyh.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.video.NewsCoverVideo;

/**
 * Full-screen player for one video, its first frame as the cover.
 */
public class VideoPreviewActivity extends BaseActivity {

    private NewsCoverVideo video;

    public static void show(Context context, String videoUrl, String firstFrame) {
        context.startActivity(new Intent(context, VideoPreviewActivity.class)
                .putExtra("videoUrl", videoUrl).putExtra("firstFrame", firstFrame));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        video = findViewById(R.id.video);
        video.setUp(getIntent().getStringExtra("videoUrl"), true, "");
        video.loadCoverImage(getIntent().getStringExtra("firstFrame"), R.drawable.holder_video_image);
        // The fullscreen button is hidden, and the player's back button closes the activity.
        video.getFullscreenButton().setVisibility(View.GONE);
        video.getBackButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        video.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so playback stops whenever the activity leaves the foreground.
        video.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        video.release();
        super.onDestroy();
    }
}
