/*
 * Serializable wrapper holding the MineCampaign list, null until assigned.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineCampaign;

import java.io.Serializable;
import java.util.List;

public class MineCampaignRes implements Serializable {
    public List<MineCampaign> list;
}
