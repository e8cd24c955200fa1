/*
 * Shows one of two rule tables taken from a MineRuleRes handed in at creation. Rule type 1 shows
 * the experience-award rules, and any other type shows the level-grade list. newInstance packs the
 * type and the data into the fragment arguments, and initExtra reads them back. initViews then
 * builds the adapter and a header whose three column titles depend on the type. initData fills the
 * list from the held data, so no request is sent from this class. mRuleType must be read before
 * initAdapter runs: if it were still its default 0, the header would get the type-2 titles.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineRuleAdapter;
import com.js.cjyh.response.MineRuleRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 描述：我的级别中的规则等级页面
 */
public class MineLevelRuleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument keys written by newInstance and read back by initExtra, so both must use the same
     * constants.
     */
    private static final String RULE_TYPE = "rule_type";
    private static final String RULE_DATA = "rule_data";

    /**
     * Only the value 1 selects the award list and its header; 0, 2 or any other value falls to the
     * grade list.
     */
    private int mRuleType;  //1:表示【获得经验值的规则】 2:表示【等级权限介绍】
    private MineRuleRes mRes;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MineRuleAdapter mAdapter;

    private EmptyLayout emptyView;
    private int page = 1;
    private int pageSize = 15;

    public static MineLevelRuleFragment newInstance(int ruleType, MineRuleRes res) {
        MineLevelRuleFragment fragment = new MineLevelRuleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RULE_TYPE, ruleType);
        // The rule data travels as a Serializable, so MineRuleRes and its lists must be
        // serializable for the arguments to be saved and restored.
        bundle.putSerializable(RULE_DATA, res);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_level_rule;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        // Without arguments, for example when the fragment is created without newInstance,
        // mRuleType stays 0 and mRes stays null.
        if (getArguments() != null) {
            mRuleType = getArguments().getInt(RULE_TYPE);
            mRes = (MineRuleRes) getArguments().getSerializable(RULE_DATA);
        }
    }

    /**
     * 加载布局
     */
    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // Starts with no rows; the rows arrive later through loadData.
        mAdapter = new MineRuleAdapter(null);
        mAdapter.setEmptyView(emptyView);

        // add header view
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_rule_header, null);

        TextView one = headerView.findViewById(R.id.one);
        TextView two = headerView.findViewById(R.id.two);
        TextView three = headerView.findViewById(R.id.three);

        // The header titles name the columns of whichever list loadData will show, so this test
        // must match the one in loadData.
        if (mRuleType == 1) {//1:表示【获得经验值的规则】
            one.setText("行为");
            two.setText("经验值");
            three.setText("规则");
        } else {//2:表示【等级权限介绍】
            one.setText("等级");
            two.setText("名称");
            three.setText("经验值");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.addHeaderView(headerView);
    }


    /**
     * 初始化加载，显示加载中视图，按钮不可用
     */
    private void initLoad() {
        // Turns off load-more and shows the loading state before the first fill, which is always
        // passed as a reload.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean reload) {
        // The page size is Integer.MAX_VALUE, so a held list of any length, such as 20 rules, is
        // shorter than one full page.
        UIUtil.onSuccess(reload, mAdapter, mRuleType == 1 ? mRes.sysRuleAwardDTOList : mRes.sysRuleGradeDTOList, emptyView, Integer.MAX_VALUE);
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more request passes the same held list again, with reload false.
        loadData(false);
    }
}
