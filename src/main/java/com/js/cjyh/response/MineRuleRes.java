/*
 * Rule data as two lists, reward rules and level rules, both empty at start. Each MineRule
 * subclass reports its own item type, so a mixed list can tell the rows apart.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineRuleRes implements Serializable {
    public List<RewardRule> sysRuleAwardDTOList = new ArrayList<>();
    public List<LevelRule> sysRuleGradeDTOList = new ArrayList<>();

    public static class LevelRule extends MineRule {

        /**
         * expStart : 等级下限
         * expEnd : 等级上限
         * title : 等级称号
         * grade : 等级
         */

        public String expStart;
        public String expEnd;
        public String title;
        public String grade;


        /**
         * Always TYPE_LEVEL, which marks level rows apart from reward rows.
         */
        @Override
        public int getItemType() {
            return MineRule.TYPE_LEVEL;
        }
    }

    public static class RewardRule extends MineRule {

        /**
         * rule : 规则
         * exp : 奖励
         * behavior : 行为
         */

        public String rule;
        /**
         * exp is an int here, while the level bounds expStart and expEnd are strings.
         */
        public int exp;
        public String behavior;
        public String operatingLimit;

        @Override
        public int getItemType() {
            return MineRule.TYPE_REWARD;
        }
    }
}
