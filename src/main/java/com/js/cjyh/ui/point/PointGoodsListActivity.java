/*
 * Pages through the points-mall goods list with an OkGo GET request and shows it in a two-column
 * XRecyclerViewGif. getData shows the loading view and loads page 1. The list's refresh and
 * load-more callbacks call getGoodsList with false and true. pageNum moves forward before each
 * request and is stepped back when a load-more fails, so the next load-more repeats that page.
 * goodsList is shared with the adapter and is changed in place before each notifyDataSetChanged.
 */
package com.js.cjyh.ui.point;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.PointGoodsListAdapter2;
import com.js.cjyh.response.PointGoods;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品: every goods item of the points mall, two a row; a tap opens its detail.
 */
public class PointGoodsListActivity extends MActivity {

    /**
     * Rows requested per page; a shorter page marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page last requested; any refresh sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * This same instance is handed to the adapter, so it must be cleared and appended in place,
     * never replaced.
     */
    private final List<PointGoods> goodsList = new ArrayList<>();
    private PointGoodsListAdapter2 adapter;
    private LinearLayout lLayout_loading;
    private XRecyclerViewGif recyclerview;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_point_goods_list;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("积分商品", true);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        recyclerview = findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Position 0 is XRecyclerView's own header row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes both columns; every other position takes one of the two spans.
                return position == 0 ? 2 : 1;
            }
        });
        recyclerview.setLayoutManager(manager);
        adapter = new PointGoodsListAdapter2(this, goodsList);
        // Positions count the header row, so position 1 is the first goods item.
        adapter.setOnRecyclerItemClickListener((view, position) -> {
            Intent intent = new Intent(this, PointGoodsDetailActivity.class);
            // Without the shift by one, a tap would open the next item, and a tap on the last item
            // would index past the list.
            intent.putExtra("goodsId", goodsList.get(position - 1).getId());
            startActivity(intent);
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                getGoodsList(false);
            }

            @Override
            public void onLoadMore() {
                getGoodsList(true);
            }
        });
    }

    @Override
    protected void getData() {
        lLayout_loading.setVisibility(View.VISIBLE);
        getGoodsList(false);
    }

    private void getGoodsList(boolean loadMore) {
        // Example: with pageNum 3, a load-more requests page 4, while a refresh requests page 1
        // whatever pageNum was.
        pageNum = loadMore ? pageNum + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        OkGoUtil_Hui313.get(this, "积分商品列表", "https://page.shop.example/lottery/api/integral/goods/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                // Both completion calls are made on every response, because the same handler
                // serves both refresh and load-more.
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointGoodsListActivity.this, response.body());
                // A failed result keeps the items already shown; for a load-more the page step is
                // undone so the next attempt asks for the same page.
                if (!resultInfo.isOK()) {
                    if (loadMore) {
                        pageNum--;
                    }
                    return;
                }
                JSONObject data = GsonUtil.getDataObj(resultInfo.getData());
                // A missing data object is handled like a failed result.
                if (data == null) {
                    if (loadMore) {
                        pageNum--;
                    }
                    return;
                }
                // Parses the "list" field of the data object into PointGoods items.
                List<PointGoods> list = GsonUtil.stringToList(data.optString("list"), PointGoods[].class);
                // A refresh replaces the shown items, while a load-more appends to them.
                if (!loadMore) {
                    goodsList.clear();
                }
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                // Example: 7 items, or 0, switches load-more off, while exactly 20 leaves it on,
                // so a final full page needs one more request, returning fewer, to end it.
                recyclerview.setNoMore(list.size() < PAGE_SIZE);
            }

            @Override
            public void onError(Response<String> response) {
                // Request errors undo the page step in the same way as failed results.
                if (loadMore) {
                    pageNum--;
                }
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }
}
