/*
 * Post to publish: text plus lists of photo urls, topic ids and video urls, each starting empty
 * rather than null.
 */
package com.js.cjyh.request;

import java.util.ArrayList;
import java.util.List;

public class PublicReq {
    /*
    内容
     */
    public String content;
    /*
    图片url数组
    非必填
     */
    public List<String> photoUrls = new ArrayList<>();
    /*
    话题ID
     */
    public List<String> topicList = new ArrayList<>();
    /*
    视频数组
     */
    public List<String> videoUrls = new ArrayList<>();

}
