/*
 * Rule entry whose list item type is always TYPE_REWARD.
 */
package com.js.cjyh.model.mine;

public class MineRewardRule extends MineRule {

    @Override
    public int getItemType() {
        return TYPE_REWARD;
    }
}
