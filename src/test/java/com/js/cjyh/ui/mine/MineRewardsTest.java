/*
 * Robolectric tests for the Me tab's reward screens, run against a seeded backend: the invite QR
 * code and invite records, the coupon list, and the activity rewards with their paged lists. Each
 * test logs in or opens the Me tab through MineBase helpers, starts or follows activities, waits
 * for texts to appear, and checks the extras of the next started activity. Tests that add seed
 * rows do so before logging in and opening the screen, so the first load already includes them.
 * tagColour and nextPageAfterAFailedOne are helpers shared by the tests below.
 */
package com.js.cjyh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.backend.Backend;

import org.junit.Test;

/** D14 my QR code and invite records, D15 coupons, D16 activity rewards. */
public class MineRewardsTest extends MineBase {

    /** A friend registers with my code: the new account has its own code, and my records list the friend. */
    @Test
    public void qrCodeAndInviteRecords() {
        String friend = "13900000005";
        MonitorApi.getInstance().sendCode(friend, "REGIST_PHONE").blockingFirst();
        // The SMS code is read from the backend only after sendCode, and "YM0001" is passed as the
        // inviter's code, so this new account should later appear in YM0001's invite records.
        MonitorApi.getInstance().registerPhone(friend, "pw5555", backend.smsCode(friend), null, "YM0001").blockingFirst();
        // Logged in as the friend first, to check that the new account gets its own code of the
        // form YM followed by digits.
        loginAs(friend);
        Activity own = start(QrActivity.class);
        waitFor("the friend's own code", () -> texts(own).matches("(?s).*我的邀请码：YM\\d+\n.*"));
        me();
        // After me(), the main activity's QR image opens my own code screen, which should show
        // YM0001.
        main.findViewById(R.id.qr_image).performClick();
        Activity qr = startNext(main, QrActivity.class);
        waitFor("my invite code", () -> texts(qr).contains("我的邀请码：YM0001"));
        click(qr, "邀请记录");
        Activity records = startNext(qr, InviteRecordListActivity.class);
        waitFor("invite records", () -> texts(records).contains("蒙山行者"));
        assertTrue(texts(records).contains("临沂读者\n2025-05-10 12:00:00\n138****0002\n扫码"));
        assertTrue(texts(records).contains("2025-05-12 16:00:00\n139****8888\n分享"));
        // The regex requires this order: the friend's row (user name 用户0005, phone masked as
        // 139****0005) comes before 蒙山行者, and 蒙山行者 comes before 临沂读者.
        assertTrue(texts(records), texts(records).matches("(?s).*用户0005\n.*139\\*{4}0005\n.*蒙山行者.*临沂读者.*"));
    }

    @Test
    public void couponsGreyWhenUsedOrExpiredRedWhenValid() {
        me();
        MineCheapActivity.startActivity(main);
        Activity cheap = startNext(main, MineCheapActivity.class);
        waitFor("my coupons", () -> texts(cheap).contains("第二杯半价"));
        // tagColour maps the tag's colour back to a resource id, so red means the coupon is still
        // valid, while the used and the expired coupons below are grey.
        assertEquals(R.color.cheap_red, tagColour(cheap, "满30减5"));
        assertEquals(R.color.cheap_gray, tagColour(cheap, "图书8折"));
        assertEquals(R.color.cheap_gray, tagColour(cheap, "第二杯半价"));
        assertTrue(texts(cheap).contains("图书8折\n商家：河东书屋\n地址：河东区人民大街3号\n领取时间：2025-04-01 10:00:00\n已使用"));
        assertTrue(texts(cheap).contains("北城新区1号\n领取时间：2020-01-01 10:00:00\n已过期"));

        // The token is read after login because both web URLs must end with the same token the app
        // sends.
        String token = MainApplication.getInstance().getToken();
        tapRow(cheap, "满30减5");
        assertEquals("https://shop.example/business/detail?businessId=b1&token=" + token,
                shadowOf(cheap).getNextStartedActivity().getStringExtra("url"));
        click(cheap, "捡便宜");
        assertEquals("https://shop.example/business/index?token=" + token, shadowOf(cheap).getNextStartedActivity().getStringExtra("url"));
    }

    /** A coupon without a merchant, bound into a row scrolled out of use, shows no other coupon's texts. */
    @Test
    public void couponWithoutMerchantShowsNoOtherCoupon() {
        JsonArray coupons = backend.seed.getAsJsonArray("mineCoupons");
        // Eleven copies of the first coupon get titles 券1..券11 and creation dates 2019-01-29 down
        // to 2019-01-19 (30 - i), which makes the list long enough to scroll.
        for (int i = 1; i <= 11; i++) {
            JsonObject k = coupons.get(0).getAsJsonObject().deepCopy();
            k.addProperty("title", "券" + i);
            k.addProperty("createTime", "2019-01-" + (30 - i) + " 10:00:00");
            coupons.add(k);
        }
        // Entry 13 gets an empty merchant name. It is the row checked at adapter position 13
        // below.
        coupons.get(13).getAsJsonObject().addProperty("name", "");
        loginAs("13800000001");
        Activity cheap = start(MineCheapActivity.class);
        waitFor("my coupons", () -> texts(cheap).contains("满30减5"));
        RecyclerView rv = cheap.findViewById(R.id.recyclerView);
        // Scrolling a quarter of the list's height at a time, with advance(0) after each step,
        // until the list can scroll no further. Rows are then rebound as they move into view, and
        // position 13 must come out with no texts at all.
        while (rv.canScrollVertically(1)) {
            rv.scrollBy(0, rv.getHeight() / 4);
            advance(0);
        }
        assertEquals("", texts(rv.findViewHolderForAdapterPosition(13).itemView));
    }

    /** The colour resource the row's tag shows, red or grey. */
    static int tagColour(Activity a, String title) {
        // Precondition: an ancestor of the title's TextView must hold an R.id.tag view. The loop
        // climbs parents until it finds one.
        View row = textView(root(a), title);
        while (row.findViewById(R.id.tag) == null) {
            row = (View) row.getParent();
        }
        int colour = ((ColorDrawable) row.findViewById(R.id.tag).getBackground()).getColor();
        // A colour that matches neither resource is returned raw, so assertEquals shows the actual
        // value.
        return colour == ContextCompat.getColor(a, R.color.cheap_red) ? R.color.cheap_red
                : colour == ContextCompat.getColor(a, R.color.cheap_gray) ? R.color.cheap_gray : colour;
    }

    @Test
    public void rewardsButtonFollowsProgress() {
        me();
        // The extra "complete" = 1 opens the earned-rewards list (我的奖励). The plain start at 129
        // opens the rewards still to earn (邀请有奖) instead.
        Activity mine = start(MyRewardListActivity.class, new Intent().putExtra("complete", 1));
        waitFor("my rewards", () -> texts(mine).contains("评论赢优惠"));
        assertTrue(texts(mine).contains("我的奖励") && !texts(mine).contains("邀请好友得好礼"));

        tapRow(mine, "分享有礼");
        Activity share = startNext(mine, MyRewardDetailActivity.class);
        waitFor("the reward", () -> texts(share).contains("去抽奖X2"));
        click(share, "去抽奖X2");
        // advance(1) lets the click finish before the lottery URL is read. That URL must carry the
        // token and activityId ro2.
        advance(1);
        String url = shadowOf(share).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.startsWith("https://lottery.example/draw?token=") && url.endsWith("&activityId=ro2"));

        tapRow(mine, "评论赢优惠");
        Activity comment = startNext(mine, MyRewardDetailActivity.class);
        waitFor("the reward", () -> texts(comment).contains("已捡便宜"));
        // This reward is already claimed (已捡便宜), so its button must be disabled.
        assertFalse(comment.findViewById(R.id.txt_ok).isEnabled());

        click(mine, "奖励明细");
        Activity log = startNext(mine, MyRewardDetailListActivity.class);
        waitFor("reward records", () -> texts(log).contains("分享有礼：获得抽奖机会2次\n2025-06-01 10:21:00"));

        Activity invite = start(MyRewardListActivity.class);
        waitFor("rewards to earn", () -> texts(invite).contains("邀请好友得好礼"));
        assertTrue(texts(invite).contains("邀请有奖") && !texts(invite).contains("奖励明细"));
        tapRow(invite, "邀请好友得好礼");
        Activity detail = startNext(invite, MyRewardDetailActivity.class);
        waitFor("the reward", () -> texts(detail).contains("去邀请"));
        ((ViewGroup) detail.findViewById(R.id.viewpager_banner)).getChildAt(0).performClick();
        assertTrue(texts(detail).contains("关闭"));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(texts(detail).contains("关闭") || detail.isFinishing());
        click(detail, "去邀请");
        startNext(detail, QrActivity.class);
    }

    /** A next page that failed (no network) is asked for again: the 51st activity and the last records show. */
    @Test
    public void failedNextPageIsAskedForAgain() {
        // Fifty rewards (ra1..ra50) and fifty log records are added. The logs' times run
        // 10:01..10:50, since %02d pads i.
        JsonArray rewards = backend.seed.getAsJsonArray("mineRewards");
        for (int i = 1; i <= 50; i++) {
            JsonObject a = rewards.get(0).getAsJsonObject().deepCopy();
            a.addProperty("activityId", "ra" + i);
            a.addProperty("ruleTitle", "活动" + i);
            rewards.add(a);
            backend.seed.getAsJsonArray("mineRewardLogs").add(Backend.obj("userId", "u1", "title", "记录" + i,
                    "createTime", String.format("2025-05-01 10:%02d:00", i)));
        }
        loginAs("13800000001");
        Activity invite = start(MyRewardListActivity.class);
        waitFor("the first page", () -> texts(invite).contains("邀请好友得好礼"));
        // 活动50 is the last reward added and is expected only on the page after the one that
        // failed.
        nextPageAfterAFailedOne(invite, "活动50");
        Activity log = start(MyRewardDetailListActivity.class);
        waitFor("the first page", () -> texts(log).contains("分享有礼：获得抽奖机会2次"));
        nextPageAfterAFailedOne(log, "记录1");
    }

    /** Asks for the next page with no network, then again with it: the next page shows the text. */
    static void nextPageAfterAFailedOne(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The helper first fails the next page with no network, then retries it. row then finds
        // the row with the given text in the retried page.
        loadMoreAfterAFailedOne(rv);
        row(rv, text);
    }
}
