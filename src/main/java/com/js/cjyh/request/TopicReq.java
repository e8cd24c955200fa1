package com.js.cjyh.request;

/**
 * Paged topic list; type picks the list, while labelId and title narrow it.
 */
public class TopicReq extends PageReq {
    /*
    1话题 2腰友作家
     */
    public int type;
    /*
   话题ID 话题分类请传'-1'
    */
    public String labelId;
    /*
  话题名称 话题可以模糊搜索
   */
    public String title;
}
