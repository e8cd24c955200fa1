// Stand-in for GSYVideoPlayer's GSYVideoManager: tracks the player in use; nothing is decoded or played.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer currentPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        currentPlayer = player;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        if (player != null) {
            player.getCurrentPlayer().quitFullscreen();
            player.release();
        }
    }

    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        return player != null && player.getCurrentPlayer().quitFullscreen();
    }

    public void enableRawPlay(Context context) {
    }

    /**
     * Ignored here; in the library this mutes the player's sound.
     */
    public void setNeedMute(boolean needMute) {
    }
}
