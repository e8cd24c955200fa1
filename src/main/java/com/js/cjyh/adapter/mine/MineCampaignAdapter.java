/*
 * Binds rows of the user's campaign orders, showing the cover image, order number, title,
 * participant count, status, time and amount paid. The pay button is visible only for orders still
 * waiting for payment. Its clicks go to the adapter's item-child click listener.
 */
package com.js.cjyh.adapter.mine;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.MineCampaign;

import java.util.List;

public class MineCampaignAdapter extends BaseQuickAdapter<MineCampaign, BaseViewHolder> {

    private Context mContext;

    /**
     * The list may be null; the base adapter receives it as given.
     */
    public MineCampaignAdapter(Context context, @Nullable List<MineCampaign> data) {
        super(R.layout.item_mine_campaign, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCampaign item) {
        GlideUtil.loadImageCenterCrop(mContext, item.mediaUri, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.order_id,  "流水单号：" +item.orderNo).
                setText(R.id.title, item.title).
                setText(R.id.sub_title,"["+item.joinCount+"人参加]").
                setText(R.id.order_state, item.activityStatusVal).
                setText(R.id.time, item.createTime).
                setText(R.id.price, "¥" + item.payment);

        // The constant is the receiver of equals, so a null orderStatusKey just hides the pay
        // button instead of throwing.
        if ("WAITING".equals(item.orderStatusKey)){
            helper.setGone(R.id.tv_pay,true);
        }else {
            helper.setGone(R.id.tv_pay,false);
        }
        // The listener is registered on every row, but a user can tap it only where it is visible,
        // that is, on WAITING orders.
        helper.addOnClickListener(R.id.tv_pay);

    }
}
