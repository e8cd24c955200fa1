/*
 * Exercises the traffic-violation lookup. open() logs in and enters the screen from the service
 * menu. add() types a number into the dialog that an add button opens and confirms it. newDialog()
 * waits until some dialog other than the given one is the latest, so a test records the current
 * dialog before the action that should open the next. One test covers a plate's records, adding a
 * licence, the record detail and the pay page it leads to. The other covers refusing a duplicate
 * plate and deleting a plate by long press.
 */
package com.js.cjyh.ui.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.js.cjyh.R;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class ViolationJobsTest extends ServiceTest {

    private static ViolationHomeActivity open(String phone) {
        loginAs(phone);
        return startNext(openMenu("违章查询"), ViolationHomeActivity.class);
    }

    /** Adds a licence (or plate) number through the dialog the button opens. */
    private static void add(ViolationHomeActivity home, int button, String no) {
        home.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(no);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog newDialog(AlertDialog old) {
        // The comparison is by identity, so an old value of null just waits for any dialog.
        waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != old);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void menuShowsRecordsAddsLicenceAndOpensPayPage() {
        ViolationHomeActivity home = open("13800000001");
        // Both the status and the plate label must have arrived before the layout is checked.
        waitFor("the records", () -> texts(home).contains("未缴费") && texts(home).contains("鲁Q12345"));
        assertTrue(texts(home).contains("车牌号：鲁Q12345\n+ 添加驾驶证"));
        // The record is dated thirty days before the day the test runs, so the expected date is
        // computed rather than fixed.
        assertTrue(texts(home).contains("机动车违反禁止标线指示\n" + LocalDate.now().minusDays(30) + "\n罚款¥200\n未缴费"));
        assertFalse(texts(home).contains("机动车违反规定停放"));

        add(home, R.id.tv_add_licence, "371302199001011234");
        waitFor("the licence's records", () -> texts(home).contains("驾驶时拨打接听手持电话") && texts(home).contains("驾驶证："));
        // After the add, the licence row follows the plate row in the header.
        assertTrue(texts(home).contains("车牌号：鲁Q12345\n驾驶证：371302199001011234"));

        // The latest dialog here is still the add dialog; it is recorded so that newDialog waits
        // for the detail one.
        AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        tapRow(home.findViewById(R.id.rv), "机动车违反禁止标线指示");
        AlertDialog detail = newDialog(old);
        // The detail lists the decision number, bill number, party, fine and status, one per line.
        assertEquals("决定书编号：371300100001\n单据号：B20240001\n当事人：王小明\n罚款：¥200\n状态：未缴费", shadowOf(detail).getMessage());
        detail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pay page starts asynchronously after the positive button, so the test peeks until an
        // activity is queued.
        waitFor("the pay page", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The pay URL carries the decision number as jdsbh and the bill number as billNO.
        assertEquals("https://pay.traffic.example/penalty?jdsbh=371300100001&billNO=B20240001",
                startNext(home, WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void samePlateTwiceAndLongPressDeletes() {
        ViolationHomeActivity home = open("13800000002");
        add(home, R.id.tv_add_plate, "鲁Q88888");
        waitFor("the plate", () -> texts(home).contains("车牌号：鲁Q88888"));
        add(home, R.id.tv_add_plate, "鲁Q88888");
        // A duplicate is answered with a toast, not with a second row.
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已添加过该证件", ShadowToast.getTextOfLatestToast());

        AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        // A long press on the plate's label in the licence area must open a confirmation dialog;
        // its positive button removes the plate.
        textView(home.findViewById(R.id.ly_licence), "车牌号：鲁Q88888").performLongClick();
        newDialog(old).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the plate to go", () -> !texts(home).contains("鲁Q88888"));
    }
}
