// Stand-in for Umeng share: one entry of the share board (a platform or an added button).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, String keyword, SHARE_MEDIA platform) {
        mShowWord = showWord;
        mPlatform = platform;
    }
}
