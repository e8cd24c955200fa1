/*
 * Covers the Me tab's profile summary, the personal-info editor with signature and avatar, and the
 * settings screen with feedback. Native graphics let the avatar's centre pixel be compared with
 * the colour of the uploaded PNG. Results from the signature screen and the image picker are fed
 * back by hand through receiveResult. After saving, editPersonInfo reads the stored user from the
 * backend and reopens the screens to confirm each field.
 */
package com.js.cjyh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.js.cjyh.PicturesTest;
import com.js.cjyh.R;
import com.js.cjyh.backend.Backend;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.setting.AboutActivity;
import com.js.cjyh.ui.mine.setting.SettingActivity;
import com.js.cjyh.ui.news.detail.ChangeFontActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D1 profile summary, D2 profile and signature, D3 settings and feedback; native graphics, to read the avatar's pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineProfileTest extends MineBase {

    @Test
    public void meTabShowsMyProfile() {
        MainActivity main = me();
        waitFor("the profile", () -> texts(main).contains("沂蒙小记者"));
        // The profile shows level 2 and the seeded signature.
        assertTrue(texts(main).contains("等级2\n记录沂蒙的每一天"));
    }

    @Test
    public void guestSeesPlaceholdersAndSettingsAsksForLogin() {
        MainActivity main = meTab();
        // A guest sees dash placeholders and a prompt to set up personal info instead of profile
        // data.
        assertTrue(texts(main).contains("- - - -\n- - - -\n设置个人信息"));
        click(main, "设置");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 个人信息: the stored sex and sign show; a new avatar, 女, a birthday, a sign and the nickname are saved. */
    @Test
    public void editPersonInfo() throws Exception {
        me();
        Activity info = fromMe("个人信息", PersonInfoActivity.class);
        waitFor("my details", () -> texts(info).contains("记录沂蒙的每一天") && texts(info).contains("摩羯座"));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_male)).isChecked());
        info.findViewById(R.id.lLayout_sign).performClick();
        SignatureActivity sign = startNext(info, SignatureActivity.class);
        assertEquals("记录沂蒙的每一天", ((TextView) sign.findViewById(R.id.ed)).getText().toString());
        // The padding spaces must be trimmed away, as the check after the result is passed back
        // shows.
        type(sign, R.id.ed, "  爱生活，爱临沂  ");
        click(sign, "完成");
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The signature screen's result is passed back by hand, which brings the new signature
        // onto the info screen.
        shadowOf(info).receiveResult(request.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertTrue(texts(info).contains("爱生活，爱临沂\n"));

        // A one-colour image, so the centre pixel of any view showing it must match that colour.
        File head = PicturesTest.png("head.png", 0xFF8E24AA);
        info.findViewById(R.id.iv_head).performClick();
        // The picker's result is answered with the PNG's file URI, as a picked image would be.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        waitFor("the uploaded avatar", () -> PicturesTest.centre(info.findViewById(R.id.iv_head)) == 0xFF8E24AA);
        info.findViewById(R.id.rb_female).performClick();
        info.findViewById(R.id.lLayout_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May and the stored birthday is 1992-05-20.
        date.updateDate(1992, 4, 20);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        info.findViewById(R.id.lLayout_aries).performClick();
        ServiceTest.pick("金牛座");

        // A nickname of just a space counts as empty and blocks saving.
        type(info, R.id.ed_nickname, " ");
        click(info, "保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.ed_nickname, "沂蒙老记者");
        click(info, "保存");
        waitFor("the save", info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject me = backend.userByPhone("13800000001");
        assertTrue(Backend.str(me, "headUrl").startsWith("https://files.example/qiniu/"));
        // Choosing 女 is stored as sex 1, the picked birthday and sign are saved, and the real name
        // keeps its seeded value.
        assertEquals("1|1992-05-20|金牛座|王小明", String.join("|", Backend.str(me, "sex"), Backend.str(me, "birthday"), Backend.str(me, "aries"), Backend.str(me, "realname")));

        Activity again = start(PersonInfoActivity.class);
        waitFor("saved details", () -> texts(again).contains("爱生活，爱临沂") && texts(again).contains("金牛座"));
        assertEquals("沂蒙老记者", ((TextView) again.findViewById(R.id.ed_nickname)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
        MainActivity tab = meTab();
        // The Me tab must load the new avatar as well, not only the info screen.
        waitFor("the new avatar on the Me tab", () -> PicturesTest.centre(tab.findViewById(R.id.user_image)) == 0xFF8E24AA);
    }

    @Test
    public void settingsClearCacheAboutFontAndTerms() throws Exception {
        me();
        // A 3 KB file in the cache directory makes the shown cache size non-zero before clearing.
        Files.write(new File(main.getCacheDir(), "img.cache").toPath(), new byte[3 * 1024]);
        SettingActivity settings = fromMe("设置", SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache);
        assertTrue(size.getText().toString().matches("[1-9]\\d*KB"));
        settings.findViewById(R.id.rl_cache_clear).performClick();
        confirm();
        waitFor("the cache cleared", () -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the same label must read 0KB.
        assertEquals("0KB", size.getText().toString());

        click(settings, "关于我们");
        assertTrue(texts(startNext(settings, AboutActivity.class)).contains("版本"));
        click(settings, "字体大小");
        ChangeFontActivity font = startNext(settings, ChangeFontActivity.class);
        font.findViewById(R.id.rb_big).performClick();
        // The large font option sets the text zoom to 115.
        assertEquals(115, ChangeFontActivity.getTextZoom(font));
        click(settings, "服务协议");
        // The service terms open a page whose url extra points at the service terms file.
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url").startsWith("http://files.example/html/app/service.htm"));
    }

    @Test
    public void sendFeedback() {
        me();
        SettingActivity settings = fromMe("设置", SettingActivity.class);
        click(settings, "意见反馈");
        Activity feedback = startNext(settings, FeedbackActivity.class);
        click(feedback, "提交");
        // Empty content is refused before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_content, "希望增加夜间模式");
        type(feedback, R.id.ed_contact, "13800000001");
        click(feedback, "提交");
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
