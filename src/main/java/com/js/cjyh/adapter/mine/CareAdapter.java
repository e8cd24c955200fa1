/*
 * Binds the user's follow list rows, which come in three kinds: followed users, followed accounts
 * and fans. All three kinds share one row layout. For each row, convert checks the view type,
 * casts the item to the matching response class and hides the parts of the row that kind does not
 * use. Account and fan rows also style the follow button from the item's attention flag and
 * register child clicks, which the adapter's item-child click listener receives.
 */
package com.js.cjyh.adapter.mine;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.MineCare;
import com.js.cjyh.response.MineCareLyhRes;
import com.js.cjyh.response.MineCareUserRes;
import com.js.cjyh.response.MineFansRes;

import java.util.List;

// 关注
public class CareAdapter extends BaseMultiItemQuickAdapter<MineCare, BaseViewHolder> {

    /**
     * Context passed in by the caller; used for Glide image loads and for resolving text colours
     * in convert.
     */
    private Context mContext;

    /**
     * Each of the three types maps to the same layout, so the per-type differences are handled
     * only by show/hide calls in convert.
     */
    public CareAdapter(Context context, List<MineCare> data) {
        super(data);
        mContext = context;
        addItemType(MineCare.TYPE_USER, R.layout.item_mine_care);
        addItemType(MineCare.TYPE_LY, R.layout.item_mine_care);
        addItemType(MineCare.TYPE_FAN, R.layout.item_mine_care);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCare item) {

        // The cast below relies on every TYPE_USER item being a MineCareUserRes; an item of
        // another class with that type would throw ClassCastException.
        if (helper.getItemViewType() == MineCare.TYPE_USER) {
            // User rows have no follow button, so it is set to GONE while the level views stay in
            // use.
            helper.setGone(R.id.care_tx,false);
            MineCareUserRes user= (MineCareUserRes) item;
            GlideUtil.loadImageCircleCenterCrop(mContext, user.headUrl, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.setText(R.id.name, user.nickname);
            // The level number is shown after the 等级 prefix; for example, level 3 shows as 等级3.
            helper.setText(R.id.level, "等级"+user.level);
            helper.setText(R.id.level_name, user.levelName);
            helper.setText(R.id.sub_title, user.sign);

            // Only the avatar is clickable on user rows; the click goes to the adapter's
            // item-child click listener.
            helper.addOnClickListener(R.id.image);

        }

        // Account rows hide both level views and must hold MineCareLyhRes.Lyh instances for the
        // cast to succeed.
        if (helper.getItemViewType() == MineCare.TYPE_LY) {
            helper.setGone(R.id.level, false).setGone(R.id.level_name, false);
            MineCareLyhRes.Lyh lyh = (MineCareLyhRes.Lyh) item;
            helper.setText(R.id.name, lyh.title).setText(R.id.sub_title, lyh.introduction);
            GlideUtil.loadImageCircleCenterCrop(mContext, lyh.accountIcon, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);

            // A followed account shows the chosen background, 已关注 and the disabled colour;
            // otherwise it shows the normal background, 关注 and blue text. Both branches set all
            // three properties, so a recycled row never keeps the other state.
            if (lyh.attention) {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_choose_bg)
                        .setText(R.id.care_tx, "已关注")
                        .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_disable));
            } else {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_normal_bg).
                        setText(R.id.care_tx, "关注").
                        setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
            }
            // Both the follow button and the chick_rl container report child clicks, so the
            // listener must tell the two apart by view id.
            helper.addOnClickListener(R.id.care_tx);
            helper.addOnClickListener(R.id.chick_rl);
        }

        // Fan rows need MineFansRes items; like account rows, they hide the level views and show a
        // follow button.
        if (helper.getItemViewType() == MineCare.TYPE_FAN) {
            helper.setGone(R.id.level, false).setGone(R.id.level_name, false);
            MineFansRes fan= (MineFansRes) item;
            GlideUtil.loadImageCircleCenterCrop(mContext, fan.headUrl, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.setText(R.id.name, fan.nickname);
            helper.setText(R.id.sub_title, fan.sign);

            // The same attention-driven styling as for accounts, so fans can be followed back from
            // this list.
            if (fan.attention) {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_choose_bg)
                        .setText(R.id.care_tx, "已关注")
                        .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_disable));
            } else {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_normal_bg).
                        setText(R.id.care_tx, "关注").
                        setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
            }
            helper.addOnClickListener(R.id.care_tx);
            // For fans, the avatar rather than a container is the second clickable view.
            helper.addOnClickListener(R.id.image);
        }
    }
}
