// Stand-in for VerticalBannerView's adapter: holds the items and builds and fills the item view.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {
    List<T> data;
    VerticalBannerView bannerView;

    public BaseBannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T item);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (bannerView != null) bannerView.showItem(0);
    }

    public void clear() {
        setData(null);
    }
}
