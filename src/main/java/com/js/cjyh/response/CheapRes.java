/*
 * Coupon response: a business index url, an isHave flag and a list of coupon entries, empty by
 * default.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class CheapRes {
    public String businessIndexUrl;
    public boolean isHave;

    public List<CouponDTOListBean> couponDTOList = new ArrayList<>();

    public static class CouponDTOListBean {

        public String businessId;
        public String name;
        public String slogon;

        public String createTime;

        public String title;
        public String subTitle;
        public String startTime;
        public String endTime;
        public String addr;
        /**
         * Text, not boolean, unlike isHave above, so compare it as a string.
         */
        public String isEnable;

        public String businessDetailLink;

    }
}
