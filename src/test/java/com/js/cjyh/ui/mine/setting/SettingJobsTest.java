/*
 * Robolectric tests for account jobs in Settings (C7-C10): changing the password and the phone
 * number, logging out, and a token the backend rejects with 401. Each account test logs in, opens
 * Settings from the Me tab through settings(), then drives dialogs and toasts. The two expiry
 * tests save an expired token before opening the Me tab. screenOf finds which activity a dialog
 * belongs to.
 */
package com.js.cjyh.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.js.cjyh.AppTest;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.ui.login.ChangePhoneActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.login.ModifyPsdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs C7-C10: the logged-in user's account in Settings, and a login that has expired. */
public class SettingJobsTest extends AppTest {

    /** Logged in as the phone's user: Me tab → 设置. */
    private static SettingActivity settings(String phone) {
        loginAs(phone);
        // Settings is opened from the Me tab's settings row, not started directly.
        meTab().findViewById(R.id.mine_setting_rl).performClick();
        return open(SettingActivity.class);
    }

    @Test
    public void changePassword() {
        SettingActivity settings = settings("13800000002");
        click(settings, "修改登录密码");
        ModifyPsdActivity modify = open(ModifyPsdActivity.class);
        type(modify, R.id.ed_o_psd, "abc123");
        type(modify, R.id.ed_psd, "new111");
        // A confirmation that differs from the new password (new112 against new111) must be
        // refused with a toast before any change is made. Retyping it lets the change succeed and
        // close the screen.
        type(modify, R.id.ed_psd_again, "new112");
        click(modify, "确定");
        assertEquals("您两次输⼊的密码不⼀致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.ed_psd_again, "new111");
        click(modify, "确定");
        toast("密码修改成功");
        assertTrue(modify.isFinishing());
    }

    @Test
    public void changePhone() {
        SettingActivity settings = settings("13800000001");
        click(settings, "更换手机号");
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        waitFor("old phone", () -> texts(change).contains("当前手机号：13800000001"));
        // A five-digit number fails the phone check, so no code is sent.
        type(change, R.id.ed_phone, "12345");
        click(change, "获取验证码");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ed_phone, "13900000001");
        click(change, "获取验证码");
        toast("验证码已发送，请注意查收");
        // The code is read from the backend only after 获取验证码 has asked for it.
        type(change, R.id.ed_code, backend.smsCode("13900000001"));
        click(change, "确定");
        toast("手机号修改成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void logout() {
        SettingActivity settings = settings("13800000002");
        click(settings, "退出登录");
        assertTrue(texts(dialog()).contains("退出当前账号"));
        click(dialog(), "是");
        toast("已退出");
        assertFalse(MainApplication.getInstance().isLogin());
        LoginActivity login = open(LoginActivity.class);
        // Logging out opens LoginActivity for a result. Cancelling it must finish Settings too.
        shadowOf(settings).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(settings.isFinishing());
    }

    /** An expired token: the Me tab's request answers 401 and the app asks to log in again. */
    @Test
    public void expiredLoginAsksToLogInAgain() {
        MainApplication.getInstance().saveToken("expired-token", "u2");
        meTab();
        waitFor("login dialog", () -> dialog() != null && texts(dialog()).contains("提示"));
        click(dialog(), "确定");
        assertFalse(MainApplication.getInstance().isLogin());
        started(LoginActivity.class);
    }

    /** The login dialog closed with Back on a screen that is then left: the next expired request asks on its own screen. */
    @Test
    public void expiredLoginAsksAgainOnTheNextScreenAfterBack() {
        MainApplication.getInstance().saveToken("expired-token", "u2");
        Activity first = meTab();
        waitFor("login dialog", () -> dialog() != null && texts(dialog()).contains("提示"));
        settle(); // every 401 of the first screen has asked by then
        // Back dismisses the dialog without logging in. The first screen is then finished, and the
        // second Me tab must show its own dialog rather than none.
        dialog().onBackPressed();
        advance(0);
        first.finish();
        Activity second = meTab();
        waitFor("login dialog on the new screen", () -> dialog() != null && screenOf(dialog()) == second);
    }

    /**
     * Unwraps ContextWrapper base contexts until it reaches an Activity, since a dialog's context
     * may be a wrapper around its activity.
     */
    static Activity screenOf(android.app.Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (!(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }
}
