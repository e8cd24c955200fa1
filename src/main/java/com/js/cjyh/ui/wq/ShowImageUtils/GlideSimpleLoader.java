/*
 * Implements the viewer's loader by starting a Glide request tied to the given context and
 * relaying its start, ready and failed events to the viewer's callback.
 */
package com.js.cjyh.ui.wq.ShowImageUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.ly.fcn.com.imagewatcher.ImageWatcher;

/** Loads the viewer's images with Glide and reports each stage to the viewer. */
public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        // CustomTarget's no-argument form asks for the image at its original size, leaving scaling
        // to the viewer.
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            // Clearing is not passed on to the viewer.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
