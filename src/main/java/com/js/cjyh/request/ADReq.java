package com.js.cjyh.request;

/**
 * Asks for images of one placement type at the given width and height.
 */
public class ADReq {
    /**
     * 1-冷敷贴
     * 2-开屏广告
     */
    public int type;
    /*
     * 图片宽度
     */
    public int width;
    /*
     * 图片高度
     */
    public int height;
}
