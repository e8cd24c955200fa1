package com.js.cjyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.js.cjyh.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchActivityTest extends AppTest {

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void launcherFromManifestShowsPrivacyDialog() throws Exception {
        Activity activity = launch();
        assertEquals(LaunchActivity.class, activity.getClass());
        Dialog dialog = dialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("《隐私政策》"));
    }
}
