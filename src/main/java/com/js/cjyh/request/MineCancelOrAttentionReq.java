/*
 * Same shape as the attenId variant, but the constructor takes the target user id instead.
 */
package com.js.cjyh.request;

public class MineCancelOrAttentionReq {
    /*
     * 1-添加 -1-删除 2-查询
     */
    public int type;
    /*
     * 关注用户ID
     */
    public String userId;

    public MineCancelOrAttentionReq(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
