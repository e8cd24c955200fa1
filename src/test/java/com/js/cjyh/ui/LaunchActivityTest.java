/*
 * Drives the launcher activity through its first-run and later-run paths: the privacy dialog, the
 * guide on a first launch, and the cached ad with its countdown. Each step rebuilds the launcher
 * with launch(). Preferences and cached files left by an earlier step therefore decide what the
 * next launch shows. The second test sets the agreement flag directly so that no dialog shows.
 */
package com.js.cjyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.response.ADRes;
import com.js.cjyh.ui.guide.GuideActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.widget.ADDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchActivityTest extends AppTest {

    /**
     * Builds the activity the manifest's launch intent names and runs setup, which creates, starts
     * and resumes it. The controller is returned so that a test can pause and resume the activity
     * later.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** A1: the policy links open the web screen; 不同意 closes, 同意 is remembered and goes on. */
    @Test
    public void launcherFromManifestShowsPrivacyDialog() throws Exception {
        Activity activity = launch().get();
        assertEquals(LaunchActivity.class, activity.getClass());
        // Each link is checked only as a prefix, since the opened URL may carry more after the
        // "?".
        String[][] links = {{"《服务协议》", "http://files.example/html/cien/service.htm?"}, {"《隐私政策》", "http://appfiles.example/privacy.htm?"}};
        for (String[] link : links) {
            click(dialog(), link[0]);
            assertTrue(startNext(activity, WebActivity.class).getIntent().getStringExtra("url").startsWith(link[1]));
        }
        // Declining finishes the launcher and leaves no dialog; the next launch shows the dialog
        // again.
        click(dialog(), "不同意");
        assertTrue(activity.isFinishing());
        assertNull(dialog());

        Activity again = launch().get();
        Dialog dialog = dialog();
        assertNotNull(dialog);
        click(dialog, "同意");
        assertFalse(dialog.isShowing());
        // Agreeing is stored under has_agree_privacy_policy. Two seconds later, this first run
        // hands off to the guide.
        assertEquals(true, PrefUtil.get(again, "has_agree_privacy_policy", false));
        advance(2);
        startNext(again, GuideActivity.class);
    }

    /** A2: after the first launch's guide, its button marks it seen and opens the main screen. */
    @Test
    public void firstRunGuideLeadsToMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PrefUtil.put(app, "has_agree_privacy_policy", true);
        Activity launch = launch().get();
        advance(2);
        GuideActivity guide = startNext(launch, GuideActivity.class);
        click(guide, "立即体验");
        // PrefsHelper.isAppIntro reads true once the guide's button has been tapped.
        assertTrue(PrefsHelper.isAppIntro(app));
        opens(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** A3: the ad cached by the main screen shows on the next launch with its countdown. */
    @Test
    public void cachedLaunchAdCountsDownThenMain() throws Exception {
        // The main screen caches the launch ad under launcher.config. The wait ends once that
        // cache reads back and an ADDialog is up.
        launchToMain();
        advance(3);
        waitFor("the launch ad cached, the pop-ups shown", () -> CacheManager.readJson(RuntimeEnvironment.getApplication(),
                "launcher.config", ADRes.class) != null && dialog() instanceof ADDialog);

        Activity launch = launch().get();
        // The countdown starts at 8s beside the skip label. After three seconds the splash layout
        // is gone and 5s remain.
        assertTrue(texts(launch).contains("8s\n跳过"));
        advance(3);
        assertEquals(View.GONE, launch.findViewById(R.id.rl_splash).getVisibility());
        assertTrue(texts(launch).contains("5s"));
        // Tapping the first page starts nothing. Five seconds later the countdown ends and the
        // main screen is requested.
        page(launch, 0).performClick();
        assertNull(shadowOf(launch).getNextStartedActivity());
        advance(5);
        opens(launch, MainActivity.class);

        launch = launch().get();
        launch.findViewById(R.id.rl_skip).performClick();
        opens(launch, MainActivity.class);

        // This launch keeps its controller. Pausing and resuming after the ad's web page opens
        // leads on to the main screen, and the next 8 s ask for nothing more.
        ActivityController<? extends Activity> controller = launch();
        launch = controller.get();
        page(launch, 1).performClick();
        assertEquals("https://files.example/ad/summer.htm", startNext(launch, WebActivity.class).getIntent().getStringExtra("url"));
        controller.pause().resume();
        opens(launch, MainActivity.class);
        advance(8);
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    /** The screen was asked for; it is not started, so its requests don't outlive the test. */
    private static void opens(Activity from, Class<?> cls) {
        // next is null when nothing was asked for; the null comparison then fails the assertion
        // instead of throwing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private static View page(Activity launch, int position) {
        // The banner's first child holds the pages, so position indexes its children directly.
        return ((ViewGroup) ((ViewGroup) launch.findViewById(R.id.xbanner)).getChildAt(0)).getChildAt(position);
    }
}
