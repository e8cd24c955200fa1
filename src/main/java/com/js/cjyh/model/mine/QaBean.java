package com.js.cjyh.model.mine;

//问答
public class QaBean {

    /**
     * id : 4028598a625ea7380162baff9e3603dd_MM
     * top : false
     * status : LastMsg
     * title : 北京东城东区
     * questionCount : 1
     * statusName : 店长
     * userHeadImgUrl : commodity/a5c328d86e86477c8bbe6d2737200e59.jpg
     * userJob :
     * imgUrl : /chats/png/group_default.png
     */

    public String id;
    /**
     * This top-level class is separate from MineQa.QaBean in the same package. Image fields in the
     * sample are relative paths.
     */
    public boolean top;
    public String status;
    public String title;
    public int questionCount;
    public String statusName;
    public String userHeadImgUrl;
    public String userJob;
    public String nickname;
    public String imgUrl;
}
