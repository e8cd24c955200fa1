/*
 * Binds the user's published content rows. A checkbox shows in filter mode and reflects each
 * item's checked flag. TYPE_ONE items also get time, text, a detail line with comment and like
 * counts, and a cover. The cover is a video first frame with a play icon when one exists, else the
 * first picture, else nothing. TYPE_TWO shares the layout but only gets the checkbox binding.
 */
package com.js.cjyh.adapter.mine;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.PublicAndHistoryContent;
import com.js.cjyh.response.MinePublicRes;
import com.js.cjyh.util.FDateUtil;

import java.util.List;

public class PublicContentAdapter extends BaseMultiItemQuickAdapter<PublicAndHistoryContent, BaseViewHolder> {


    private Context mContext;

    public PublicContentAdapter(Context context, List<PublicAndHistoryContent> data) {
        super(data);
        mContext = context;
        addItemType(PublicAndHistoryContent.TYPE_ONE, R.layout.item_mine_public_one);
        addItemType(PublicAndHistoryContent.TYPE_TWO, R.layout.item_mine_public_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicAndHistoryContent item) {
        // The checkbox is shown only while isFilter is true, and its state is set on every bind,
        // so recycled rows do not keep another item's check.
        helper.setGone(R.id.checkbox,item.isFilter);
        helper.setChecked(R.id.checkbox,item.isCheck);

        if (PublicAndHistoryContent.TYPE_ONE == helper.getItemViewType()) {

            MinePublicRes.PublicContent content = (MinePublicRes.PublicContent)item;

            helper.setText(R.id.time, FDateUtil.friendlyOtherTime(content.createTime)).
                    setText(R.id.title,content.content).
                    setText(R.id.detail,FDateUtil.friendlyOtherTime(content.createTime)+" "+content.commentCount+"评"+content.likeCount+"赞");

            // An empty firstrame means the item is not a video, so the play icon is hidden and a
            // picture, if any, is used instead.
            if (TextUtils.isEmpty(content.firstrame)){
                helper.setGone(R.id.start,false);

                // Shows the image container and loads only the first picture; with an empty list
                // the container is hidden.
                if (content.pictureList.size()>0){
                    helper.setGone(R.id.image,true);
                    GlideUtil.loadImageCenterCrop(mContext,content.pictureList.get(0),helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                }
                else {
                    helper.setGone(R.id.image,false);
                }

            } else {
                // Video items use the first frame as the cover. setVisible shows the play icon;
                // hiding it elsewhere uses setGone, which removes it from layout.
                helper.setGone(R.id.image,true);
                GlideUtil.loadImageCenterCrop(mContext,content.firstrame,helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                helper.setVisible(R.id.start,true);
            }
        }
    }
}
