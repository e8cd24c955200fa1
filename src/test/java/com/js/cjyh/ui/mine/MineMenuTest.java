/*
 * Checks the Me menu's 我的活动, 认证 and 问答 entries, plus 更多, for a guest and for logged-in users. menu
 * builds the menu fragment from four HomeMenu items parsed from JSON and hosts it in a plain
 * activity. Each test taps an entry and checks the screen it starts, or checks that none starts.
 * question opens 问答 and waits for a text. tapQuestion clicks the list item that holds a given
 * text.
 */
package com.js.cjyh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineQaAdapter;
import com.js.cjyh.backend.Backend;
import com.js.cjyh.response.HomeMenu;
import com.js.cjyh.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The Me menu's entries: D17 my sign-ups, D13 certification, D12 my questions. */
public class MineMenuTest extends MineBase {

    static FragmentActivity menu() {
        // Gson's fromJson accepts this relaxed JSON with unquoted keys and single quotes; 更多 has
        // no imgHref at all.
        HomeMenu[] items = new Gson().fromJson("[{title:'我的活动',imgHref:'6'},{title:'认证',imgHref:'12'},{title:'问答',imgHref:'13'},{title:'更多'}]", HomeMenu[].class);
        FragmentActivity host = host(MineMenuFragment.newInstance(new ArrayList<>(Arrays.asList(items))));
        // Lets the fragment's posted work run before anything is tapped.
        advance(0);
        return host;
    }

    @Test
    public void guestIsAskedToLogIn() {
        FragmentActivity host = menu();
        tapRow(host, "我的活动");
        // A guest tapping a gated entry is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tapRow(host, "更多");
        // 更多 starts nothing, even for a guest.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void mySignUpsWithPayButtonAndDetail() {
        loginAs("13800000001");
        FragmentActivity host = menu();
        tapRow(host, "我的活动");
        Activity orders = startNext(host, MineCampaignActivity.class);
        // An unpaid order that is still open for sign-up shows a 去支付 button; the ended free order
        // closes the list with no button.
        waitFor("my sign-ups", () -> texts(orders).contains("流水单号：HD2025060001\n蒙山徒步大会\n[2人参加]\n2025-06-01 09:00:00\n报名中\n¥60.00\n去支付\n"));
        assertTrue(texts(orders).endsWith("沂河亲子读书会\n[1人参加]\n2025-05-10 09:00:00\n已结束\n¥0.00\n"));
        tapRow(orders, "蒙山徒步大会", R.id.tv_pay);
        // The pay button passes the order's activity id, mo1, as dataId.
        assertEquals("mo1", shadowOf(orders).getNextStartedActivity().getStringExtra("dataId"));
        tapRow(orders, "蒙山徒步大会");
        // Tapping the row itself opens a detail dialog, not a new screen.
        waitFor("the order detail", () -> dialog() != null
                && texts(dialog()).contains("订单编号：HD2025060001\n状态：待签到\n参加人数：2"));
    }

    @Test
    public void certificationShowsIdentityAndExpertApplications() {
        loginAs("13800000001");
        FragmentActivity host = menu();
        tapRow(host, "认证");
        Activity cert = startNext(host, MineCertificationActivity.class);
        waitFor("identity", () -> texts(cert).contains("认证状态：已认证\n真实姓名：王小明"));
        ((ViewPager) cert.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("expert applications", () -> texts(cert).contains("申请交通安全专家"));
        assertTrue(texts(cert).contains("十年驾驶经验"));
    }

    @Test
    public void myQuestionsOpenOnlyAnsweredOnes() {
        loginAs("13800000001");
        // The first user's only question has no answer yet, so tapping it must open nothing.
        Activity qa = question(menu(), "问答标题：高血压饮食要注意什么？\n沂蒙小记者\n未回答\n2025-05-31 09:00\n家里老人血压高，平时吃什么好？");
        tapQuestion(qa, "家里老人血压高，平时吃什么好？");
        assertNull(shadowOf(qa).getNextStartedActivity());

        // The second user's question has an answer, which makes it the one that opens a detail
        // screen.
        loginAs("13800000002");
        Activity answered = question(menu(), "临沂读者\n已回答");
        tapQuestion(answered, "孩子三岁，拉肚子两天了");
        Activity detail = startNext(answered, MineQaDetailActivity.class);
        assertTrue(texts(detail).contains("专题：夏季儿童腹泻怎么办？"));
        assertTrue(texts(detail).contains("王医生\n2025-05-30 11:00\n注意补液，口服补液盐，精神差及时就医"));
    }

    /** A full page of questions, then one more: scrolling to the end adds the next page once. */
    @Test
    public void myQuestionsNextPage() {
        for (int i = 1; i <= 15; i++) {
            // Fifteen questions for u1 are added to the seed before login, which with the seeded
            // one makes 16, a full page plus one.
            backend.seed.getAsJsonArray("wqQuestions").add(Backend.GSON.fromJson("{id:'qm" + i + "',title:'问题" + i
                    + "',items:[{ASKING:{userId:'u1',name:'沂蒙小记者',time:'2025-06-02 09:00',content:'内容" + i + "'}}]}", JsonObject.class));
        }
        loginAs("13800000001");
        Activity qa = question(menu(), "问答标题：高血压饮食要注意什么？");
        RecyclerView rv = qa.findViewById(R.id.recyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // After scrolling to the last row the end-of-data footer must show and the adapter must
        // hold exactly 16 items, so the next page was added once and not twice.
        row(rv, "没有更多数据了");
        assertEquals(16, ((MineQaAdapter) rv.getAdapter()).getData().size());
        row(rv, "问答标题：问题15");
    }

    /** Opens 问答 from the menu and waits for the text. */
    static Activity question(FragmentActivity host, String text) {
        tapRow(host, "问答");
        Activity qa = startNext(host, MineQaActivity.class);
        waitFor("my questions", () -> texts(qa).contains(text));
        return qa;
    }

    static void tapQuestion(Activity a, String text) {
        View v = textView(root(a), text);
        // Climbs from the text upward until the parent is small_qa, so the click lands on the list
        // item itself rather than a text view inside it.
        while (((View) v.getParent()).getId() != R.id.small_qa) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
