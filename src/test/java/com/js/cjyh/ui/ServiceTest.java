package com.js.cjyh.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.news.HomeMenuMoreListActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Ways in to the public services (the service menu) and taps on list dialogs. */
public abstract class ServiceTest extends AppTest {

    /** Opens the service menu (nothing in the app opens it yet) and taps the entry titled title. */
    public static HomeMenuMoreListActivity openMenu(String title) {
        HomeMenuMoreListActivity menu = start(HomeMenuMoreListActivity.class);
        RecyclerView rv = menu.findViewById(R.id.recyclerview);
        waitFor("the menu", () -> texts(rv).contains(title));
        tapRow(rv, title);
        return menu;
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
