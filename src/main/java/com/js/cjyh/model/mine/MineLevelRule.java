/*
 * Rule entry whose list item type is always TYPE_LEVEL.
 */
package com.js.cjyh.model.mine;

public class MineLevelRule extends MineRule {

    @Override
    public int getItemType() {
        return TYPE_LEVEL;
    }
}
