package com.js.cjyh.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Ways in to the public services (the service menu) and taps on list dialogs. */
public abstract class ServiceTest extends AppTest {

    /** Launcher → 资讯 → 推荐: taps the entry titled title in the header's service menu; returns the main screen. */
    public static MainActivity openMenu(String title) {
        MainActivity main = launchToMain();
        tapRow(main.findViewById(R.id.rv_menu), title);
        return main;
    }

    /** Waits for the list dialog shown last to offer text, then taps it. */
    public static void pick(String text) {
        waitFor(text, () -> item(text) >= 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(item(text));
        ShadowLooper.idleMainLooper();
    }

    private static int item(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog == null || !dialog.isShowing() ? null : dialog.getListView();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).startsWith(text)) {
                return i;
            }
        }
        return -1;
    }
}
