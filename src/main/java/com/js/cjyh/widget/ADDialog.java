/*
 * Dialog with no title and a transparent window background that loads an ADData picture through
 * Glide into its image. Tapping the image passes the data from the last setData call to the
 * OnAdClick listener; the close text dismisses the dialog. A tap before setData passes null.
 */
package com.js.cjyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.ADData;

/** Shows one ad image with a close button; tapping the image reports the ad. */
public class ADDialog extends Dialog {
    private final ImageView ivAd;
    private ADData data;
    private OnAdClick onAdClick;

    public ADDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ivAd = findViewById(R.id.iv_ad);
        ivAd.setOnClickListener(v -> {
            if (onAdClick != null) {
                onAdClick.OnAdClick(data);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    public void setData(ADData data) {
        this.data = data;
        // data must not be null, since its picUrl is read at once.
        GlideUtil.loadImage(getContext(), data.getPicUrl(), ivAd, R.drawable.shape_rect_pic_loading,
                R.drawable.shape_rect_pic_loading);
    }

    public void setOnAdClick(OnAdClick onAdClick) {
        this.onAdClick = onAdClick;
    }

    public interface OnAdClick {
        void OnAdClick(ADData data);
    }
}
