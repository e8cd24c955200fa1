/*
 * Tests the points mall tab and the pages it leads to: goods, goods detail and exchange with an
 * address, exchange records with their detail and logistics, and the Me tab's points page. mallTab
 * logs a user in, opens the mall tab and waits until the balance equals the expected figure and a
 * known goods item shows. Each test therefore starts from a loaded page. One test seeds extra
 * orders straight through the HTTP API, which pushes the seeded records onto a second page.
 */
package com.js.cjyh.ui.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PointJobsTest extends AppTest {

    static MainActivity mallTab(String phone, String balance) {
        loginAs(phone);
        MainActivity main = launchToMain();
        main.findViewById(R.id.rb_tab_mall).performClick();
        waitFor("balance and goods", () -> balance.equals(point(main)) && texts(main).contains("沂蒙小米礼盒"));
        return main;
    }

    static String point(Activity a) {
        TextView point = a.findViewById(R.id.txt_point);
        // Gives null instead of throwing on a screen without txt_point, so a polling condition can
        // compare it directly.
        return point == null ? null : point.getText().toString();
    }

    @Test
    public void mallShowsBalanceGoodsAndRecordsThenAllGoods() {
        MainActivity main = mallTab("13800000001", "800");
        click(main, "积分说明");
        assertEquals("https://page.shop.example/point/instruction.html", started(WebActivity.class).getStringExtra("url"));
        waitFor("records", () -> texts(main).contains("已发货")); // 帆布购物袋 is in the goods list too
        assertTrue(texts(main).contains("晴雨两用伞\n200积分"));
        // The tab shows only part of the goods; 蓝牙音箱 appears in the full list opened below.
        assertFalse(texts(main).contains("蓝牙音箱"));
        assertTrue(texts(main).contains("已发货"));

        main.findViewById(R.id.lLayout_more_goods).performClick();
        Activity all = startNext(main, PointGoodsListActivity.class);
        waitFor("all goods", () -> texts(all).contains("蓝牙音箱\n1500积分"));

        main.findViewById(R.id.rb_tab_me).performClick();
        advance(0);
        main.findViewById(R.id.mine_point).performClick();
        Activity mine = startNext(main, PointActivity.class);
        waitFor("my points", () -> texts(mine).contains("我的积分") && "800".equals(point(mine)));
        click(mine, "积分说明");
        assertEquals("https://page.shop.example/point/instruction.html", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void exchangeGoodsWithAddress() {
        MainActivity main = mallTab("13800000002", "450");
        tapRow(main, "不锈钢保温杯");
        Activity none = startNext(main, PointGoodsDetailActivity.class);
        waitFor("detail", () -> texts(none).contains("库存：0"));
        // An item with zero stock refuses the exchange with 库存不足.
        click(none, "500积分兑换");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        tapRow(main, "沂蒙小米礼盒");
        Activity detail = startNext(main, PointGoodsDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("库存：20"));
        click(detail, "300积分兑换");
        waitFor("address dialog", () -> dialog() != null && texts(dialog()).contains("山东省临沂市罗庄区"));
        View form = root(dialog());
        EditText phone = form.findViewById(R.id.edit_addr_phone);
        // The dialog's phone field is prefilled with the logged-in user's number.
        assertEquals("13800000002", phone.getText().toString());
        // A seven-digit number is refused; the eleven-digit one entered next is accepted.
        phone.setText("1380000");
        click(form, "确定");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        click(form, "确定");
        waitFor("exchanged", () -> dialog() != null && texts(dialog()).contains("兑换成功!"));
        click(dialog(), "确定");
        // After the success dialog is confirmed, the detail page finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // Switching away and back reloads the mall tab: 450 minus the 300 spent leaves 150, and a
        // 待发货 record appears.
        main.findViewById(R.id.rb_tab_shuju).performClick();
        main.findViewById(R.id.rb_tab_mall).performClick();
        waitFor("balance down, record added", () -> "150".equals(point(main)) && texts(main).contains("待发货"));
        tapRow(main, "待发货");
        Activity record = startNext(main, PointExchangeRecordDetailActivity.class);
        waitFor("the new record", () -> texts(record).contains("13900000009"));
        assertTrue(texts(record).contains("沂蒙小米礼盒\n300"));
    }

    /** An exchange cut off by the network ends with 兑换失败 and no progress left over the page. */
    @Test
    public void exchangeFailingOnTheNetworkClearsTheProgress() {
        MainActivity main = mallTab("13800000002", "450");
        tapRow(main, "沂蒙小米礼盒");
        Activity detail = startNext(main, PointGoodsDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("库存：20"));
        click(detail, "300积分兑换");
        waitFor("address dialog", () -> dialog() != null && texts(dialog()).contains("山东省临沂市罗庄区"));
        // The network is cut only after the address dialog is up, so the failure hits the exchange
        // request itself.
        network(false);
        click(dialog(), "确定");
        toast("兑换失败");
        assertNull(dialog());

        // With no detail loaded the exchange button has nothing to exchange.
        tapRow(main, "沂蒙小米礼盒");
        Activity unloaded = startNext(main, PointGoodsDetailActivity.class);
        click(unloaded, "积分兑换");
        assertNull(dialog());
    }

    /** A load more that failed asks for the same page again: the oldest records still show. */
    @Test
    public void recordsLoadMoreAfterAFailedOne() throws Exception {
        // 50 more exchanges fill the first page of 50 records, so the seeded two are on the second.
        com.google.gson.JsonObject user = backend.userByPhone("13800000001");
        // A balance of 5000 pays for the 50 orders below and ends at 0, the figure mallTab then
        // waits for; each g3 order therefore costs 100.
        user.addProperty("integral", 5000);
        OkHttpClient client = new OkHttpClient();
        String token = backend.issueToken(user);
        for (int i = 0; i < 50; i++) {
            // Orders are placed straight through the API with the user's token, bypassing the UI,
            // and each response is closed.
            client.newCall(new Request.Builder().url(System.getProperty("api.host") + "/lottery/api/integral/order/create?goodsId=g3")
                    .header("token", token).build()).execute().close();
        }
        MainActivity main = mallTab("13800000001", "0");
        main.findViewById(R.id.lLayout_more_record).performClick();
        Activity records = startNext(main, PointExchangeRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // 51 items means the 50 new records plus one further row; after the second page the count
        // is 53, adding the two seeded records.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 51);
        // A load more is made to fail first, and the next attempt must ask for the same second
        // page so that the two seeded records still arrive.
        loadMoreAfterAFailedOne(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 53);
        assertTrue(texts(row(list, "晴雨两用伞")).contains("已退还"));
    }

    @Test
    public void recordsDetailAndLogistics() {
        MainActivity main = mallTab("13800000001", "800");
        main.findViewById(R.id.lLayout_more_record).performClick();
        Activity records = startNext(main, PointExchangeRecordListActivity.class);
        waitFor("records", () -> texts(records).contains("帆布购物袋") && texts(records).contains("已退还"));

        tapRow(records, "晴雨两用伞");
        Activity returned = startNext(records, PointExchangeRecordDetailActivity.class);
        waitFor("returned", () -> texts(returned).contains("已退还"));
        // A returned order shows no express block.
        assertEquals(View.GONE, returned.findViewById(R.id.rLayout_express).getVisibility());

        tapRow(records, "帆布购物袋");
        Activity detail = startNext(records, PointExchangeRecordDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("订单号：JF202505200001"));
        assertTrue(texts(detail).contains("山东省临沂市兰山区沂蒙路100号"));
        assertEquals("已发货", ((TextView) detail.findViewById(R.id.txt_status)).getText().toString());
        // The shipped order opens the logistics page, which shows the trace and the tracking
        // number.
        click(detail, "查看物流");
        Activity logistics = startNext(detail, LogisticsInfoListActivity.class);
        waitFor("trace", () -> texts(logistics).contains("已签收，签收人：本人"));
        assertTrue(texts(logistics).contains("物流单号：SF1300000001"));
    }
}
