/*
 * Binds the user's coupon rows. Each row shows the coupon image, title, merchant, address and
 * claim time, plus a tag coloured by coupon state. Used coupons show 已使用 in grey. For other
 * coupons, the tag text comes from FDateUtil.friendlyTips(endTime) and is red while the end date
 * is after today and grey once it has passed or when there is no end date.
 */
package com.js.cjyh.adapter.mine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.CheapRes;
import com.js.cjyh.util.DateUtil;
import com.js.cjyh.util.FDateUtil;

import java.util.Date;
import java.util.List;

public class MineCheapAdapter extends BaseQuickAdapter<CheapRes.CouponDTOListBean, BaseViewHolder> {

    private Context mContext;

    public MineCheapAdapter(Context context, @Nullable List<CheapRes.CouponDTOListBean> data) {
        super(R.layout.item_mine_cheap, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheapRes.CouponDTOListBean item) {
        // The image loads for every row, even rows whose text is cleared below.
        GlideUtil.loadImageCenterCrop(mContext, item.slogon, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
        // Text and tag are bound only when the coupon has a merchant name; otherwise the recycled
        // row is cleared.
        if (!TextUtils.isEmpty(item.name)){
            helper.setText(R.id.title,  item.title).
                    setText(R.id.sub_title,"商家："+item.name).
                    setText(R.id.address, "地址："+item.addr).
                    setText(R.id.time, "领取时间："+ item.createTime);

            // An isEnable of 0 means used; the comparison is on the string, and any other value,
            // including null, falls through to the expiry check.
            if ("0".equals(item.isEnable)){// 已使用  显示灰色
                helper.setText(R.id.tag,"已使用");
                helper.setBackgroundRes(R.id.tag,R.color.cheap_gray);
            }else {
                helper.setText(R.id.tag,FDateUtil.friendlyTips(item.endTime));

                if (!TextUtils.isEmpty(item.endTime)){
                    // Parses the end time and compares it with today's date from DateUtil. Only a
                    // strictly later date counts as valid: an end date after today gives red, and
                    // an end date equal to today or earlier gives grey.
                    Date date=FDateUtil.toDate(item.endTime);
                    Date toDate=DateUtil.getToday();
                    if (date.compareTo(toDate)>0){// 未过期
                        helper.setBackgroundRes(R.id.tag,R.color.cheap_red);
                    }else {// 已过期
                        helper.setBackgroundRes(R.id.tag,R.color.cheap_gray);
                    }
                }else {// 无结束时间  显示灰色
                    helper.setBackgroundRes(R.id.tag,R.color.cheap_gray);
                }
            }
        }else {
            // Clears every text view and removes the tag background (resource 0), so a recycled
            // row shows nothing from the coupon it held before.
            helper.setText(R.id.title, "").setText(R.id.sub_title, "").setText(R.id.address, "").setText(R.id.time, "").setText(R.id.tag, "");
            helper.setBackgroundRes(R.id.tag, 0);
        }


    }
}
