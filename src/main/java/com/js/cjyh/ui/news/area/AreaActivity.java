/*
 * Lists counties and departments in a three-column grid. Each non-empty group gets a full-width
 * title row, followed by its items one column each. Content items are coloured by cycling through
 * a five-colour palette. Tapping an item saves it as JSON in preferences and opens
 * AreaChannelActivity for it. The empty view shows the loading, no-data and network-error states,
 * and tapping it retries the load.
 */
package com.js.cjyh.ui.news.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.AreaAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.Area;
import com.js.cjyh.response.NewsAreaRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private AreaAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * Rebuilt in place by parseData and handed to the adapter, so positions in the grid index
     * straight into this list.
     */
    private List<Area> datas = new ArrayList<>();
    /**
     * Colours are assigned by counting content items only, so title rows never use up a colour.
     */
    String[] colors = new String[]{"#8FBDF2", "#EF807E", "#96E5D3", "#ADE375", "#F79253"};

    @Override
    protected void initExtra() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_area;
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, AreaActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("县区/部门").setBack(View.VISIBLE);
        initAdapter();
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent to get matching layout params without being
        // attached there.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(mLayoutManager);
        adapter = new AreaAdapter(datas);
        rv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 内容项占一格，标题占整行
                return adapter.getItemViewType(position) == 3 ? 1 : 3;
            }
        });
        // Tapping the empty view, for example after a network error, retries the load.
        emptyView.setErrorClickListener(view -> loadData(), null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter has no header view, so the click position is used directly as the
                // index into datas.
                Area area = datas.get(position);
                saveArea(area);
                AreaChannelActivity.show(AreaActivity.this, area);
            }
        });
    }

    private void saveArea(Area area) {
        PrefsHelper.setAreaChannel(this, GsonUtil.toJson(area));
    }

    private void loadData() {
        // NO_DATA set on success only appears when the rebuilt list is empty; with items present
        // the grid shows instead.
        emptyView.setErrorType(EmptyLayout.LOADING);
        BaseObserver<NewsAreaRes> areaObserver = new BaseObserver<NewsAreaRes>(this, false, true) {

            @Override
            protected void onSuccess(NewsAreaRes newsAreaRes) {
                emptyView.setErrorType(EmptyLayout.NO_DATA);
                parseData(newsAreaRes);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getNewsAreaList(), areaObserver);
    }

    /**
     * Example: 2 counties and 1 department give [county title, c1, c2, department title, d1]. The
     * items get #8FBDF2, #EF807E and #96E5D3 in that order, and the colour sequence runs across
     * both groups.
     */
    private void parseData(NewsAreaRes newsAreaRes) {
        List<Area> countyList = newsAreaRes.getCountyList();
        List<Area> deptList = newsAreaRes.getDeptList();
        // Cleared first so a retry or a second response replaces the list instead of adding to it.
        datas.clear();
        if (countyList != null && countyList.size() > 0) {
            // A missing or empty group adds no title row, so no lone heading appears.
            datas.add(new Area(1, "", "县区"));
            for (Area area : countyList) {
                area.setType(3);
                datas.add(area);
            }
        }
        if (deptList != null && deptList.size() > 0) {
            datas.add(new Area(2, "", "部门"));
            for (Area area : deptList) {
                area.setType(3);
                datas.add(area);
            }
        }
        int count = 0;
        for (Area area : datas) {
            // The colour is picked before the type test, but count only moves on for type-3 items.
            String color = colors[count % colors.length];
            if (area.getItemType() == 3) {
                area.setColor(color);
                count++;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
