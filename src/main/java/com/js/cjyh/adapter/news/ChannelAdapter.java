/*
 * Binds the channel editor's grid. Title rows get only their text. Channel rows get a delete icon,
 * a click handler and a long-press handler. move finds the index of the type-2 title, flips the
 * channel between types 3 and 4, and asks OnChannelDragListener to do the actual list move. Both
 * listeners are called without null checks, so they must be set before the user can touch the
 * grid.
 */
package com.js.cjyh.adapter.news;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.listener.OnChannelDragListener;
import com.js.cjyh.model.Channel;

import java.util.List;

/**
 * 全部频道。类型 1、2 为“我的频道”“频道推荐”标题，3 为可移动的我的频道，5 为固定的我的频道，4 为推荐频道。
 * 点我的频道即选中它；长按可移动的频道开始拖动，点它的删除键移到推荐；点推荐频道加到我的频道末尾。
 */
public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel, BaseViewHolder> {

    private OnChannelDragListener onChannelDragListener;
    private OnSelectItemClick onSelectItemClick;

    public ChannelAdapter(List<Channel> data) {
        super(data);
        addItemType(1, R.layout.item_calendar_title);
        addItemType(2, R.layout.item_calendar_title);
        addItemType(3, R.layout.item_channel);
        addItemType(4, R.layout.item_channel);
        addItemType(5, R.layout.item_channel);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Channel item) {
        int type = helper.getItemViewType();
        if (type == 1 || type == 2) {
            helper.setText(R.id.tv_title, item.getTitle());
            return;
        }
        // Only movable channels (type 3) show the delete icon, so fixed type-5 channels cannot be
        // removed from here.
        helper.setText(R.id.tv_name, item.getTitle()).setGone(R.id.iv_delete, type == 3);
        // getAdapterPosition is read at click time so it reflects any moves since this row was
        // bound.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> move(item, helper.getAdapterPosition()));
        helper.itemView.setOnClickListener(v -> {
            // Checks the item's current type, not the bound view type, because move may have
            // changed it before the row is rebound.
            if (item.getItemType() == 4) {
                move(item, helper.getAdapterPosition());
            } else {
                // The first row is the "我的频道" title, so my channels start at position 1.
                onSelectItemClick.onItemClick(helper.getAdapterPosition() - 1);
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            // Returning false for types 4 and 5 leaves the long press unconsumed, so only movable
            // channels start a drag.
            if (item.getItemType() != 3) {
                return false;
            }
            onChannelDragListener.onStarDrag(helper);
            return true;
        });
    }

    /**
     * Moves a channel across the "频道推荐" title: a recommended one becomes the last of mine, one of
     * mine becomes the first recommended. Either way it ends up at the title's current index.
     */
    private void move(Channel item, int position) {
        int title = 0;
        // Walks from the top to the 频道推荐 title. The data must contain a type-2 row, or this walks
        // past the end and throws.
        while (getData().get(title).getItemType() != 2) {
            title++;
        }
        // Example: data [title1, A(3), B(3), title2, C(4)]. Tapping C at 4 finds title 3, makes C
        // type 3 and calls onMoveToMyChannel(4, 3). Deleting A at 1 makes A type 4 and calls
        // onMoveToOtherChannel(1, 3).
        if (item.getItemType() == 4) {
            item.setItemType(3);
            onChannelDragListener.onMoveToMyChannel(position, title);
        } else {
            item.setItemType(4);
            onChannelDragListener.onMoveToOtherChannel(position, title);
        }
        // After the listener's move, the title's old index holds the moved channel. Rebinding it
        // updates its delete icon to the new type.
        notifyItemChanged(title);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    public void setOnSelectItemClick(OnSelectItemClick onSelectItemClick) {
        this.onSelectItemClick = onSelectItemClick;
    }

    public interface OnSelectItemClick {
        void onItemClick(int mChangePosition);
    }
}
