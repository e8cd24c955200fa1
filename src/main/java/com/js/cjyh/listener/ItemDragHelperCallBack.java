/*
 * ItemTouchHelper callback for the channel grid. getMovementFlags allows four-way drag but no
 * swipe, and only for movable holders. onMove reports each accepted step to OnChannelListener, and
 * returning true tells ItemTouchHelper the move happened, so the listener is where the list order
 * actually changes.
 */
package com.js.cjyh.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support of the channel grid: only my movable channels (view type 3) can be dragged, and
 * only onto one another. Dragging starts through ItemTouchHelper.startDrag, not on long press.
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private static final int TYPE_MY_MOVABLE = 3;

    private final OnChannelListener listener;

    public ItemDragHelperCallBack(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Other view types get zero flags and cannot be picked up.
        if (viewHolder.getItemViewType() != TYPE_MY_MOVABLE) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false leaves the dragged item in place while it is over a non-movable target.
        if (target.getItemViewType() != TYPE_MY_MOVABLE) {
            return false;
        }
        // Called at each step as the item passes over another holder, with that step's start and
        // target adapter positions.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Drag starts only when startDrag is called.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
