/*
 * Describes one topic entry in a mixed list: the type given to the constructor selects the row
 * layout through getItemType, and the public fields carry cover, title, answer count, id, image
 * count and follow state. Values 1 to 3 are content styles, and 4 to 7 stand for search, newest,
 * followed-topic and see-more rows.
 */
package com.js.cjyh.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Topics implements MultiItemEntity, Serializable {

    public static final int TYPE_ONE = 1;//图文
    public static final int TYPE_TWO = 2;//文字
    public static final int TYPE_THREE = 3;//视频
    public static final int TYPE_SEARCH = 4;//搜索
    public static final int TYPE_NEW = 5;//最新
    public static final int TYPE_CARE = 6;//关注话题
    public static final int TYPE_MORE = 7;//查看更多
    private int type;


    public Topics(int type) {
        super();
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * 封面
     */
    public String imgUrl;
    /**
     * 标题
     */
    public String title;
    /**
     * 回答数量
     */
    public String participationCount;
    /**
     * item id
     */
    public String id;
    public int imageCount;
    /**
     * 是否关注
     */
    public boolean isAttention;
}
