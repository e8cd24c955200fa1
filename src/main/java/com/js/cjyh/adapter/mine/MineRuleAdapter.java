/*
 * Binds rows of the growth rules and level rules into one three-column layout. Reward rules fill
 * the columns with behaviour, signed experience and rule text. Level rules fill them with grade,
 * title and starting experience.
 */
package com.js.cjyh.adapter.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.mine.MineRule;
import com.js.cjyh.response.MineRuleRes;

import java.util.List;

public class MineRuleAdapter extends BaseMultiItemQuickAdapter<MineRule, BaseViewHolder> {
    public MineRuleAdapter(List<MineRule> data) {
        super(data);
        // Both types share the item_mine_rule layout; only the text placed in the columns differs.
        addItemType(MineRule.TYPE_REWARD, R.layout.item_mine_rule);
        addItemType(MineRule.TYPE_LEVEL, R.layout.item_mine_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRule item) {
       if (MineRule.TYPE_REWARD==helper.getItemViewType()){// 成长规则
           MineRuleRes.RewardRule reward= (MineRuleRes.RewardRule) item;
           // Positive experience gets a plus sign, and zero or negative values print as they are.
           // For example, 10 shows as +10 and 0 as 0.
           helper.setText(R.id.one,reward.behavior).setText(R.id.two,reward.exp>0?("+"+reward.exp):(reward.exp+"")).setText(R.id.three, reward.rule);
       }else if (MineRule.TYPE_LEVEL==helper.getItemViewType()){// 等级规则
           // Relies on every TYPE_LEVEL item being a MineRuleRes.LevelRule, or the cast throws.
           MineRuleRes.LevelRule grade= (MineRuleRes.LevelRule) item;
           helper.setText(R.id.one,grade.grade).setText(R.id.two,grade.title).setText(R.id.three, grade.expStart);
       }
    }
}
