/*
 * Inflates the exposure banner and forwards taps on its tv_exposure view to an OnClickImpl set by
 * the holder. Taps made before a listener is set do nothing.
 */
package com.js.cjyh.widget.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.js.cjyh.R;

/** Banner above the exposure list with a "我要爆料" button. */
public class ExposureHeader extends FrameLayout {
    private OnClickImpl onClickImpl;

    public ExposureHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_exposure_header, this, true);
        findViewById(R.id.tv_exposure).setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after construction or replaced
            // later.
            if (onClickImpl != null) {
                onClickImpl.onExposure();
            }
        });
    }

    public void setOnClickImpl(OnClickImpl onClickImpl) {
        this.onClickImpl = onClickImpl;
    }

    public interface OnClickImpl {
        void onExposure();
    }
}
