/*
 * Binds the user's Q&A rows. Each row has a title and a nested LinearLayout that is rebuilt on
 * every bind with one small sub-row per detail that has an ASKING part, each followed by a 1dp
 * divider. A tap on a sub-row goes to the ItemCallback set through setCallback, carrying both the
 * parent item and the tapped detail.
 */
package com.js.cjyh.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.MineQa;
import com.js.cjyh.util.DensityUtil;

import java.util.List;

public class MineQaAdapter extends BaseQuickAdapter<MineQa, BaseViewHolder> {
    private Context mContext;

    /**
     * Must be called before any sub-row can be tapped, because the click handler calls mCallback
     * directly without a null check.
     */
    public void setCallback(ItemCallback mCallback) {
        this.mCallback = mCallback;
    }

    private ItemCallback mCallback;
    /**
     * Receives the parent question together with the specific detail whose sub-row was tapped.
     */
    public interface ItemCallback{
        void onItemClick(MineQa data,MineQa.QaDetail detail);
    }

    public MineQaAdapter(Context context, @Nullable List<MineQa> data) {
        super(R.layout.item_mine_qa, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQa item) {
        helper.setText(R.id.title,  "问答标题："+item.content);
        LinearLayout linearLayout= helper.getView(R.id.small_qa);
        // Recycled rows still hold the sub-rows of their previous item, so the container is
        // emptied before rebuilding; without this, sub-rows would pile up across binds.
        linearLayout.removeAllViews();

       for (MineQa.QaDetail detail:item.detailList){
           View view=LayoutInflater.from(mContext).inflate(R.layout.item_small_qa,null);

           // A detail with no ASKING part adds no row or divider; the view inflated just before it
           // is discarded.
           if(detail.ASKING==null) continue;
           GlideUtil.loadImageCircleCenterCrop(mContext, detail.ASKING.headUrl, view.findViewById(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
           ((TextView)view.findViewById(R.id.name)).setText(detail.ASKING.name);
           ((TextView)view.findViewById(R.id.time)).setText(detail.ASKING.createTime);
           ((TextView)view.findViewById(R.id.content)).setText(detail.ASKING.content);
           ((TextView)view.findViewById(R.id.state)).setText(detail.ASKING.status?"已回答":"未回答");

           //生成分割线
           View divider=new View(mContext);
           divider.setBackgroundResource(R.color.line_color);
           // The height is 1dp turned into pixels for the screen
           // density.
           LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(mContext,1));
           // Each sub-row is followed by its divider, so the last sub-row also has one below it.
           linearLayout.addView(view);
           linearLayout.addView(divider,lp);


           // The lambda captures this bind's item and detail, so each sub-row reports its own pair
           // even after the row is recycled, because the views are recreated.
           view.setOnClickListener(e->{
               mCallback.onItemClick(item,detail);
           });
       }
    }
}
