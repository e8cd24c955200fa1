/*
 * Displays one BusTicket received as a serializable extra; nothing shown here is fetched from the
 * server. Both actions work on the ticket's orderId. 去支付 opens PayActivity with data type
 * "ticket", and 取消订单 asks the server to cancel and finishes the screen once that succeeds.
 */
package com.js.cjyh.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.BusTicket;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;

/**
 * A bus ticket order waiting for payment: its summary, 去支付 (PayActivity) and 取消订单.
 */
public class BusTicketPayActActivity extends BaseActivity {

    private BusTicket busTicket;

    /**
     * from names the opener ("bus_order_add" after a new order); the screen is the same for all.
     */
    public static void show(Context context, BusTicket busTicket, String from) {
        Intent intent = new Intent(context, BusTicketPayActActivity.class);
        intent.putExtra("busTicket", busTicket);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_ticket_pay_act;
    }

    @Override
    protected void initExtra() {
        // initViews reads this object's fields right away, so the extra has to be present when the
        // activity starts.
        busTicket = (BusTicket) getIntent().getSerializableExtra("busTicket");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("订单支付").setBack(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_route)).setText(busTicket.startStation + " → " + busTicket.endStation);
        ((TextView) findViewById(R.id.tv_time)).setText(busTicket.sendData + "  " + busTicket.senTime + "发车");
        ((TextView) findViewById(R.id.tv_price)).setText("票价¥" + busTicket.price + "  服务费¥" + busTicket.chargeFee + "  共" + busTicket.orderNum + "张");
        ((TextView) findViewById(R.id.tv_total)).setText("合计：¥" + busTicket.totalAmount);
        // This screen is not finished here, so it is still underneath when the payment screen
        // closes.
        findViewById(R.id.tv_pay).setOnClickListener(v -> PayActivity.show(this, "ticket", busTicket.orderId));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancelOrder());
    }

    @Override
    protected void initData() {
    }

    private void cancelOrder() {
        addSubscription(MonitorApi.getInstance().cancelBusOrder(busTicket.orderId), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(BusTicketPayActActivity.this, "订单已取消");
                // finish runs only in onSuccess, so a cancellation the server rejects leaves the
                // screen open.
                finish();
            }
        });
    }
}
