// Stand-in for PictureSelector's LocalMedia: a picked file's path and its type (PictureMimeType.TYPE_IMAGE or TYPE_VIDEO).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final int pictureType;

    public LocalMedia(String path, int pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public int getPictureType() {
        return pictureType;
    }
}
