package com.js.cjyh.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Grid for the photos and videos chosen for a post. No media picker runs here, so it stays empty. */
public class GridImageChooseView extends RecyclerView {
    private final List<LocalMedia> selected = new ArrayList<>();

    public GridImageChooseView(Context context) {
        super(context);
    }

    public GridImageChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMediaChooseAdapter(Activity activity) {
        setLayoutManager(new GridLayoutManager(activity, 4));
    }

    /** A picker's result would arrive here; none is started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public List<LocalMedia> getSelectedMedia() {
        return selected;
    }
}
