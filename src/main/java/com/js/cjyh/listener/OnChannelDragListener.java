/*
 * Adds a start-drag callback, given the item's view holder, to channel moves.
 */
package com.js.cjyh.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    void onStarDrag(BaseViewHolder itemViewHolder);
}
