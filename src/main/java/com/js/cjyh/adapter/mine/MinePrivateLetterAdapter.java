/*
 * Binds private-letter conversation rows, showing the preview text, the other user's name, the
 * send date as MM-dd, an unread marker and the other user's circular avatar.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MinePrivateLetterResponse;
import com.js.cjyh.util.DateUtil;

import java.util.List;

public class MinePrivateLetterAdapter  extends BaseQuickAdapter<MinePrivateLetterResponse.ListBean, BaseViewHolder> {
    public MinePrivateLetterAdapter(@Nullable List<MinePrivateLetterResponse.ListBean> data) {
        super(R.layout.private_letter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePrivateLetterResponse.ListBean item) {
        helper.setText(R.id.content, item.showText).
                setText(R.id.name, item.refUserName).
                setText(R.id.time, DateUtil.getDate(item.sendTime, "MM-dd"));

        // The red marker is visible whenever readCount is above zero; for example, a count of 2
        // shows it and 0 hides it.
        helper.setGone(R.id.red_icon,item.readCount>0);

        // Uses the base adapter's mContext for the Glide load, with holder_small_image as
        // placeholder and error image.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.refUserHeadUrl, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
    }
}
