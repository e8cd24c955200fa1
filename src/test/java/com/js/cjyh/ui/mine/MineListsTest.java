/*
 * Covers the Me tab's list screens: my comments, collections, reading history, level, follows and
 * fans, and my posts. Most tests log in the first seeded user with me(), open a screen with fromMe
 * and wait for seeded rows. They then tap a row to check which detail screen starts, or act on the
 * row and check that it goes away. The fans and followed lists are checked by hosting
 * MineCareFragment in a plain activity; argument 1 gives followed users and 2 gives followed
 * authors, as the assertions show. The constants are seeded titles shared across the tests.
 */
package com.js.cjyh.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.R;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** D6 my comments, D7 collections, D8 reading history, D9 level, D10 follows and fans, D11 my posts. */
public class MineListsTest extends MineBase {

    /**
     * Titles from the seeded data: N1 is the news item this user commented on, N2 and N3 are
     * collected news items, and POST is this user's own post.
     */
    static final String N1 = "全市重点项目集中开工，总投资超百亿元";
    static final String N2 = "沂河新区规划展馆正式开放";
    static final String POST = "推荐一家老字号糁馆，早上六点就排队";
    static final String N3 = "端午假期全市接待游客人数创新高";

    @Test
    public void myCommentsOpenTheNewsAndDelete() {
        me();
        Activity comments = fromMe("我的评论", MineCommentActivity.class);
        waitFor("my comments", () -> texts(comments).contains("交通会更方便了。\n" + N1));
        // The list must not contain this comment text; only the rows asserted here belong in this
        // user's list.
        assertFalse(texts(comments).contains("希望项目早日建成"));
        tapRow(comments, "交通会更方便了。");
        startNext(comments, NewsDetailActivity.class);
        // Tapping the row's menu icon and confirming deletes the comment, and the row must then
        // drop out of the list.
        tapRow(comments, "周末去看看工地。", R.id.iv_menu);
        confirm();
        waitFor("the comment gone", () -> !texts(comments).contains("周末去看看工地。"));
    }

    @Test
    public void myPostCommentsUnderTheSecondTab() {
        loginAs("13800000002");
        main = meTab();
        Activity comments = fromMe("我的评论", MineCommentActivity.class);
        waitFor("my news comments", () -> texts(comments).contains("带上孩子一起。"));
        // Post comments sit under the second tab and load only after it is chosen.
        click(comments, "微圈");
        waitFor("my post comments", () -> texts(comments).contains("拍得真好，在哪个位置拍的？"));
        tapRow(comments, "拍得真好，在哪个位置拍的？");
        startNext(comments, TopicCommentDetailActivity.class);
    }

    @Test
    public void collectionsListNewsAndPosts() {
        me();
        Activity collects = fromMe("我的收藏", CollectListActivity.class);
        waitFor("collected news", () -> texts(collects).contains(N2));
        // Collected news must list N2 above N3.
        assertTrue(texts(collects).indexOf(N2) < texts(collects).indexOf(N3));
        ((ViewPager) collects.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("collected posts", () -> texts(collects).contains("沂蒙摄影师"));
        tapRow(collects, "周末的沂河，晚霞真美");
        startNext(collects, TopicCommentDetailActivity.class);
    }

    @Test
    public void historyListsReadNewsNewestFirstAndDeletesSelected() throws Exception {
        me();
        Activity collects = fromMe("我的收藏", CollectListActivity.class);
        waitFor("collected news", () -> texts(collects).contains(N3));
        tapRow(collects, N3);
        // The short sleep gives the two reads different times, so the history's newest-first order
        // between N3 and N2 is settled.
        Thread.sleep(5);
        tapRow(collects, N2);
        Activity history = fromMe("浏览历史", MineHistoryActivity.class);
        // (?s) lets .* span lines: a date line must come right before N2, which was read last, and
        // N3 must follow further down.
        assertTrue(texts(history).matches("(?s).*\\d{4}-\\d\\d-\\d\\d\n" + N2 + "\n.*" + N3 + ".*"));
        click(history, "编辑");
        // In edit mode, tapping the row's content selects it for 删除 rather than opening it.
        tapRow(history, N3, R.id.ly_content);
        click(history, "删除");
        assertFalse(texts(history).contains(N3));
        // Reopening the history checks that the delete was stored and was not only removed from
        // the open list.
        Activity again = fromMe("浏览历史", MineHistoryActivity.class);
        assertTrue(texts(again).contains(N2) && !texts(again).contains(N3));
    }

    @Test
    public void levelShowsExperienceAndRules() {
        me();
        Activity level = fromMe("我的等级", MineLevelActivity.class);
        waitFor("my level", () -> texts(level).contains("等级2  初露锋芒"));
        // These values come from the seeded experience: the remaining points to the next level and
        // one record line of action, time and points.
        assertTrue(texts(level).contains("距离下一等级还差165经验值"));
        assertTrue(texts(level).contains("分享资讯\n2025-06-01 10:20:00\n+120"));
        TabLayout tabs = level.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The rules come in their own reply, which may land after the level's.
        waitFor("the rules", () -> texts(level).contains("行为\n经验值\n规则\n每日签到\n+5\n每天1次"));
        tabs.getTabAt(2).select();
        // The level table tab is checked without a wait, right after pending work is run, so it
        // must be filled from data already loaded.
        advance(0);
        assertTrue(texts(level).contains("等级\n名称\n经验值\n1\n新手上路\n0"));
    }

    @Test
    public void fansFollowedBackShowAmongFollowedUsers() {
        loginAs("13800000001");
        Activity fans = start(FansActivity.class);
        waitFor("my fans", () -> texts(fans).contains("临沂读者\n关注"));
        // Tapping the row's follow label follows the fan back, and the same row's label must
        // change to 已关注.
        tapRow(fans, "临沂读者", R.id.care_tx);
        waitFor("followed back", () -> texts(fans).contains("临沂读者\n已关注"));
        // A fresh followed-users list must now include the fan followed back, shown with level and
        // level name.
        FragmentActivity host = host(MineCareFragment.newInstance(1));
        waitFor("followed users", () -> texts(host).contains("临沂读者\n等级1\n新手上路"));
    }

    @Test
    public void followedAuthorsCanBeUnfollowed() {
        loginAs("13800000001");
        FragmentActivity host = host(MineCareFragment.newInstance(2));
        waitFor("followed authors", () -> texts(host).contains("临沂发布\n临沂市政府新闻办官方账号\n已关注"));
        tapRow(host, "临沂发布", R.id.care_tx);
        waitFor("unfollowed", () -> texts(host).contains("临沂发布\n临沂市政府新闻办官方账号\n关注"));
        // A new fragment loads the list again, which proves the unfollow was stored and not only
        // shown on the label.
        FragmentActivity again = host(MineCareFragment.newInstance(2));
        advance(0);
        waitFor("the list reloaded", () -> !texts(again).contains("临沂发布"));
    }

    @Test
    public void myPostsSelectAndDelete() {
        me();
        // My posts is opened through PublishActivity's own starter rather than a Me entry, and
        // startNext picks up the screen it started.
        PublishActivity.startActivity(main);
        Activity posts = startNext(main, PublishActivity.class);
        waitFor("my posts", () -> texts(posts).contains(POST));
        assertFalse(texts(posts).contains("周末的沂河，晚霞真美"));
        tapRow(posts, POST);
        startNext(posts, TopicCommentDetailActivity.class);
        click(posts, "编辑");
        click(posts, "全选");
        // The delete button's count shows the one post picked by 全选, so this user has exactly one
        // post.
        click(posts, "删除(1)");
        waitFor("the delete", () -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(posts).contains(POST));
    }
}
