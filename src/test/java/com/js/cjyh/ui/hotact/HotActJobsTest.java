/*
 * Checks the hot-activity detail screen's sign-up flow, starting from an ACTIVITY push that
 * carries the activity id. open logs the user in, starts the detail screen from that push and
 * waits for the title to appear. regist fills in the name and phone, clears earlier toasts and
 * taps sign-up, so each call reads the toast from its own tap. One test signs up for a paid event
 * and expects the pay screen. The other checks that an empty name is refused, that a free sign-up
 * starts nothing and that a second sign-up is turned down.
 */
package com.js.cjyh.ui.hotact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.js.cjyh.R;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HotActJobsTest extends ServiceTest {

    private static HotActDetailActivity open(String phone, String actId, String title) {
        loginAs(phone);
        HotActDetailActivity act = start(HotActDetailActivity.class, push("{\"dataType\":\"ACTIVITY\",\"dataId\":\"" + actId + "\"}"));
        waitFor("the activity", () -> texts(act).contains(title));
        return act;
    }

    private static void regist(HotActDetailActivity act, String name, String phone) {
        type(act, R.id.et_name, name);
        type(act, R.id.et_phone, phone);
        // Clearing first means the wait below can only end on a toast raised by this tap, not one
        // left over from an earlier sign-up.
        ShadowToast.reset();
        act.findViewById(R.id.tv_regist).performClick();
        waitFor("the sign-up", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void pushOpensActivityToSignUpAndPay() {
        HotActDetailActivity act = open("13800000001", "act1", "沂河亲子徒步节");
        assertTrue(texts(act).contains("报名中\n时间：2030-06-01 至 2030-06-02\n地点：沂河公园南门\n费用：20.00"));
        regist(act, "王小明", "13800000001");
        assertEquals("报名成功，请支付", ShadowToast.getTextOfLatestToast());
        startNext(act, PayActivity.class);
    }

    @Test
    public void nameRequiredAndFreeSignUpOnlyOnce() {
        HotActDetailActivity act = open("13800000002", "act2", "市民读书分享会");
        regist(act, "", "13800000002");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        regist(act, "李华", "13800000002");
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // This event is free, so success shows a toast but must start no further screen, unlike
        // the paid event above.
        assertNull(shadowOf(act).getNextStartedActivity());
        regist(act, "李华", "13800000002");
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
    }
}
