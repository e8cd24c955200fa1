/*
 * One feed item for a multi-type adapter: getItemType and getType both read the same type field,
 * so changing type with setType also changes which row layout the item gets. Besides text and
 * counts, it carries nested image and video lists, a list of LyInfo items, and two local flags,
 * read and checked, that only their setters change.
 */
package com.js.cjyh.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.js.cjyh.model.LyInfo;

import java.io.Serializable;
import java.util.List;

public class NewsRes implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    /**
     * Shared by getType and getItemType; there is no separate view-type field.
     */
    private int type;
    /**
     * A second int beside type; both default to 0 when never assigned.
     */
    private int typeFlag;
    private String authorName;
    private String releaseTime;
    private int commentCount;
    private int readCount;
    private String nickName;
    private String headUrl;
    private String updateData;
    private String uri;
    private String tag;
    private List<ImagesBean> images;
    private List<VideosBean> videos;
    /**
     * Holds model LyInfo objects, whose attr flag can be changed through setAttr on these shared
     * instances.
     */
    private List<LyInfo> lyInfoList;
    /**
     * read and checked start false and change only through setRead and setChecked.
     */
    private boolean read;
    private boolean checked;

    /**
     * The row layout follows the news type (see NewsListAdapter: 1–6 news rows, 7–9 ads, 10–15
     * circle/activity rows, 100 author recommendation).
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * Also changes what getItemType returns, since both read this field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUpdateData() {
        return updateData;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The list getters return the stored list itself, not a copy, and null when the field was
     * never set.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<LyInfo> getLyInfoList() {
        return lyInfoList;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Distinct from ExposureListRes.ImagesBean although shaped alike.
     */
    public static class ImagesBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * Also used by NewsDetailRes for its videos list, so changes to this class affect both
     * results.
     */
    public static class VideosBean implements Serializable {
        private String videoUrl;
        private String firstFrame;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getFirstFrame() {
            return firstFrame;
        }
    }
}
