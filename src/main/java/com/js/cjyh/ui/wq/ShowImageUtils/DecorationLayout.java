/*
 * Overlays the image viewer with a centred page counter, a close label and a save label, all white
 * text views placed by gravity. The owner hands it the helper, the image list and a save callback,
 * and registers it as a page-change listener. The current field tracks the shown page so that the
 * counter and the save action agree. Close defers to the helper's back handling, and save passes
 * the current image's URI text to the callback.
 */
package com.js.cjyh.ui.wq.ShowImageUtils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;

import java.util.List;

/** Drawn over the image viewer: the page index, a close button and a save button. */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final TextView tvIndex;
    private List<Uri> imageList;
    /**
     * Starts at 0, the first page, until onPageSelected reports another.
     */
    private int current;
    private ImageWatcherHelper iwHelper;
    private DownImgCallback callback;

    public DecorationLayout(Context context) {
        super(context);
        tvIndex = addText("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addText("关闭", Gravity.TOP | Gravity.START).setOnClickListener(v -> {
            if (iwHelper != null) {
                iwHelper.handleBackPressed();
            }
        });
        addText("保存", Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> {
            // Does nothing until a callback and a list are set, or when current is past the end,
            // e.g. page index 3 of a 3-image list.
            if (callback != null && imageList != null && current < imageList.size()) {
                callback.onDownPictureClick(imageList.get(current).toString());
            }
        });
    }

    private TextView addText(String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        // 15 dp in pixels: at density 2.0 this is 30.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    public void setCallback(DownImgCallback callback) {
        this.callback = callback;
    }

    public void attachImageWatcher(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    public void setImageList(List<Uri> imageList) {
        this.imageList = imageList;
        // Redraws the counter for the new list size; with 3 images on page 0 it reads "1/3".
        onPageSelected(current);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        tvIndex.setText(imageList == null ? "" : (position + 1) + "/" + imageList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface DownImgCallback {
        void onDownPictureClick(String url);
    }
}
