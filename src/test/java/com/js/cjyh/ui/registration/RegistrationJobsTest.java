/*
 * Drives the hospital-appointment screens against the test service. The first test checks that the
 * "预约挂号" menu row sends a guest to login. Once logged in, the same row must open the booking web
 * page with the session token and a filled-in timestamp. The second test opens the reservations
 * list from a push payload, then walks from the hospital list into one hospital's departments.
 */
package com.js.cjyh.ui.registration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.MineRegisteredActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

public class RegistrationJobsTest extends ServiceTest {

    @Test
    public void menuBooksOnTheWebPageWithTheUsersToken() {
        MainActivity menu = openMenu("预约挂号");
        startNext(menu, LoginActivity.class);
        // Still a guest, the hospital list's own start helper must open nothing, so no activity
        // may follow the login screen.
        HospitalListActivity.startActivity(menu);
        assertNull(shadowOf(menu).getNextStartedActivity());

        loginAs("13800000001");
        // The same menu activity is reused, so the second tap runs with the new login's token.
        tapRow(menu.findViewById(R.id.rv_menu), "预约挂号");
        WebActivity web = startNext(menu, WebActivity.class);
        String url = ((WebView) web.findViewById(R.id.webView)).getUrl();
        // The page URL must start with the booking base, then the current session token, then a
        // timestamp parameter.
        assertTrue(url, url.startsWith("https://page.example/registration/#/?token=" + MainApplication.getInstance().getToken() + "&timestamp="));
        // The timestamp placeholder must be replaced, not left literally in the URL.
        assertFalse(url.contains("{timestamp}"));
    }

    @Test
    public void pushListsReservationsAndHospitalsOpenDepartments() {
        loginAs("13800000001");
        // A push whose skipType is CONFIRMED lands on the user's reservations list.
        MineRegisteredActivity mine = start(MineRegisteredActivity.class, push("{\"skipType\":\"CONFIRMED\"}"));
        waitFor("the reservations", () -> texts(mine).contains("心内科"));
        // Exact order: the upcoming confirmed booking comes before the one already visited.
        assertTrue(texts(mine).contains("我的挂号\n王小明\n已预约\n2030-06-03 上午\n临沂市人民医院\n心内科\n王小明\n已就诊\n2024-03-15 下午\n临沂市中医医院\n骨科\n"));
        // A department outside this user's bookings must not be listed.
        assertFalse(texts(mine).contains("眼科"));

        HospitalListActivity.startActivity(mine);
        HospitalListActivity hospitals = startNext(mine, HospitalListActivity.class);
        assertTrue(texts(hospitals).contains("挂号\n请选择医院\n医院\n医院"));
        tapRow(hospitals.findViewById(R.id.rv), "医院");
        DepartListActivity departs = startNext(hospitals, DepartListActivity.class);
        tapRow(departs.findViewById(R.id.rv_menu), "科室");
        // Tapping a department in the left menu fills the right-hand list.
        assertTrue(texts(departs.findViewById(R.id.rv_content)).startsWith("科室\n科室"));
    }
}
