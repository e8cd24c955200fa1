/*
 * Holds version and update fields and several feature switches as private fields with plain
 * accessors. Switches and skinVersion are strings, while hasNewVersion and mustUpdate are booleans
 * that read false when unset.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class VersonRes implements Serializable {

    /**
     * activityRewardSwitch : 0
     * authorRecomSwitch : 0
     * description :
     * hasNewVersion : false
     * mallSwitch : 0
     * mustUpdate : false
     * skinVersion : 3
     * updatePath :
     */

    private String activityRewardSwitch;                                     //活动开关标识 0 不显示 1显示
    /**
     * Stored as text, so checking the switch means a string comparison such as "1".equals(value),
     * which also handles null without throwing.
     */
    private String authorRecomSwitch;                                       //电梯拼团开关标识 0 不显示 1显示
    private String description;
    /**
     * hasNewVersion and mustUpdate are separate flags; nothing here ties one to the other.
     */
    private boolean hasNewVersion;
    private String mallSwitch;                                             //拼团开关标识 0 不显示 1显示
    private boolean mustUpdate;
    /**
     * Kept as a string; any value outside the listed ones, or null, passes through unchanged.
     */
    private String skinVersion;                                             //3个版本1，首页搬新，2.老人机、3原版（首页摇一摇显示）
    /**
     * updatePath is stored as given; an empty value is kept as empty.
     */
    private String updatePath;

    public String getSkinVersion() {
        return skinVersion;
    }

    public void setSkinVersion(String skinVersion) {
        this.skinVersion = skinVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Boolean getter with the is prefix, which bean-style tools map to the property hasNewVersion.
     */
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public String getAuthorRecomSwitch() {
        return authorRecomSwitch;
    }

    public void setAuthorRecomSwitch(String authorRecomSwitch) {
        this.authorRecomSwitch = authorRecomSwitch;
    }

    public String getActivityRewardSwitch() {
        return activityRewardSwitch;
    }

    public void setActivityRewardSwitch(String activityRewardSwitch) {
        this.activityRewardSwitch = activityRewardSwitch;
    }

    public String getMallSwitch() {
        return mallSwitch;
    }

    public void setMallSwitch(String mallSwitch) {
        this.mallSwitch = mallSwitch;
    }
}
