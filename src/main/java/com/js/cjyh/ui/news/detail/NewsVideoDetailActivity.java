/*
 * Reuses the article screen with a video layout. The comment type becomes "video", and after the
 * shared detail is shown, the first video in the response is loaded into the player with its first
 * frame as the cover. The player pauses with the activity and is released on destroy.
 */
package com.js.cjyh.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.js.cjyh.R;
import com.js.cjyh.response.NewsDetailRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.video.NewsCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * A video news item: the article screen with the item's first video on top.
 */
public class NewsVideoDetailActivity extends NewsDetailActivity {

    private NewsCoverVideo video;

    public static void show(Context context, String id) {
        context.startActivity(new Intent(context, NewsVideoDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected String getCommentType() {
        // Comments, comment lists and likes for this screen are filed under "video" instead of
        // "info".
        return "video";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_video_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Looked up after the parent's initViews, so it is set before initData's response can
        // reach showDetail.
        video = findViewById(R.id.video);
    }

    @Override
    protected void showDetail(NewsDetailRes data) {
        super.showDetail(data);
        // Items without videos still show the article; only the first entry is ever played.
        if (data.videos != null && !data.videos.isEmpty()) {
            NewsRes.VideosBean bean = data.videos.get(0);
            video.setUp(bean.getVideoUrl(), true, data.title);
            video.loadCoverImage(bean.getFirstFrame(), R.drawable.holder_video_image);
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, back leaves full screen instead of closing the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        video.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Released before the parent's onDestroy, which unregisters from EventBus.
        video.release();
        super.onDestroy();
    }
}
