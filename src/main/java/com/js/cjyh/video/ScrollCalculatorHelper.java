/*
 * Stores the visible item range that onScroll reports. When scrolling goes idle, it checks the
 * rows in that range for a StandardGSYVideoPlayer with view id playId. Positions are screen y
 * coordinates from getLocationOnScreen, compared in pixels with rangeTop and rangeBottom. onScroll
 * must be called while scrolling so the range is current when idle arrives; before the first call
 * both positions are 0, so only row 0 is examined.
 */
package com.js.cjyh.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Auto-play for a list: when scrolling stops, the first visible row whose player lies wholly
 * inside [rangeTop, rangeBottom] on screen starts; a playing player that leaves that range is
 * released.
 */
public class ScrollCalculatorHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        StandardGSYVideoPlayer current = GSYVideoManager.instance().getCurrentPlayer();
        // A player shown fullscreen keeps playing whatever the list does.
        if (current != null && current.getCurrentPlayer() == current) {
            int top = screenTop(current);
            // Releases when the player is hidden, its top is below rangeBottom, or its bottom is
            // above rangeTop. A player only partly inside the range keeps playing, while playVideo
            // starts only players wholly inside it.
            if (!current.isShown() || top > rangeBottom || top + current.getHeight() < rangeTop) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    public void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        for (int pos = firstVisible; pos <= lastVisible && layoutManager != null; pos++) {
            View item = layoutManager.findViewByPosition(pos);
            View player = item == null ? null : item.findViewById(playId);
            if (player instanceof StandardGSYVideoPlayer) {
                int top = screenTop(player);
                if (top >= rangeTop && top + player.getHeight() <= rangeBottom) {
                    StandardGSYVideoPlayer video = (StandardGSYVideoPlayer) player;
                    if (video.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        video.startPlayLogic();
                    }
                    // Returns after the first row that fits, even if it is already playing. At
                    // most one player starts per idle, and rows further down are not looked at.
                    return;
                }
            }
        }
    }

    private static int screenTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
