/*
 * One MineCare entry fixed to TYPE_FAN by its constructor; attention is a boolean here.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineCare;

public class MineFansRes extends MineCare {
    public MineFansRes() {
        super(MineCare.TYPE_FAN);
    }

    public String id;
    public String headUrl;
    public String nickname;
    public String sign;
    public boolean attention;
    public String level;
    public String levelName;
    public String tag;
}
