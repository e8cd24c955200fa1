/*
 * Walks the bus-ticket flow. orderForm logs in, searches 临沂 to 济南 from the service menu, takes the
 * 08:30 run and opens the passenger sheet. It leaves the order screen behind and the sheet as the
 * latest dialog. The tests then add or pick passengers, toggle the student box and fill in the
 * ticket receiver, checking the totals on the order and payment screens. The last test reaches the
 * order list from a push payload to cancel one order and refund another.
 */
package com.js.cjyh.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.pay.BusTicketPayActActivity;
import com.js.cjyh.ui.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BusJobsTest extends ServiceTest {

    /** Logs in, opens 汽车票 from the service menu, searches 临沂 → 济南 for today and takes the 08:30 run. */
    private static BusTicketSaveOrderActivity orderForm(String phone) {
        loginAs(phone);
        BusHomeActivity home = startNext(openMenu("汽车票"), BusHomeActivity.class);
        home.findViewById(R.id.tv_start).performClick();
        pick("临沂");
        home.findViewById(R.id.tv_end).performClick();
        pick("济南");
        home.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = home.findViewById(R.id.rv);
        // 余票45 is waited on as the sign that the runs have arrived. The 08:30 run taken next
        // differs from the ¥45.0 run checked here: it is larger and costs ¥50.00.
        waitFor("the runs", () -> texts(rv).contains("余票45"));
        assertTrue(texts(rv).contains("临沂汽车总站 → 济南长途汽车站\n中型中级  余票2\n¥45.0"));
        tapRow(rv, "08:30");
        BusTicketSaveOrderActivity order = startNext(home, BusTicketSaveOrderActivity.class);
        assertTrue(texts(order).contains("08:30发车\n临沂\n济南\n临沂汽车总站\n济南长途汽车站\n大型高一\n约230km\n¥50.00"));
        order.findViewById(R.id.tv_add_person).performClick();
        // The passenger sheet is a dialog; the wait ends once its rv_person list is inside it.
        waitFor("the passengers", () -> dialog() != null && dialog().findViewById(R.id.rv_person) != null);
        return order;
    }

    @Test
    public void searchRunsAddPassengerOrderAndPay() {
        BusTicketSaveOrderActivity order = orderForm("13800000002");
        Dialog sheet = dialog();
        sheet.findViewById(R.id.ly_add_person).performClick();
        BusAddPersonActivity add = startNext(order, BusAddPersonActivity.class);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_id_card, "371302200501011234");
        type(add, R.id.et_phone, "13900000003");
        add.findViewById(R.id.tv_save).performClick();
        waitFor("the passenger to be saved", add::isFinishing);
        // The order screen does not receive the add screen's result by itself here, so it is
        // handed back with receiveResult as Android would on return.
        shadowOf(order).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        tapRow(sheet.findViewById(R.id.rv_person), "张三");
        click(sheet, "确定");
        // ¥52.00 is the ¥50.00 fare plus the ¥2.00 service fee that the payment screen spells out.
        assertTrue(texts(order).contains("乘车人\n张三\n修改\n371302200501011234\n学生票\n+ 添加乘客\n￥52.00"));

        type(order, R.id.ed_get_ticket_name, "张三");
        type(order, R.id.ed_get_ticket_phone, "13900000003");
        order.findViewById(R.id.tv_pay).performClick();
        waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        BusTicketPayActActivity payAct = startNext(order, BusTicketPayActActivity.class);
        // The date line uses today's date, since the search was for today.
        assertTrue(texts(payAct).contains("临沂汽车总站 → 济南长途汽车站\n" + java.time.LocalDate.now() + "  08:30发车\n票价¥50.00  服务费¥2.00  共1张\n合计：¥52.00"));
        payAct.findViewById(R.id.tv_pay).performClick();
        PayActivity pay = startNext(payAct, PayActivity.class);
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor("the pay client", () -> ShadowToast.getTextOfLatestToast() != null);
        // The pay client reports a cancellation, and the pay screen stays open.
        assertEquals("支付未完成：支付已取消，未付款", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void threePassengersAtMostStudentFareAndReceiverRequired() {
        BusTicketSaveOrderActivity order = orderForm("13800000001");
        Dialog sheet = dialog();
        RecyclerView rv = sheet.findViewById(R.id.rv_person);
        // The fourth tap is refused with the toast, so three passengers are kept.
        for (String name : new String[]{"王小明", "王芳", "赵敏", "李强"}) {
            tapRow(rv, name);
        }
        assertEquals("单笔订单限3人", ShadowToast.getTextOfLatestToast());
        click(sheet, "确定");
        // With the ¥50.00 fare, the ¥45.00 student fare and ¥2.00 service each: 50+50+45+3×2 =
        // ¥151.00, since 赵敏 is a student. Ticking the box takes ¥5.00 off, to ¥146.00.
        assertTrue(texts(order).contains("赵敏\n修改\n371302200109091226\n学生票\n￥151.00"));
        order.findViewById(R.id.checkbox_student_ticket).performClick();
        assertTrue(texts(order).contains("￥146.00"));
        order.findViewById(R.id.tv_pay).performClick();
        // Paying without a receiver name is refused with a toast.
        assertEquals("请添加收票人姓名", ShadowToast.getTextOfLatestToast());

        // The order is priced by the passenger list's types (赵敏 is a student), as the form showed.
        tap(order.findViewById(R.id.checkbox_student_ticket));
        // The box was unticked again, so the ordered total is the ¥151.00 from the list's own
        // types.
        type(order, R.id.ed_get_ticket_name, "王小明");
        type(order, R.id.ed_get_ticket_phone, "13800000001");
        tap(order.findViewById(R.id.tv_pay));
        waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertTrue(texts(startNext(order, BusTicketPayActActivity.class)).contains("共3张\n合计：¥151.00"));
    }

    /** A passenger ticked as a student on the order screen is ordered at the student fare the screen showed. */
    @Test
    public void studentTickedOnTheOrderScreenPaysTheFareShown() {
        BusTicketSaveOrderActivity order = orderForm("13800000001");
        tapRow(dialog().findViewById(R.id.rv_person), "王小明");
        click(dialog(), "确定");
        tap(order.findViewById(R.id.checkbox_student_ticket));
        // One student ticket costs ¥45.00 fare plus ¥2.00 service, which is ¥47.00.
        assertTrue(texts(order).contains("王小明\n修改\n371302199001011234\n学生票\n+ 添加乘客\n￥47.00"));
        type(order, R.id.ed_get_ticket_name, "王小明");
        type(order, R.id.ed_get_ticket_phone, "13800000001");
        tap(order.findViewById(R.id.tv_pay));
        waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertTrue(texts(startNext(order, BusTicketPayActActivity.class)).contains("共1张\n合计：¥47.00"));
    }

    @Test
    public void pushOpensOrdersToCancelAndRefund() {
        loginAs("13800000001");
        BusTicketOrderListActivity list = start(BusTicketOrderListActivity.class, push("{\"skipType\":\"TICKET_LIST\"}"));
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("the orders", () -> texts(rv).contains("待支付"));
        // The list shows a paid and an unpaid order, and only the unpaid one offers 取消订单, so the
        // click lands on it.
        assertTrue(texts(rv).contains("日照汽车总站 → 临沂汽车总站\n2030-05-01  10:30发车\n已支付\n¥42.00\n临沂汽车北站 → 青岛长途汽车站\n2030-05-02  09:00发车\n待支付\n¥83.00\n取消订单"));
        click(rv, "取消订单");
        confirm();
        waitFor("the cancel", () -> texts(rv).contains("已取消"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        // Tapping the paid order offers its passengers; picking 王小明's paid ticket and confirming
        // refunds it.
        tapRow(rv, "已支付");
        pick("王小明  已支付");
        confirm();
        waitFor("the refund", () -> texts(rv).contains("已退票"));
        assertEquals("退票成功", ShadowToast.getTextOfLatestToast());
    }
}
