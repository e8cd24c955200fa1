package com.js.cjyh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.api.ServiceFactory;
import com.js.cjyh.backend.Backend;
import com.js.cjyh.receiver.MyJPushMessageReceiver;
import com.js.cjyh.ui.LaunchActivity;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.self.LoginDialogHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.android.api.NotificationMessage;
import okhttp3.Dispatcher;

/**
 * Base of the app's tests: the stand-in backend runs for each test and the app's requests go to it
 * (api.host); helpers wait on the main looper, read what the screen shows and tap it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    /** A fresh backend for each test, so no test sees what another one changed. */
    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty("api.host", backend.start());
    }

    /**
     * Under native graphics the first picture decode sets up the native runtime's JNI class cache
     * (JniConstants); done first on a Glide worker thread it can miss java.nio.FloatBuffer and abort
     * the VM, so one tiny decode runs here on the test thread before any screen loads a picture.
     */
    @Before
    public void decodeOnTestThread() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    }

    /**
     * Lets the replies still on their way reach the screens that asked for them (nothing of this
     * test answers in the next one) and clears what the app keeps in statics across tests: the
     * EventBus subscribers, the login dialog, the video player in use, ButterKnife's click gate
     * (closed until a posted runnable opens it again, and the next test's looper starts empty).
     */
    @After
    public void stopBackend() throws Exception {
        settle();
        ServiceFactory.getOkHttpClient().dispatcher().cancelAll();
        ShadowLooper.idleMainLooper();
        ServiceFactory.getOkHttpClient().connectionPool().evictAll();
        backend.stop();
        System.clearProperty("api.host");
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LoginDialogHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        GSYVideoManager.instance().setCurrentPlayer(null);
    }

    /** Runs the main looper until no request is running or waiting, and their replies are handled. */
    public static void settle() {
        Dispatcher calls = ServiceFactory.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static final String OFF = "http://127.0.0.1:1";
    static String online;

    /** Off, requests go to a closed port (no network); on, once the failed ones have ended, to the stand-in again. */
    public static void network(boolean on) {
        if (!OFF.equals(System.getProperty("api.host"))) {
            online = System.getProperty("api.host");
        }
        if (on) {
            settle();
        }
        System.setProperty("api.host", on ? online : OFF);
    }

    /** Scrolls the list to its last row and on, as a user does to load more. */
    public static void scrollPastEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        advance(0);
        rv.smoothScrollBy(0, 500);
        advance(1);
    }

    /** Asks for the list's next page with no network, then again with it. */
    public static void loadMoreAfterAFailedOne(RecyclerView rv) {
        network(false);
        scrollPastEnd(rv);
        network(true);
        scrollPastEnd(rv);
    }

    /**
     * Runs the main looper (real time passing for replies) until the condition holds; a condition
     * that throws (a view or row not there yet) counts as not holding.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        Throwable last = null;
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    break;
                }
            } catch (RuntimeException | AssertionError e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what, last);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Moves the main looper's clock on, running the timers that fall due. */
    public static void advance(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen from its plain intent, where nothing in the app opens it. */
    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Starts the app from its launcher as on any launch after the first (privacy policy agreed,
     * guide seen, no launch ad cached) and returns the main screen it opens.
     */
    public static MainActivity launchToMain() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PrefUtil.put(app, "has_agree_privacy_policy", true);
        PrefsHelper.setAppIntro(app, true);
        CacheManager.removeCahche(app, "launcher.config");
        LaunchActivity launch = start(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        advance(2);
        return startNext(launch, MainActivity.class);
    }

    /** Launches to the main screen and opens its Me tab. */
    public static MainActivity meTab() {
        MainActivity main = launchToMain();
        tap(main.findViewById(R.id.rb_tab_me));
        return main;
    }

    /** Starts the activity the given one asked to start last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("Expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return start(expected, intent);
    }

    /** Waits for the app to start an activity of the class, passing over others (the update screen). */
    public static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = cls.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return start(cls, started(cls));
    }

    /** Opens a notification with these extras; returns the intent of the screen it starts, or null. */
    public static Intent push(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new MyJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The texts of the visible TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity activity) {
        return texts(root(activity));
    }

    public static String texts(Dialog dialog) {
        return texts(root(dialog));
    }

    /** The dialog shown last, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first visible view showing exactly this text. */
    public static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing exactly this text, waiting for one to show it. */
    public static TextView shown(View root, String text) {
        if (textView(root, text) == null) {
            waitFor("a view showing \"" + text + "\"", () -> textView(root, text) != null);
        }
        return found(textView(root, text), text, root);
    }

    private static <V extends View> V found(V view, String text, View root) {
        if (view == null) {
            fail("No view shows \"" + text + "\" in:\n" + texts(root));
        }
        return view;
    }

    /** Taps the view showing this text. */
    public static void click(View root, String text) {
        tap(shown(root, text));
    }

    public static void click(Activity activity, String text) {
        click(root(activity), text);
    }

    public static void click(Dialog dialog, String text) {
        click(root(dialog), text);
    }

    /** Taps the view and runs what the tap posted (ButterKnife ignores a second tap until then). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the nearest view taking taps (a button, a list row) that holds the view showing the text. */
    public static void tap(View root, String text) {
        View v = shown(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
            ShadowLooper.idleMainLooper();
        } else {
            tap(v);
        }
    }

    /**
     * Waits for a list row under root to show the text and returns the row; a RecyclerView root is
     * scrolled through until one does.
     */
    public static View row(View root, String text) {
        View row = findRow(root, text);
        if (row == null) {
            waitFor("a row showing \"" + text + "\"", () -> findRow(root, text) != null);
            row = findRow(root, text);
        }
        return found(row, text, root);
    }

    private static View findRow(View root, String text) {
        RecyclerView rv = root instanceof RecyclerView ? (RecyclerView) root : null;
        for (int i = 0; i <= (rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()); i++) {
            View v = textView(root, text);
            while (v != null && v.getParent() instanceof View && v.getParent() != rv && !(rv == null && v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            if (v != null && v.getParent() instanceof RecyclerView) {
                return v;
            }
            if (rv != null) {
                rv.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
            }
        }
        return null;
    }

    public static void tapRow(View root, String text) {
        tap(row(root, text));
    }

    public static void tapRow(Activity activity, String text) {
        tapRow(root(activity), text);
    }

    /** Taps the view with the id in the row that shows the text. */
    public static void tapRow(Activity activity, String text, int id) {
        tap(row(root(activity), text).findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(root(activity), id, text);
    }

    /**
     * Taps the form's 添加 cell and answers the system picker it opens with files of these names
     * (their names as their content unless the test wrote them first), picked in this order.
     */
    public static void pickFiles(Activity form, String... names) throws java.io.IOException {
        click(form, "添加");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (String name : names) {
            File file = new File(form.getFilesDir(), name);
            if (!file.exists()) {
                Files.write(file.toPath(), name.getBytes());
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("picked", new String[]{"*/*"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    /** Waits for the toast shown last to read the text. */
    public static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the alert dialog shown last with its positive button. */
    public static void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Logs a seeded user in as a finished login does: the token and user id are saved. */
    public static void loginAs(String phone) {
        com.google.gson.JsonObject user = backend.userByPhone(phone);
        MainApplication.getInstance().saveToken(backend.issueToken(user), Backend.str(user, "userId"));
    }
}
