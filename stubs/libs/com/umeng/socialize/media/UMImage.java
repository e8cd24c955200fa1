// Stand-in for Umeng share: an image to attach, by URL; nothing is sent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
