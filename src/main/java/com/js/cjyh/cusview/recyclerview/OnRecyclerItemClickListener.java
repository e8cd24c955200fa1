/*
 * Callback for a click on a whole MRecyclerAdapter row, with its layout position.
 */
package com.js.cjyh.cusview.recyclerview;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
