/*
 * Holds one user shown in a follow list, mapped from JSON by Gson; the attention flag is read from
 * either "attention" or "isAttention".
 */
package com.js.cjyh.model.wq;

import com.google.gson.annotations.SerializedName;

public class CaredPerson {

    /**
     * nickname : 56da11
     * sign :
     * id : 5d1b41bb416ba38be9d10d37
     */

    public String nickname;
    public String sign;
    public String headUrl;
    public String id;

    /**
     * 徽章系统
     */
    public int rank;
    public String rankName;

    /**
     * 判断是否关注
     */
    @SerializedName(value = "attention", alternate = {"isAttention"})
    public boolean attention;
}
