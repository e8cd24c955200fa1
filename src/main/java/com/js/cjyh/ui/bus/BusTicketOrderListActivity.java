/*
 * Paged list of the user's bus ticket orders. initData shows the loading state and loads with
 * refresh, which always asks for page 1. Load-more asks for pageNo, and each success advances it,
 * so pages are requested in sequence. Cancelling an order or refunding a ticket both go through a
 * confirm dialog and then reload from page 1. Tapping an order fetches its detail and lists its
 * tickets, and tapping a ticket starts a refund.
 */
package com.js.cjyh.ui.bus;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.BusOrderListRes;
import com.js.cjyh.response.OrderDetailRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 我的订单: the bus ticket orders. An unpaid order can be cancelled; tapping an order lists its
 * tickets, and tapping a ticket refunds it.
 */
public class BusTicketOrderListActivity extends BaseActivity {

    /**
     * The page the next load-more requests. A successful refresh resets it to 2.
     */
    private int pageNo = 1;
    /**
     * Passed both to the query and to UIUtil.onSuccess, so both use the same page size.
     */
    private final int pageSize = 15;
    private BaseQuickAdapter<BusOrderListRes.Order, BaseViewHolder> mAdapter;
    private EmptyLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_ticket_order_list;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的订单").setBack(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // A retry from the error view reruns the full refresh, including the loading state.
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new BaseQuickAdapter<BusOrderListRes.Order, BaseViewHolder>(R.layout.item_bus_order) {
            @Override
            protected void convert(BaseViewHolder helper, BusOrderListRes.Order item) {
                helper.setText(R.id.tv_route, item.startStationName + " → " + item.endStationName)
                        .setText(R.id.tv_time, item.departureDate + "  " + item.departureTime + "发车")
                        .setText(R.id.tv_status, item.orderStatusVal)
                        .setText(R.id.tv_price, "¥" + item.totalAmount)
                        .setGone(R.id.tv_cancel, "WAITING".equals(item.orderStatusKey))
                        .addOnClickListener(R.id.tv_cancel);
            }
        };
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> showTickets(mAdapter.getItem(position).orderId));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> cancelOrder(mAdapter.getItem(position).orderId));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().queryOrderList(refresh ? 1 : pageNo, pageSize, 0),
                new BaseObserver<BusOrderListRes>(this, false, false) {
                    @Override
                    protected void onSuccess(BusOrderListRes res) {
                        // After page 1 the next page is 2, and after page n it is n+1. For
                        // example, two load-mores after a refresh request pages 2 and 3.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, res.orderList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // A failure leaves pageNo unchanged, so the next load-more asks for the
                        // same page again.
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    private void cancelOrder(String orderId) {
        DialogHelper.getConfirmDialog(this, "确认取消订单?", (dialog, which) ->
                addSubscription(MonitorApi.getInstance().cancelBusOrder(orderId), new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        CToast.showShort(BusTicketOrderListActivity.this, "订单已取消");
                        // Reloads from page 1 so the changed status replaces the stale row.
                        loadData(true);
                    }
                }), null).show();
    }

    private void showTickets(String orderId) {
        addSubscription(MonitorApi.getInstance().getOrderDetail(orderId), new BaseObserver<OrderDetailRes>(this, true) {
            @Override
            protected void onSuccess(OrderDetailRes res) {
                // Each entry shows the passenger name and ticket status, in ticketList order, so
                // the picked index maps back to the right ticket.
                String[] names = new String[res.ticketList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = res.ticketList.get(i).name + "  " + res.ticketList.get(i).ticketStatusVal;
                }
                new AlertDialog.Builder(BusTicketOrderListActivity.this)
                        .setTitle("车票（点按退票）")
                        .setItems(names, (dialog, which) -> refund(res.ticketList.get(which).ticketId))
                        .show();
            }
        });
    }

    private void refund(String ticketId) {
        DialogHelper.getConfirmDialog(this, "确认退票?", (dialog, which) ->
                addSubscription(MonitorApi.getInstance().chargebackOrder(ticketId), new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        CToast.showShort(BusTicketOrderListActivity.this, "退票成功");
                        // Reloads the order list. The ticket dialog has already closed, because a
                        // list dialog dismisses itself after a pick.
                        loadData(true);
                    }
                }), null).show();
    }
}
