/*
 * One MineCare entry whose constructor fixes its type to TYPE_USER; profile fields follow as text.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineCare;

public class MineCareUserRes extends MineCare {
    public MineCareUserRes() {
        super(MineCare.TYPE_USER);
    }

    public String id;
    public String nickname;
    /**
     * A string here, whereas MineFansRes keeps attention as a boolean.
     */
    public String attention;
    public String headUrl;
    public String sign;
    public String level;
    public String levelName;
    public String tag;
}
