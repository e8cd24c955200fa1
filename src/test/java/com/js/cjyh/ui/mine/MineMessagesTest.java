/*
 * Covers the message centre and private letters for the first seeded user. The first test reads
 * the like and comment counts on the notices page, opens the likes and comments-on-me lists, and
 * checks that a comment row opens its news item. It then reopens the message centre with type=sys
 * and checks the system page. The second test sends a chat message and checks that the letters
 * list then shows it as the last message, with the unread mark gone.
 */
package com.js.cjyh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.js.cjyh.R;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;

import org.junit.Test;

/** D4 notices, likes, comments on me and system messages; D5 private letters and chat. */
public class MineMessagesTest extends MineBase {

    @Test
    public void noticesLeadToLikesAndCommentsOnMe() {
        me();
        MineMessageActivity messages = fromMe("我的消息", MineMessageActivity.class);
        waitFor("the notices", () -> texts(messages).contains("临沂读者"));
        // The notices show the count, time and last sender for likes and then for comments.
        assertTrue(texts(messages).contains("赞\n2\n上午 11:00\n临沂读者\n评论\n2\n上午 10:09\n临沂读者"));

        messages.findViewById(R.id.like_rl).performClick();
        Activity likes = startNext(messages, AwesomeActivity.class);
        waitFor("the likes", () -> texts(likes).contains("赞了你的评论"));
        assertTrue(texts(likes).contains("沂蒙摄影师") && texts(likes).contains("赞了你的帖子"));

        messages.findViewById(R.id.comment_rl).performClick();
        Activity comments = startNext(messages, ToMeCommentActivity.class);
        waitFor("the comments", () -> texts(comments).contains("带上孩子一起。"));
        tapRow(comments, "是的。", R.id.lLayout_news_info);
        // The row's news block opens the news detail for n1, the item the comment is on.
        assertEquals("n1", startNext(comments, NewsDetailActivity.class).getIntent().getStringExtra("id"));

        // Opened with type=sys, the screen starts on its second page and hides both count badges.
        MineMessageActivity again = start(MineMessageActivity.class, new Intent().putExtra("type", "sys"));
        waitFor("the system messages", () -> texts(again).contains("系统升级通知"));
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, again.findViewById(R.id.like_num).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.comment_count).getVisibility());
    }

    @Test
    public void privateLettersAndChat() {
        loginAs("13800000001");
        Activity letters = start(PrivateLetterActivity.class);
        waitFor("the conversations", () -> texts(letters).contains("周末一起去蒙山吗？"));
        // The seeded conversation starts out unread, so the red mark shows.
        assertEquals(View.VISIBLE, letters.findViewById(R.id.red_icon).getVisibility());
        tapRow(letters, "临沂读者");
        Activity chat = startNext(letters, ChatActivity.class);
        waitFor("the messages", () -> texts(chat).contains("你好，看到你的评论了\n周末一起去蒙山吗？"));

        type(chat, R.id.ed_content, "好啊，周六见");
        click(chat, "发送");
        waitFor("the sent message", () -> texts(chat).contains("周末一起去蒙山吗？\n好啊，周六见"));

        Activity again = start(PrivateLetterActivity.class);
        waitFor("the last message", () -> texts(again).contains("好啊，周六见"));
        // After the chat is opened and a reply sent, the reloaded list must show that reply and no
        // unread mark.
        assertFalse(again.findViewById(R.id.red_icon).getVisibility() == View.VISIBLE);
    }
}
