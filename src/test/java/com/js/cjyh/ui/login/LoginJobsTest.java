/*
 * Covers login by SMS code, by password and by third-party sign-in, plus registration, all reached
 * from login-gated entries on the Me tab. openLogin taps an entry, builds the login screen from
 * the intent that tap started and keeps its controller. Registration screens end by starting the
 * login screen again, and reenterLogin hands that intent to the kept controller as a singleTask
 * re-entry. sendCode, registerThird, page and tap are static so other tests in the package can
 * reuse them. sendCode types the code the backend generated for that phone, not a fixed value.
 */
package com.js.cjyh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.js.cjyh.AppTest;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1-C4: logging in and registering, from the Me tab's login-gated entries. */
public class LoginJobsTest extends AppTest {

    /**
     * Set by openLogin to the main screen whose Me entry started the login screen.
     */
    private MainActivity main;

    /** Me tab → the entry's tap; the login screen it opens, kept alive for singleTask re-entry. */
    private ActivityController<LoginActivity> openLogin(int entry) {
        main = meTab();
        tap(main, entry);
        // The login screen is built from the exact intent the tap started, so any extras reach it;
        // setup takes it to the resumed state, and the controller is returned so later lifecycle
        // calls and newIntent can reach the same instance.
        return Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup();
    }

    /**
     * Returns the view of the first attached fragment of the given class; get throws when none
     * matches, which fails the calling test.
     */
    static View page(LoginActivity login, Class<?> cls) {
        return login.getSupportFragmentManager().getFragments().stream()
                .filter(cls::isInstance).findFirst().get().getView();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Sends the code for the phone typed in root and types the code the backend made. */
    static void sendCode(View root, String phone) {
        type(root, R.id.ed_phone, phone);
        click(root, root.getContext().getString(R.string.get_send_code));
        // The 60s countdown label is the sign that the send went through, so the backend's code is
        // read only after it appears.
        waitFor("code sent", () -> textView(root, "60s后可重发") != null);
        type(root, R.id.ed_code, backend.smsCode(phone));
    }

    /** A third-party sign-in's openId registers with the phone: its code sent, the terms ticked, 注册 tapped. */
    static void registerThird(Activity login, String openId, String type, String phone) {
        // Opens the code screen in third-party mode for the openId and its type; the ticked terms
        // box is required, as registerByPhone shows 注册 is refused without it.
        RegisterCodeActivity.show(login, "third_register", openId, type);
        RegisterCodeActivity code = open(RegisterCodeActivity.class);
        sendCode(root(code), phone);
        tap(code, R.id.iv_check);
        click(code, "注册");
    }

    /** Registration ends with LoginActivity.show: the open login screen (singleTask) gets it. */
    static void reenterLogin(ActivityController<LoginActivity> login) {
        Intent intent = started(LoginActivity.class);
        // Registration must come back with from=register; the controller then delivers it as a new
        // intent, and the login screen is expected to close in response.
        assertEquals("register", intent.getStringExtra("from"));
        login.newIntent(intent);
        assertTrue(login.get().isFinishing());
    }

    /** The background video plays while the login screen shows and pauses while it is hidden. */
    @Test
    public void backgroundVideoPlaysWhileShown() {
        ActivityController<LoginActivity> login = openLogin(R.id.mine_setting_rl);
        StandardGSYVideoPlayer video = login.get().findViewById(R.id.video_player);
        // The controller's pause and resume stand for the screen being hidden and shown again, and
        // the player state must follow each step.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        login.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, video.getCurrentState());
        login.resume();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
    }

    @Test
    public void smsCodeLoginKeepsToken() {
        LoginActivity login = openLogin(R.id.mine_setting_rl).get();
        click(login, "验证码登录");
        View page = page(login, LoginPhoneFragment.class);
        // Seven digits are not a valid phone number, so the screen rejects it before any code is
        // sent.
        type(page, R.id.ed_phone, "1380000");
        click(page, "获取验证码");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());

        sendCode(page, "13800000001");
        assertFalse(page.findViewById(R.id.tv_send_code).isEnabled());
        // Running 60 seconds off the clock ends the countdown, after which the send button is
        // enabled again and shows its original label.
        advance(60);
        assertTrue(page.findViewById(R.id.tv_send_code).isEnabled());
        assertTrue(texts(page).contains("获取验证码"));

        click(page, "登录");
        waitFor("login", login::isFinishing);
        assertTrue(MainApplication.getInstance().isLogin());
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = openLogin(R.id.mine_point).get();
        View page = page(login, LoginAccountFragment.class);
        type(page, R.id.ed_phone, "13800000001");
        click(page, "登录");
        // With the password field empty the screen refuses before asking the backend.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // This user's password is 123456, as the last attempt shows, so 000000 must fail with the
        // account-or-password message.
        type(page, R.id.ed_psd, "000000");
        click(page, "登录");
        toast("账号或密码错误");
        type(page, R.id.ed_psd, "123456");
        click(page, "登录");
        waitFor("login", login::isFinishing);
        assertTrue(MainApplication.getInstance().isLogin());
    }

    /** The sign-in stand-in answers cancelled; a new phone registers with the openId. */
    @Test
    public void thirdPartyLogin() {
        ActivityController<LoginActivity> controller = openLogin(R.id.mine_setting_rl);
        LoginActivity login = controller.get();
        tap(login, R.id.iv_qq);
        // A cancelled QQ sign-in must leave no trace: no toast, no dialog, and the login screen
        // still open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        assertFalse(login.isFinishing());
        tap(login, R.id.iv_weixin);
        // WeChat sign-in is refused with an install prompt, so registration is opened directly
        // below instead of through a sign-in reply.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        // A phone with no account takes the full path, from the code screen on to the password
        // screen.
        registerThird(login, "qq-new", "QQ", "13900000003");
        RegisterPsdActivity psd = open(RegisterPsdActivity.class);
        type(psd, R.id.ed_psd, "pw3333");
        click(psd, "完成注册");
        waitFor("registered", psd::isFinishing);
        reenterLogin(controller);
        assertTrue(MainApplication.getInstance().isLogin());
    }

    /** Third-party registration with a registered phone: 6000, the openId is bound at once. */
    @Test
    public void thirdPartyBindsRegisteredPhone() {
        ActivityController<LoginActivity> controller = openLogin(R.id.mine_setting_rl);
        // The phone already has an account, so no password screen follows the code screen; the
        // login re-entry comes straight after it, and the signed-in id is the existing user's u1.
        registerThird(controller.get(), "wx-new", "WX", "13800000001");
        reenterLogin(controller);
        assertEquals("u1", MainApplication.getInstance().getUserId_2());
    }

    @Test
    public void registerByPhone() {
        ActivityController<LoginActivity> login = openLogin(R.id.mine_setting_rl);
        click(login.get(), "注册");
        RegisterCodeActivity code = open(RegisterCodeActivity.class);
        View root = root(code);
        type(root, R.id.ed_phone, "13800000001");
        click(root, "获取验证码");
        // A phone that is already registered brings up a dialog offering to log in instead of
        // sending a code.
        waitFor("the registered-phone dialog", () -> dialog() != null && texts(dialog()).contains("该号码已注册，是否直接登录？"));
        click(dialog(), "去登录");
        // Choosing 去登录 must start the login screen; the test then stays on the code screen to
        // register a fresh number.
        started(LoginActivity.class);

        sendCode(root, "13900000004");
        toast("验证码已发送，请注意查收");
        click(root, "注册");
        // The terms box is checked before anything else on 注册, even with a valid phone and code
        // entered.
        assertEquals("请勾选服务及隐私协议", ShadowToast.getTextOfLatestToast());
        tap(code, R.id.iv_check);
        click(root, "注册");
        RegisterPsdActivity psd = open(RegisterPsdActivity.class);
        click(psd, "完成注册");
        // An empty password is refused on the password screen before any request is made.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(psd, R.id.ed_psd, "pw4444");
        click(psd, "完成注册");
        waitFor("registered", psd::isFinishing);
        reenterLogin(login);
        assertTrue(MainApplication.getInstance().isLogin());
    }
}
