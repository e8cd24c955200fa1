/*
 * Level data: lackExp, level and percentage as strings plus a list of MineLevel entries.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineLevel;

import java.util.List;

public class MineLevelRes {
    public String lackExp;
    public String level;
    public String percentage;
    public String handUrl;
    public List<MineLevel> sysIntegralDetailsDTO;
    public String title;
}
