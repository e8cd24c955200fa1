// Stand-in for GSYVideoPlayer's GSYVideoType: the global display (scaling) type, kept but unused as nothing is drawn.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }
}
