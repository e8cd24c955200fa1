// Stand-in for the vendored ImageWatcher's helper: configures the viewer and shows it over the activity.
package android.ly.fcn.com.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int errorImageRes;
    private View otherView;
    private ImageWatcher.LoadingUIProvider loadingUIProvider;
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * This stub ignores statusBarOffset and returns the helper unchanged, so the viewer is laid
     * out the same with or without a translucent status bar; in the library the offset is used to
     * shift the viewer below the status bar.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarOffset) {
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        loadingUIProvider = provider;
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        int index = imageGroup.indexOfValue(clicked);
        show(urlList, index < 0 ? 0 : imageGroup.keyAt(index));
    }

    public void show(List<Uri> urlList, int initPos) {
        handleBackPressed();
        watcher = new ImageWatcher(activity);
        watcher.loader = loader;
        watcher.loadingUIProvider = loadingUIProvider;
        watcher.errorImageRes = errorImageRes;
        for (ViewPager.OnPageChangeListener l : pageListeners) {
            watcher.pager.addOnPageChangeListener(l);
        }
        watcher.setImages(urlList, initPos);
        if (otherView != null) {
            if (otherView.getParent() != null) {
                ((ViewGroup) otherView.getParent()).removeView(otherView);
            }
            watcher.addView(otherView);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (ViewPager.OnPageChangeListener l : pageListeners) {
            l.onPageSelected(watcher.pager.getCurrentItem());
        }
    }

    public boolean handleBackPressed() {
        return watcher != null && watcher.dismiss();
    }
}
