/*
 * Runs reader jobs on a news article and on the lists that lead to one: opening video, topic,
 * column and ad results, writing comments and threaded replies, liking, collecting, deleting,
 * voting and reporting. Most tests go through openN1, which launches to the main feed, taps the
 * article titled N1 and waits for its comment list, so they share that article's seeded comments
 * and counts. The send helper is the common path for every comment or reply: it fills
 * CommentActivity, checks the success toast and returns the input hint, which names the person the
 * reply is addressed to.
 */
package com.js.cjyh.ui.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.news.column.SpecialColumnActivity;
import com.js.cjyh.ui.news.complaint.ComplaintActivity;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.ui.news.topic.SpecialTopicActivity;
import com.js.cjyh.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailJobsTest extends AppTest {

    /**
     * Title of the seeded feed article that the detail tests open; the topic page is also expected
     * to list it.
     */
    static final String N1 = "全市重点项目集中开工，总投资超百亿元";

    /** The first view of the class under root, or null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        // Pre-order search: the root itself is tested before its children, and children are taken
        // in index order, so the first match in that order is returned.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, so
        // leaves return null without a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    NewsDetailActivity openN1() {
        MainActivity main = launchToMain();
        View root = root(main);
        waitFor("feed", () -> textView(root, N1) != null);
        tap(root, N1);
        NewsDetailActivity d = startNext(main, NewsDetailActivity.class);
        RecyclerView rv = d.findViewById(R.id.rv);
        // Waits until the adapter holds more than two items, the point at which the tests treat
        // the seeded comments as loaded.
        waitFor("comments", () -> rv.getAdapter().getItemCount() > 2);
        return d;
    }

    static String send(NewsDetailActivity d, String text) {
        CommentActivity input = startNext(d, CommentActivity.class);
        // The hint is read before typing because it is the only sign of which comment the reply
        // targets; callers compare it with 回复 and an author name.
        String hint = String.valueOf(((EditText) input.findViewById(R.id.et_comment)).getHint());
        type(input, R.id.et_comment, text);
        click(input, "发送");
        // The input screen finishes itself once the post is accepted, and the toast is checked
        // only after that.
        waitFor("sent", () -> input.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        return hint;
    }

    @Test
    public void readVideoSpecialColumnAndAdFromLists() {
        MainActivity main = launchToMain();
        View root = root(main);
        waitFor("feed", () -> textView(root, N1) != null);
        tap(root, "航拍：夏日蒙山云海");
        NewsVideoDetailActivity video = startNext(main, NewsVideoDetailActivity.class);
        waitFor("video detail", () -> texts(video).contains("全部评论 (0)"));
        assertTrue(texts(video).contains("航拍：夏日蒙山云海\n沂蒙晚报"));

        main.findViewById(R.id.txt_search_keyword).performClick();
        NewsSearchActivity search = startNext(main, NewsSearchActivity.class);
        type(search, R.id.et_search, "两会");
        click(search, "搜索");
        waitFor("results", () -> texts(search).contains("广告：两会特刊客户端下载"));
        tap(search.findViewById(R.id.rv_result), " 专题：2025两会进行时");
        SpecialTopicActivity topic = startNext(search, SpecialTopicActivity.class);
        waitFor("topic", () -> texts(topic).contains("聚焦2025年临沂市两会，关注民生实事。"));
        assertTrue(texts(topic).contains("会议动态\n民生实事"));
        assertTrue(texts(topic).contains(N1));
        tap(search.findViewById(R.id.rv_result), " 栏目：两会代表说");
        SpecialColumnActivity column = startNext(search, SpecialColumnActivity.class);
        waitFor("column", () -> texts(column).contains("沂州路改造工程进入收尾阶段"));
        assertTrue(texts(column).contains("栏目：两会代表说"));
        tap(search.findViewById(R.id.rv_result), "广告：两会特刊客户端下载");
        // An ad result starts WebActivity instead of a news page, with the ad address in the url
        // extra.
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ad.example/lianghui", web.getStringExtra("url"));
    }

    @Test
    public void commentAndReplyInThread() {
        loginAs("13800000001");
        NewsDetailActivity d = openN1();
        tap(root(d), "写评论...");
        CommentActivity empty = startNext(d, CommentActivity.class);
        // An empty comment is refused with a toast, and the refused input screen is closed by hand
        // before the real attempt.
        click(empty, "发送");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        empty.finish();
        tap(root(d), "写评论...");
        send(d, "支持！");
        waitFor("new comment", () -> texts(d).contains("支持！"));

        RecyclerView rv = d.findViewById(R.id.rv);
        View cm1 = row(rv, "希望项目早日建成。");
        assertTrue(texts(cm1).contains("沂蒙小记者 回复 临沂读者：一起期待！\n临沂读者 回复 沂蒙小记者：是的。"));
        cm1.findViewById(R.id.tv_reply).performClick();
        // Tapping reply on the first comment addresses the input to that comment's author, as the
        // returned hint shows.
        assertEquals("回复 临沂读者", send(d, "同去"));
        // After this reply, the row's link counts five replies, nested replies included.
        waitFor("reply count", () -> texts(row(rv, "希望项目早日建成。")).contains("查看全部5条回复"));
        tap(row(rv, "希望项目早日建成。"), "查看全部5条回复");
        waitFor("thread", () -> dialog() instanceof BottomSheetDialog);
        View sheet = root(dialog());
        assertTrue(texts(sheet).contains("一起期待！") && texts(sheet).contains("回复 沂蒙小记者 是的。"));
        row(find(sheet, RecyclerView.class), "同去");
        // A reply started from inside the thread sheet is addressed to the author of the reply
        // tapped, and the count in the article list rises to six.
        row(find(sheet, RecyclerView.class), "回复 沂蒙小记者 是的。").findViewById(R.id.tv_reply).performClick();
        assertEquals("回复 临沂读者", send(d, "好"));
        waitFor("reply in thread", () -> texts(row(rv, "希望项目早日建成。")).contains("查看全部6条回复"));
    }

    @Test
    public void likeCollectAndDeleteOwnComment() {
        loginAs("13800000001");
        NewsDetailActivity d = openN1();
        // The button texts carry counts: 点赞 1 before the tap becomes 已赞 2 after it.
        click(d, "点赞 1");
        waitFor("liked", () -> texts(d).contains("已赞 2"));
        click(d, "收藏");
        waitFor("collected", () -> texts(d).contains("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = d.findViewById(R.id.rv);
        row(rv, "希望项目早日建成。").findViewById(R.id.ly_z).performClick();
        waitFor("comment liked", () -> row(rv, "希望项目早日建成。").findViewById(R.id.tv_z_count).getVisibility() == View.VISIBLE);

        // Only the user's own comment offers deletion; its menu opens a dialog that confirm()
        // accepts. Another user's comment menu opens no dialog at all, as the last step asserts.
        row(rv, "交通会更方便了。").findViewById(R.id.iv_menu).performClick();
        confirm();
        waitFor("deleted", () -> textView(rv, "交通会更方便了。") == null);
        row(rv, "希望项目早日建成。").findViewById(R.id.iv_menu).performClick();
        assertNull(dialog());
    }

    @Test
    public void voteAndReportArticle() {
        loginAs("13800000002");
        NewsDetailActivity d = openN1();
        click(d, "投票：您最关注哪类重点项目？");
        waitFor("vote", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        click(d, "投票：您最关注哪类重点项目？");
        waitFor("vote again", () -> "投票失败".equals(ShadowToast.getTextOfLatestToast()));

        d.findViewById(R.id.tv_action).performClick();
        // Item 3 of the article's action dialog opens the complaint form.
        shadowOf((AlertDialog) dialog()).clickOnItem(3);
        ComplaintActivity complaint = startNext(d, ComplaintActivity.class);
        waitFor("reasons", () -> texts(complaint).contains("虚假信息"));
        assertNull(textView(root(complaint), "冒充他人"));
        click(complaint, "提交");
        // Submitting without a reason is refused; once a reason is chosen, the form submits and
        // finishes.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        click(complaint, "虚假信息");
        click(complaint, "提交");
        waitFor("reported", () -> complaint.isFinishing());
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }
}
