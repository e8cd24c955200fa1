/*
 * Covers the WQ community section under Robolectric. Host is a bare activity that adds a
 * WQFragment to its content view and forwards every activity result to it. home() builds that host
 * and waits until the feed, the Q&A entry and the friends' tab have loaded. Each test starts from
 * home(), as a guest or after loginAs, and walks into the post, publish, topic, Q&A, hot-today and
 * personal screens. It checks their text, toasts, dialogs and started activities through AppTest
 * helpers such as tap, click, row, type, toast, dialog and waitFor.
 */
package com.js.cjyh.ui.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.ChatActivity;
import com.js.cjyh.ui.news.detail.CommentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WqJobsTest extends AppTest {

    /** A plain screen hosting the WQ home, handing it the results of the screens it opens. */
    public static class Host extends AppCompatActivity {
        /**
         * Created with the host so that onActivityResult reaches the same fragment instance that
         * onCreate adds.
         */
        final WQFragment wq = new WQFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is in place when the fragment's views
            // inflate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment synchronously, so its views exist by the time
            // setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, wq).commitNow();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result handed to the host, as publishPostReloadsHome does with receiveResult,
            // reaches the fragment only through this call.
            wq.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tests that need a user log in before calling this, because the feed and the friends' tab
     * load while the host is being set up.
     */
    public static Host home() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Waits for both a Q&A question and a feed post; they come from separate requests.
        waitFor("the WQ home", () -> texts(host).contains("高血压饮食要注意什么？") && texts(host).contains("周末的沂河，晚霞真美"));
        advance(1);
        // The friends' tab loads on its own and may answer last.
        waitFor("the friends' tab", () -> !texts(host).contains("加载中"));
        return host;
    }

    /** F1: the sections and the feed; a must-login banner and the quiz send a guest to login; a hot card opens its post. */
    @Test
    public void homeShowsSectionsAndHotPostOpens() {
        Host host = home();
        String home = texts(host);
        assertTrue(home, home.contains("答题赢积分") && home.contains("微圈摄影大赛开始报名") && home.contains("王医生") && home.contains("最新动态"));
        assertTrue(home, !home.contains("加载中"));
        // A guest tapping the must-login banner, and then the quiz entry, must each be sent to the
        // login screen.
        tap(host.findViewById(R.id.xbanner), "发帖赢积分，登录参与");
        startNext(host, LoginActivity.class);
        tap(host.findViewById(R.id.rLayout_dati), "答题赢积分");
        startNext(host, LoginActivity.class);
        ((ViewGroup) host.findViewById(R.id.today_hot_ll)).getChildAt(0).performClick();
        TopicCommentDetailActivity post = startNext(host, TopicCommentDetailActivity.class);
        waitFor("the post", () -> texts(post).contains("回复临沂读者:滨河大道桥下"));
        assertTrue(texts(post), texts(post).contains("周末的沂河，晚霞真美"));
        row(post.findViewById(R.id.recyclerView), "回复临沂读者:滨河大道桥下").performLongClick();
        // A guest's long press on someone else's reply opens no dialog; contrast the delete prompt
        // the author gets in postReplyLikesCollectFollow.
        assertNull(dialog());
    }

    /** F2: 发帖 needs text; a published post with a picture comes back RESULT_OK and the home's feed shows it. */
    @Test
    public void publishPostReloadsHome() throws Exception {
        loginAs("13800000001");
        Host host = home();
        click(host.findViewById(R.id.title_bar), "发帖");
        // The publish screen is started for a result. The test takes that intent and starts the
        // activity itself so it can later return the result to the host.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        PubEditActivity pub = start(PubEditActivity.class, intent);
        waitFor("topics", () -> texts(pub).contains("城市美食"));
        click(pub.findViewById(R.id.title_bar), "发布");
        // Publishing with no text is refused with a toast, and the screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(pub, R.id.et_content, "沂河边新开的书店");
        click(pub.findViewById(R.id.rv_topic), "城市美食");
        pickFiles(pub, "shop.jpg");
        click(pub.findViewById(R.id.title_bar), "发布");
        // A successful publish finishes the screen with RESULT_OK.
        waitFor("publishing", pub::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());
        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // delivers it to the host, which forwards it to the fragment to reload the feed.
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor("the new post", () -> texts(host).contains("沂河边新开的书店"));

        // H3: its picture opens in the viewer and is saved from the file host.
        tap(host.findViewById(R.id.viewPager), "沂河边新开的书店");
        TopicCommentDetailActivity post = startNext(host, TopicCommentDetailActivity.class);
        // The new post's single picture must show as exactly one cell.
        waitFor("the post", () -> ((ViewGroup) post.findViewById(R.id.gridWrapLayout)).getChildCount() == 1);
        ((ViewGroup) post.findViewById(R.id.gridWrapLayout)).getChildAt(0).performClick();
        click(post, "保存");
        // Saving needs storage permission. The test grants it and replays the permission callback
        // with the request code of the last request; a grant value of 0 is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.onRequestPermissionsResult(shadowOf(post).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        waitFor("the download", () -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
        // substring(6) drops the six characters of "图片已保存至" to leave the saved path. The file read
        // there must hold exactly the bytes of the text "shop.jpg", the content the picked file is
        // expected to carry through upload and download.
        assertEquals("shop.jpg", new String(Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast().substring(6)).toPath())));
    }

    /** F1 friends' tab, then F3 from a feed row: reply, the likes list, collect, follow (then chat). */
    @Test
    public void postReplyLikesCollectFollow() {
        loginAs("13800000002");
        Host host = home();
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        View friends = ((ViewGroup) host.findViewById(R.id.viewPager)).getChildAt(1);
        waitFor("the friends' posts", () -> texts(friends).contains("推荐一家老字号糁馆"));
        // The friends' feed must not contain the photographer's post, which is still opened from
        // the pager below.
        assertTrue(texts(friends), !texts(friends).contains("周末的沂河"));
        tap(host.findViewById(R.id.viewPager), "周末的沂河，晚霞真美");
        TopicCommentDetailActivity post = startNext(host, TopicCommentDetailActivity.class);
        waitFor("the post", () -> texts(post).contains("滨河大道桥下"));
        click(post, "写评论...");
        CommentActivity comment = startNext(post, CommentActivity.class);
        type(comment, R.id.et_comment, "明天就去尝尝");
        click(comment, "发送");
        toast("评论成功");
        // The commenter's own new comment is listed, and a long press on it asks for deletion.
        row(post.findViewById(R.id.recyclerView), "明天就去尝尝").performLongClick();
        assertTrue(texts(dialog()).contains("是否确定删除该评论"));
        dialog().dismiss();

        post.findViewById(R.id.likes_layout).performClick();
        CarePersonListActivity likes = startNext(post, CarePersonListActivity.class);
        waitFor("the likes", () -> texts(likes).contains("王医生"));
        assertTrue(texts(likes).contains("点赞列表") && texts(likes).contains("认证专家"));

        // The same action button toggles collecting: the first press collects, the second cancels.
        post.findViewById(R.id.tv_sub_action).performClick();
        toast("收藏成功");
        post.findViewById(R.id.tv_sub_action).performClick();
        toast("取消收藏");

        click(post, "关注");
        toast("关注成功");
        // Once followed, the button opens a chat instead of unfollowing.
        click(post, "已关注");
        startNext(post, ChatActivity.class);
    }

    /** F3: with the post's detail not loaded (the network gone), 写评论 still comments on it; its share waits. */
    @Test
    public void commentOnPostWhoseDetailFailed() {
        loginAs("13800000002");
        Host host = home();
        // The network is cut before the post opens, so its detail request fails.
        network(false);
        tap(host.findViewById(R.id.viewPager), "周末的沂河，晚霞真美");
        TopicCommentDetailActivity post = startNext(host, TopicCommentDetailActivity.class);
        waitFor("the failure", () -> texts(post).contains("加载失败，点击重试"));
        tap(post.findViewById(R.id.iv_share));
        // Sharing needs the loaded detail, so no share dialog may open.
        assertNull(dialog());
        network(true);
        // With the network back but the detail still failed, commenting must still reach the post,
        // and the new comment must show in its list.
        click(post, "写评论...");
        CommentActivity comment = startNext(post, CommentActivity.class);
        type(comment, R.id.et_comment, "晚霞拍得真好");
        click(comment, "发送");
        toast("评论成功");
        row(post.findViewById(R.id.recyclerView), "晚霞拍得真好");
    }

    /** F4: the topic square, following from the newest-topics sheet, a topic's page, and search. */
    @Test
    public void topicsBrowseFollowDetailSearch() {
        loginAs("13800000001");
        Host host = home();
        tap(host.findViewById(R.id.recommend_topic), "推荐话题");
        TopicsActivity topics = startNext(host, TopicsActivity.class);
        waitFor("the topics", () -> texts(topics).contains("沂河风光"));
        // The square's card shows the number of participants and pictures for the topic.
        assertTrue(texts(topics), texts(topics).contains("已有1人参与 · 2张图片"));
        click(topics, "最新话题");
        // The newest-topics sheet is a dialog whose text begins with its first topic.
        waitFor("the newest", () -> dialog() != null && texts(dialog()).startsWith("亲子出游"));
        Dialog sheet = dialog();
        click(sheet, "关注");
        waitFor("followed", () -> texts(sheet).contains("已关注"));
        sheet.dismiss();
        click(topics, "关注的话题");
        // The followed-topics sheet must now include the topic just followed in the newest sheet.
        waitFor("the followed", () -> dialog() != null && texts(dialog()).contains("亲子出游"));
        dialog().dismiss();

        tap(topics.findViewById(R.id.rv), "沂河风光");
        TopicDetailActivity topic = startNext(topics, TopicDetailActivity.class);
        // The topic page needs both its header counts and its posts, which load separately.
        waitFor("the topic's header and posts", () -> texts(topic).contains("1人参与 · 2条动态 · 2张图片") && texts(topic).contains("航拍沂河大桥"));
        click(topic, "关注");
        waitFor("followed", () -> texts(topic).contains("已关注"));

        click(topics.findViewById(R.id.title_bar), "搜索");
        TopicSearchActivity search = startNext(topics, TopicSearchActivity.class);
        type(search, R.id.edit_search, "美食");
        waitFor("the results", () -> texts(search).contains("城市美食"));
        // Search results must leave out topics that do not match the query.
        assertTrue(texts(search), !texts(search).contains("沂河风光"));
        tap(search.findViewById(R.id.recyclerview), "城市美食");
        // The result opens the topic page with the topic's id passed as extra_params.
        assertEquals("t2", startNext(search, TopicDetailActivity.class).getIntent().getStringExtra("extra_params"));
    }

    /** F5: Q&A list and a question; an empty follow-up is refused, a sent one shows; the expert is asked once. */
    @Test
    public void qaAskAndApply() {
        loginAs("13800000001");
        Host host = home();
        tap(host.findViewById(R.id.qa_rl), "热门问答");
        QaActivity qa = startNext(host, QaActivity.class);
        waitFor("the questions", () -> texts(qa).contains("高血压饮食要注意什么？"));
        tap(qa.findViewById(R.id.rv), "高血压饮食要注意什么？");
        QaDetailActivity detail = startNext(qa, QaDetailActivity.class);
        waitFor("the thread", () -> texts(detail).contains("家里老人血压高，平时吃什么好？"));
        click(detail, "追问");
        // An empty follow-up is refused with a toast before anything is sent.
        assertEquals("请输入追问内容", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_content, "少盐是每天多少克？");
        click(detail, "追问");
        toast("追问成功");
        waitFor("the follow-up", () -> texts(detail).contains("少盐是每天多少克？"));
        // Applying to answer a second time is refused with a different toast, so the first
        // application is remembered.
        click(detail.findViewById(R.id.title_bar), "申请回答");
        toast("申请已提交");
        click(detail.findViewById(R.id.title_bar), "申请回答");
        toast("已申请过，请等待专家回答");
    }

    /** F5: a reply over three lines shows three and 展开, which shows it whole. */
    @Test
    public void qaLongReplyExpands() {
        Host host = home();
        tap(host.findViewById(R.id.qa_rl), "热门问答");
        QaActivity qa = startNext(host, QaActivity.class);
        tapRow(qa.findViewById(R.id.rv), "春季过敏性鼻炎怎么预防？");
        QaDetailActivity detail = startNext(qa, QaDetailActivity.class);
        // The long reply holds four numbered lines, one more than the collapsed limit.
        TextView reply = shown(detail.findViewById(R.id.rv), "1、花粉多的日子少出门\n2、出门戴好口罩\n3、回家后洗脸洗鼻\n4、症状重时按医嘱用药");
        // Collapsed replies are capped at three lines; expanding lifts the cap to
        // Integer.MAX_VALUE, and 收起 restores three.
        assertEquals(3, reply.getMaxLines());
        click(detail, "展开");
        assertEquals(Integer.MAX_VALUE, reply.getMaxLines());
        click(detail, "收起");
        assertEquals(3, reply.getMaxLines());
    }

    /** F6: today's hot posts, most liked first; the heart likes one. */
    @Test
    public void hotTodayLike() {
        loginAs("13800000001");
        Host host = home();
        tap(host.findViewById(R.id.hot_rl), "今日热门");
        HotTodayActivity hot = startNext(host, HotTodayActivity.class);
        // The first row must be the most-liked post, with a like count of 2.
        waitFor("the hot posts", () -> texts(hot.findViewById(R.id.rv)).startsWith("周末的沂河，晚霞真美\n沂蒙摄影师\n2\n"));
        ViewGroup row = (ViewGroup) ((ViewGroup) hot.findViewById(R.id.rv)).getChildAt(0);
        row.findViewById(R.id.dot_layout).performClick();
        // The heart raises that row's count from 2 to 3 in place.
        waitFor("the like", () -> texts(row).contains("沂蒙摄影师\n3"));
    }

    /** F7: an author's page from the feed: follow, posts and photos; a private user's page shows the notice. */
    @Test
    public void personPageFollowTabs() {
        loginAs("13800000001");
        Host host = home();
        // The author's avatar on a feed row opens that author's page.
        row(host.findViewById(R.id.viewPager), "周末的沂河，晚霞真美").findViewById(R.id.small_icon).performClick();
        PersonDetailActivity person = startNext(host, PersonDetailActivity.class);
        waitFor("the page", () -> texts(person).contains("用镜头记录临沂") && texts(person).contains("航拍沂河大桥"));
        click(person, "关注");
        toast("关注成功");
        assertTrue(texts(person).contains("已关注"));
        click(person, "相册");
        waitFor("the photos", () -> texts(person).contains("2025-05-31"));

        // u5 is a user with privacy on, whose page shows only the notice instead of posts.
        PersonDetailActivity.startActivity(person, "u5");
        PersonDetailActivity hidden = startNext(person, PersonDetailActivity.class);
        waitFor("the notice", () -> texts(hidden).contains("该用户设置了隐私，动态仅自己可见"));
    }
}
