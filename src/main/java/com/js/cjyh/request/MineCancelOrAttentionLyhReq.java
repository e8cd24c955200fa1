/*
 * Request holder whose constructor sets both the action code and the target attenId in one step.
 */
package com.js.cjyh.request;

public class MineCancelOrAttentionLyhReq {
    /*
     * 1-添加 -1-删除 2-查询
     */
    public int type;
    /*
     * 利药号ID
     */
    public String attenId;

    public MineCancelOrAttentionLyhReq(int type, String attenId) {
        this.type = type;
        this.attenId = attenId;
    }
}
