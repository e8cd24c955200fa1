/*
 * Exercises the main screen after launch: the pop-up ads, the update check, tab switching, refresh
 * by tapping the news tab again, and exit by pressing Back twice. installed rewrites the
 * versionCode reported for the package before the screen starts, so the version check compares
 * that value with the latest release. Refreshes counts NewsListRefreshEvent posts on the default
 * EventBus while it is registered.
 */
package com.js.cjyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.event.NewsListRefreshEvent;
import com.js.cjyh.ui.mine.MineFragment;
import com.js.cjyh.ui.news.NewsFragment;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.point.PointFragment;
import com.js.cjyh.ui.shuju.ShujuFragment;
import com.js.cjyh.ui.update.UpdateActivity;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.widget.ADDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /** The app as installed has this versionCode (the manifest's and the backend's latest are 2). */
    private static void installed(int versionCode) {
        Context app = RuntimeEnvironment.getApplication();
        // This must run before the main screen starts, so the version check reads the changed
        // value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /** A4: 3 s after start each pop-up ad shows in its own dialog. */
    @Test
    public void homePopUpAdsShowOneDialogEach() {
        MainActivity main = launchToMain();
        advance(3);
        List<ADDialog> ads = new ArrayList<>();
        // Rebuilds the list on each poll from the ADDialogs still showing, and waits until exactly
        // two are up.
        waitFor("the pop-up ads", () -> {
            ads.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ADDialog && d.isShowing()) {
                    ads.add((ADDialog) d);
                }
            }
            return ads.size() == 2;
        });
        // Tapping the second ad's image asks for news item n3 and closes that dialog; the first ad
        // closes through its 关闭 text.
        ads.get(1).findViewById(R.id.iv_ad).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n3", news.getStringExtra("id"));
        assertFalse(ads.get(1).isShowing());
        click(ads.get(0), "关闭");
        assertFalse(ads.get(0).isShowing());
    }

    /** A5: an app older than the latest release opens the update screen. */
    @Test
    public void olderAppIsOfferedTheUpdate() {
        installed(1);
        MainActivity main = launchToMain();
        waitFor("the update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        UpdateActivity update = startNext(main, UpdateActivity.class);
        // The expected block lists the title, the release note and both buttons, each on its own
        // line and in order.
        assertTrue(texts(update).contains("发现新版本\n1.1.0：新增积分商城，修复已知问题\n更新\n以后再说"));
        click(update, "更新");
        // 更新 starts an intent whose data is the APK URL.
        assertEquals("https://files.example/apk/cjyh-1.1.0.apk", shadowOf(update).getNextStartedActivity().getDataString());
        click(update, "以后再说");
        assertTrue(update.isFinishing());
    }

    @Test
    public void updateIsSilentWhenCurrentAndForcedPastAMustUpdateVersion() {
        Context app = RuntimeEnvironment.getApplication();
        installed(2);
        MainActivity current = launchToMain();
        // The wait is on the icon prefix preference reading "3". Only after the version response
        // is handled can the absence of an update screen mean anything.
        waitFor("the version check", () -> "3".equals(PrefsHelper.getIconPrefix(app)));
        assertNull(shadowOf(current).getNextStartedActivity());

        // With versionCode 0 the update screen leaves out 以后再说, and Back does not close it.
        installed(0);
        MainActivity old = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor("the update screen", () -> shadowOf(old).peekNextStartedActivity() != null);
        UpdateActivity update = startNext(old, UpdateActivity.class);
        assertFalse(texts(update).contains("以后再说"));
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    /**
     * Registered only inside the try below and unregistered in finally, so a failing assertion
     * does not leave it subscribed.
     */
    public static class Refreshes {
        int count;

        @Subscribe
        public void on(NewsListRefreshEvent e) {
            count++;
        }
    }

    /** A6: the four tabs; tapping 资讯 again refreshes it; Back twice exits. */
    @Test
    public void tabsRefreshAndBackTwiceToExit() throws InterruptedException {
        MainActivity main = launchToMain();
        // Each row pairs a tab button with the fragment class found under the current tab tag.
        // News comes last so the refresh checks start on it.
        Object[][] tabs = {{R.id.rb_tab_shuju, ShujuFragment.class}, {R.id.rb_tab_mall, PointFragment.class},
                {R.id.rb_tab_me, MineFragment.class}, {R.id.rb_tab_news, NewsFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((int) tab[0]).performClick();
            advance(0);
            String tag = main.tabhost.getCurrentTabTag();
            assertEquals(tab[1], main.getSupportFragmentManager().findFragmentByTag(tag).getClass());
        }
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        try {
            main.findViewById(R.id.rb_tab_news).performClick();
            // The first tap on the already selected tab posts nothing; a tap over two seconds
            // later posts exactly one event.
            assertEquals(0, refreshes.count);
            Thread.sleep(2100); // the tab times taps by the wall clock
            main.findViewById(R.id.rb_tab_news).performClick();
            assertEquals(1, refreshes.count);
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }

        // The first Back shows the toast and keeps the screen; the second finishes it, so
        // isFinishing is true only when i is 1.
        for (int i = 0; i < 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertEquals(i == 1, main.isFinishing());
        }
    }
}
