// Stand-in for XRecyclerViewGif (an XRecyclerView variant with a GIF header): behaves as XRecyclerView.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class XRecyclerViewGif extends XRecyclerView {
    public XRecyclerViewGif(Context context) {
        super(context);
    }

    public XRecyclerViewGif(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
