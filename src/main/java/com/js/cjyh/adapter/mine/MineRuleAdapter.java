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
        // Both rule types fill the same three-column layout, and the view type picks the cast.
        addItemType(1, R.layout.item_mine_rule);
        addItemType(2, R.layout.item_mine_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRule item) {
       if (1==helper.getItemViewType()){// 成长规则
           MineRuleRes.RewardRule reward= (MineRuleRes.RewardRule) item;
           // exp above zero gets a "+", e.g. 10 gives "+10". Zero or below is shown as is.
           helper.setText(R.id.one,reward.behavior).setText(R.id.two,reward.exp>0?("+"+reward.exp):(reward.exp+"")).setText(R.id.three, reward.rule);
       }else if (2==helper.getItemViewType()){// 等级规则
           MineRuleRes.LevelRule grade= (MineRuleRes.LevelRule) item;
           // Level rows show grade, title and the starting exp.
           helper.setText(R.id.one,grade.grade).setText(R.id.two,grade.title).setText(R.id.three, grade.expStart);
       }
    }
}
