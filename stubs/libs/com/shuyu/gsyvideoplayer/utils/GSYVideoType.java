// Stand-in for GSYVideoPlayer's GSYVideoType: the global display (scaling) type; nothing is drawn, so it is not kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static void setShowType(int type) {
    }
}
