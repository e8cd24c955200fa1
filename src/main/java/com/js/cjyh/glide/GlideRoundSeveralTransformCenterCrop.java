/*
 * Glide transformation that center-crops to the target size, then draws the result through a
 * shader as a rounded rectangle on a pooled bitmap. It afterwards repaints each unwanted corner as
 * a square. An id built from the class name, pixel radius and four flags backs equals, hashCode
 * and the disk cache key. Because of that, Glide caches each corner combination separately.
 */
package com.js.cjyh.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops, then rounds only the chosen corners (radius in dp).
 */
public class GlideRoundSeveralTransformCenterCrop extends BitmapTransformation {

    private final float radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public GlideRoundSeveralTransformCenterCrop(Context context, int radiusDp, boolean leftTop, boolean rightTop,
                                                boolean leftBottom, boolean rightBottom) {
        // The radius is stored in pixels: 5dp at density 3.0 gives 15px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // BitmapPool.get, unlike getDirty, returns a cleared bitmap, so the rounded-off corners
        // stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A reused pooled bitmap may have had alpha turned off, and the corners would then not
        // stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader bitmap has the same size as the canvas and the shape is drawn at 0,0, so each
        // shape drawn with this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners left square are painted over the rounding.
        if (!leftTop) {
            // Fills the top-left radius square with the image, covering that corner's curve.
            // Example: a radius of 15px fills 0..15 by 0..15.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    /**
     * Uses the pixel radius, so the same dp on screens of different density gives different ids
     * and separate cache entries.
     */
    private String getId() {
        return getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundSeveralTransformCenterCrop
                && ((GlideRoundSeveralTransformCenterCrop) o).getId().equals(getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The UTF-8 bytes of the same id, so disk cache keys agree with equals.
        messageDigest.update(getId().getBytes(Charset.forName("UTF-8")));
    }
}
