/*
 * Supplies the viewer's loading indicator: initialView creates a plain ProgressBar, start shows it
 * while an image loads, and stop hides it with GONE so it takes no space.
 */
package com.js.cjyh.ui.wq.ShowImageUtils;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import android.ly.fcn.com.imagewatcher.ImageWatcher;

/** A spinner shown while an image of the viewer loads. */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        return new ProgressBar(context);
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
