package com.js.cjyh.request;

/**
 * isDelete chooses logical or physical removal of the licence record named by id.
 */
public class AddLicenceReq {
    /*
     * 主键
     */
    public String id;
    /*
     *数据类型
     */
    public String dataType;
    /*
     *删除标记 false逻辑删除 ;true物理删除
     */
    public boolean isDelete;
    /*
     *执业证号
     */
    public String licenseNo;
}
