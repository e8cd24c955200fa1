// Stand-in for PictureSelector's PictureMimeType: media type codes, 1 image and 2 video.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int pictureToVideo(int pictureType) {
        return pictureType == TYPE_VIDEO ? TYPE_VIDEO : TYPE_IMAGE;
    }
}
