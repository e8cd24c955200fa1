/*
 * Holds the same three groups of user fields as MineUserMessageRes, with the sections created on
 * construction and all fields public.
 */
package com.js.cjyh.response;

public class UserExt {
    public ThirdInfo hirdprtyDTO = new ThirdInfo();

    public UserInfo userInfoDTO = new UserInfo();

    public UserSetting userSettingDTO = new UserSetting();

    /**
     * These nested types are separate classes from the same-named ones in MineUserMessageRes, so
     * values must be copied field by field between the two.
     */
    public static class UserSetting {
        public String id;
        public boolean isAtten;//关注通知
        public boolean isComment;
        public boolean isLike;
        public boolean isNotifi;
        public String pricacy;//隐私
        public String pricacyTime;//隐私时间
    }

    public static class UserInfo {

        public String aries; //星座
        public String birthday;//出生日期
        public String cardImg;  //证件正面照片
        public String faceImg;
        public String favour;
        public String headUrl;
        public String idCard;
        public String integral;
        public String inviteCodeHost;//房东邀请码
        public String inviteCodeQuilt;
        public String isAuth;//是否实名认证
        public String nickname;
        public String phone;
        public String qrUrl;
        public String rank;
        public String realname;
        public String sex;
        public String sign;
    }

    public static class ThirdInfo {
        /**
         * The three binding flags read false until set, so an unknown state and an unbound one
         * look the same.
         */
        public boolean bindingQq;
        public boolean bindingWb;
        public boolean bindingWx;
    }
}
