package com.js.cjyh.widget.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.js.cjyh.R;

/** Title banner above the hotspot list; a white mask over it fades in as it scrolls under the bar. */
public class HotSpotHeader extends FrameLayout {
    private final View vMask;

    public HotSpotHeader(Context context) {
        this(context, "热点精选");
    }

    protected HotSpotHeader(Context context, String title) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_hot_spot_header, this, true);
        ((TextView) findViewById(R.id.tv_header_title)).setText(title);
        vMask = findViewById(R.id.v_mask);
    }

    public void setMaskAlpha(float alpha) {
        vMask.setAlpha(alpha);
    }
}
