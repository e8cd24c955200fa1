/*
 * Shows the registration screen: a title with a back button and a vertical hospital list under a
 * custom header, inside a swipe-refresh layout. initViews builds the adapter and header, initData
 * fills the list with five new Hospital objects, and tapping any hospital opens
 * DepartListActivity.
 */
package com.js.cjyh.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.registration.HospitalAdapter;
import com.js.cjyh.model.Hospital;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.header.HospitalListHeader;

import java.util.ArrayList;
import java.util.List;

public class HospitalListActivity extends BaseActivity {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private HospitalAdapter hospitalAdapter;

    private HospitalListHeader hospitalListHeader;
    private EmptyLayout emptyView;

    public static void startActivity(Context context) {
        // When no user is logged in, the call returns without starting anything and without
        // telling the caller.
        if (!MainApplication.getInstance().isLogin())
            return;
        Intent intent = new Intent(context, HospitalListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_list;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("挂号").setBack(View.VISIBLE);
        initAdapter();
    }


    @Override
    protected void initData() {
        List<Hospital> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Hospital hospital = new Hospital();
            list.add(hospital);
        }
        hospitalAdapter.setNewData(list);
    }

    private void initAdapter() {
        hospitalListHeader = new HospitalListHeader(this);
        // The list's parent is passed only so the inflated view gets layout params for that
        // container; attachToRoot false keeps it out of the view hierarchy.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        hospitalAdapter = new HospitalAdapter(this);
        hospitalAdapter.addHeaderView(hospitalListHeader);
        // With this flag the header stays visible when the list has no items, instead of being
        // hidden behind the empty state.
        hospitalAdapter.setHeaderAndEmpty(true);
        rv.setAdapter(hospitalAdapter);
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hospital hospital = (Hospital) adapter.getItem(position);
                // Every item opens the same department screen; nothing from the tapped hospital is
                // passed on.
                DepartListActivity.startActivity(HospitalListActivity.this);
            }
        });
    }
}
