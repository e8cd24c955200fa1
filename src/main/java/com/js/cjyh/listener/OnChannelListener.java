/*
 * Callbacks for moving channel items, each given start and end positions.
 */
package com.js.cjyh.listener;

public interface OnChannelListener {
    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
