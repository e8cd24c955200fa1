package com.js.cjyh.ui.mine;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.js.cjyh.AppTest;
import com.js.cjyh.ui.MainActivity;

import org.robolectric.Robolectric;

/** Steps the Me-tab tests share. */
abstract class MineBase extends AppTest {

    static MainActivity main;

    /** Logs the first seeded user in, launches the app and opens the Me tab. */
    static MainActivity me() {
        loginAs("13800000001");
        return main = meTab();
    }

    /** Taps the entry showing the text on the Me tab me() opened; returns the screen it opens. */
    static <T extends Activity> T fromMe(String entry, Class<T> cls) {
        click(main, entry);
        return startNext(main, cls);
    }

    /** A plain screen holding the fragment, as a host would. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
