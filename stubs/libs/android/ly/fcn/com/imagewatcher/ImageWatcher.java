// Stand-in for the vendored ImageWatcher: a full-screen pager of images loaded through the caller's Loader.
package android.ly.fcn.com.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageWatcher extends FrameLayout {
    final ViewPager pager;
    Loader loader;
    LoadingUIProvider loadingUIProvider;
    int errorImageRes;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setImages(final List<Uri> uris, int index) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(uris.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index, false);
    }

    private View createPage(Uri uri) {
        Context context = getContext();
        FrameLayout page = new FrameLayout(context);
        final ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.setOnClickListener(v -> dismiss());
        final View loading = loadingUIProvider == null ? null : loadingUIProvider.initialView(context);
        if (loading != null) {
            page.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingUIProvider.start(loading);
        }
        loader.load(context, uri, new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                stopLoading(loading);
                image.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                image.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                stopLoading(loading);
                if (errorImageRes != 0) {
                    image.setImageResource(errorImageRes);
                } else {
                    image.setImageDrawable(errorDrawable);
                }
            }
        });
        return page;
    }

    private void stopLoading(View loading) {
        if (loading != null) {
            loadingUIProvider.stop(loading);
            loading.setVisibility(GONE);
        }
    }

    boolean dismiss() {
        if (getParent() == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        return true;
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }
}
