/*
 * Shows one question and, when there is one, its reply, from a MineQa.QaDetail passed as a
 * serializable extra along with a topic title. initExtra reads both extras, and initViews uses
 * them, so initExtra must run first. initViews fills the title row, then the ask block, then the
 * reply block. The same child ids (state, image, name, time and content) are looked up inside each
 * of the two blocks.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.MineQa;
import com.js.cjyh.ui.base.BaseActivity;

/**
 * 描述：我的–问答 详情页面
 */
public class MineQaDetailActivity extends BaseActivity {

    private static final String TITLE_PARAM = "title_param";

    private String mTitle;
    private MineQa.QaDetail mQaDetail;

    @BindView(R.id.ask_layout)
    View mAskLayout;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.title_layout)
    View mTitleLayout;

    public static void startActivity(Activity mActivity, MineQa.QaDetail qaDetail, String title) {
        Intent intent = new Intent(mActivity, MineQaDetailActivity.class);
        // The key "extra_params" is written here and read again in initExtra, so the two string
        // literals must match.
        intent.putExtra("extra_params", qaDetail);
        intent.putExtra(TITLE_PARAM, title);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initExtra() {
        mTitle = getIntent().getStringExtra(TITLE_PARAM);
        // initViews reads the ASKING entry without a null check, so the QaDetail extra is
        // required.
        mQaDetail = (MineQa.QaDetail) getIntent().getSerializableExtra("extra_params");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_qa_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答").setBack(View.VISIBLE);

        // The state view is hidden in both the ask block and the reply block on this screen.
        mAskLayout.findViewById(R.id.state).setVisibility(View.GONE);
        mReplyLayout.findViewById(R.id.state).setVisibility(View.GONE);

        //专题
        TextView mTitleView = mTitleLayout.findViewById(R.id.title);
        mTitleView.setText("专题：" + mTitle);

        //我:我的问题
        GlideUtil.loadImageCircleCenterCrop(this, mQaDetail.ASKING.headUrl, mAskLayout.findViewById(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        ((TextView) mAskLayout.findViewById(R.id.name)).setText(mQaDetail.ASKING.name);
        ((TextView) mAskLayout.findViewById(R.id.time)).setText(mQaDetail.ASKING.createTime);
        ((TextView) mAskLayout.findViewById(R.id.content)).setText(mQaDetail.ASKING.content);

        //专家交警:回复
        if (mQaDetail.REPAY == null) {
            // With no reply the method ends here, and the reply block keeps whatever its layout
            // shows by default.
            return;
        }
        // The reply avatar uses the same placeholder and error image as the question avatar.
        GlideUtil.loadImageCircleCenterCrop(this, mQaDetail.REPAY.headUrl, mReplyLayout.findViewById(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        ((TextView) mReplyLayout.findViewById(R.id.name)).setText(mQaDetail.REPAY.name);
        ((TextView) mReplyLayout.findViewById(R.id.time)).setText(mQaDetail.REPAY.createTime);
        ((TextView) mReplyLayout.findViewById(R.id.content)).setText(mQaDetail.REPAY.content);
    }

    @Override
    protected void initData() {

    }
}
