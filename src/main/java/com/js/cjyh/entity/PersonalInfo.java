/*
 * Serializable profile data: avatar URL, nickname, signature, rank and QR code URL, plus an invite
 * host and a share link with its title, text and picture. The class has getters only and neither
 * sets nor checks any field, so any value may be null.
 */
package com.js.cjyh.entity;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
    private String headUrl;
    private String nickname;
    private String sign;
    private String rank;
    private String qrUrl;
    private String inviteCodeHost;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String sharePic;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getRank() {
        return rank;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getInviteCodeHost() {
        return inviteCodeHost;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }
}
