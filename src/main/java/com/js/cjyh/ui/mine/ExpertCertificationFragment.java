/*
 * Loads the user's expert applications in one request with no paging and shows them in a list,
 * with an empty view as fallback. initViews wires the adapter and the empty view. initData sends
 * the request and also serves as the retry action.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineCertificationAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.mine.ExpertCertification;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

/**
 * 专家认证: the user's expert applications.
 */
public class ExpertCertificationFragment extends BaseFragment {

    private MineCertificationAdapter adapter;
    private EmptyLayout emptyView;

    public static ExpertCertificationFragment newInstance() {
        return new ExpertCertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_certification;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Inflated with no parent and set as the adapter's empty view. Tapping its error state
        // calls initData again.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        adapter = new MineCertificationAdapter(null);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The empty view is also handed to the observer.
        addSubscription(MonitorApi.getInstance().getExpertList(), new BaseObserver<List<ExpertCertification>>(getActivity(), emptyView) {
            @Override
            protected void onSuccess(List<ExpertCertification> list) {
                // setNewData runs first, even with null, so any old rows are replaced. A null or
                // empty list then switches the empty view to NO_DATA.
                adapter.setNewData(list);
                if (list == null || list.isEmpty()) {
                    emptyView.setErrorType(EmptyLayout.NO_DATA);
                }
            }
        });
    }
}
