/*
 * Static helpers that load a URL into an ImageView through the generated GlideApp. They differ
 * only in placeholder and error drawables, cropping and corner treatment. Each call starts a new
 * request through GlideApp.with, tied to the given context.
 */
package com.js.cjyh.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.js.cjyh.GlideApp;

/**
 * Image loading shortcuts; "Round" means 5dp rounded corners, "Circle" a circle crop.
 */
public class GlideUtil {

    private static final int ROUND_DP = 5;

    private static int roundPx(Context context) {
        // The result is truncated to an int: 5dp at density 2.75 gives 13px.
        return (int) (ROUND_DP * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView, int placeholder, int error) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).centerCrop().into(imageView);
    }

    public static void loadImageCenterCropDont(Context context, String url, ImageView imageView, int placeholder, int error) {
        // Same as loadImageCenterCrop but without the cross-fade, so the image appears at once.
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).centerCrop().dontAnimate().into(imageView);
    }

    public static void loadImageRoundCenterCrop(Context context, String url, ImageView imageView, int placeholder, int error) {
        // CenterCrop comes first so that the corners are rounded on the edges of the cropped
        // bitmap that is actually shown.
        GlideApp.with(context).load(url).placeholder(placeholder).error(error)
                .transform(new CenterCrop(), new RoundedCorners(roundPx(context))).into(imageView);
    }

    public static void loadImageCropRound(Context context, String url, ImageView imageView, int placeholder) {
        // Uses the same drawable for placeholder and error.
        loadImageRoundCenterCrop(context, url, imageView, placeholder, placeholder);
    }

    public static void loadImageCircleCenterCrop(Context context, String url, ImageView imageView, int placeholder, int error) {
        // circleCrop scales and crops to a centered circle itself, so no separate centerCrop is
        // applied.
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).circleCrop().into(imageView);
    }
}
