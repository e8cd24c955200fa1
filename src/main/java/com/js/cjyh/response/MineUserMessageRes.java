/*
 * Groups a user's profile, notification and privacy settings, and three binding flags into one
 * response object made of three public nested types. The outer fields are created on construction,
 * so a new instance has no null section until something assigns one; all fields are public and
 * unchecked.
 */
package com.js.cjyh.response;

public class MineUserMessageRes {
    public ThirdInfo hirdprtyDTO = new ThirdInfo();
    public UserInfo userInfoDTO = new UserInfo();
    public UserSetting userSettingDTO = new UserSetting();

    public static class UserSetting {
        public String id;
        /**
         * Unset boolean fields read as false, so an absent switch looks the same as one turned
         * off.
         */
        public boolean isAtten;//关注通知
        public boolean isComment;
        public boolean isLike;
        public boolean isNotifi;//系统通知
        public String pricacy;//隐私
        public String pricacyTime;
    }

    public static class UserInfo {
        public String aries;//星座
        public String birthday;//出生日期
        public String cardImg;//证件正面照片
        public String faceImg;//证件反面照片
        public String favour;//爱好
        public String headUrl;//头像地址
        public String idCard;//证件卡号
        public String integral;//积分
        public String inviteCodeHost;//房东邀请码
        public String inviteCodeQuilt;//床伴邀请码
        public String isAuth;//是否实名认证
        public String nickname;//昵称
        public String phone;//手机
        public String qrUrl;
        public String rank;//等级头衔
        public String realname;//真实姓名
        public String sex;//性别
        public String sign;//个签
    }


    public static class ThirdInfo {
        public boolean bindingQq;
        public boolean bindingWb;
        public boolean bindingWx;
    }
}
