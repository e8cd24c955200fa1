/*
 * Checks how a notification payload becomes the intent that opens a screen. Each case builds a
 * JSON payload with obj and hands its text to push. The intent push returns is then compared on
 * target class, flags and one string extra. Payloads name their target by skipType for lists, or
 * by dataType plus dataId for single items. A payload with an unknown value or with neither gives
 * null. The last test sends a payload as the "data" extra of MainActivity's launch intent and
 * checks the screen that activity asks for next.
 */
package com.js.cjyh.receiver;

import static com.js.cjyh.backend.Backend.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.js.cjyh.AppTest;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.bus.BusTicketOrderListActivity;
import com.js.cjyh.ui.hotact.HotActDetailActivity;
import com.js.cjyh.ui.mine.AwesomeActivity;
import com.js.cjyh.ui.mine.FansActivity;
import com.js.cjyh.ui.mine.MineCommentActivity;
import com.js.cjyh.ui.mine.MineMessageActivity;
import com.js.cjyh.ui.mine.MineRegisteredActivity;
import com.js.cjyh.ui.mine.MyRewardDetailActivity;
import com.js.cjyh.ui.mine.PrivateLetterActivity;
import com.js.cjyh.ui.news.column.SpecialColumnActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.news.detail.NewsVideoDetailActivity;
import com.js.cjyh.ui.news.topic.SpecialTopicActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.ui.wq.QaDetailActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.ui.wq.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** H1: a tapped notification opens the screen its extras name, in a new task. */
public class MyJPushMessageReceiverTest extends AppTest {

    /**
     * getFlags is compared whole, so a routed intent must carry NEW_TASK and CLEAR_TOP and no
     * other flag; a null key skips the extra check for screens that take none.
     */
    private static void assertOpens(Class<?> screen, String key, String value, Intent intent) {
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
    }

    @Test
    public void skipTypeOpensItsList() {
        // The last three rows share one screen: the registration list, confirmed and canceled all
        // open MineRegisteredActivity.
        Object[][] routes = {{"LIKE_LIST", AwesomeActivity.class}, {"COMMENT_LIST", MineCommentActivity.class},
                {"FANS_LIST", FansActivity.class}, {"PRIVATE_LETTER_LIST", PrivateLetterActivity.class},
                {"TICKET_LIST", BusTicketOrderListActivity.class}, {"REGISTRATION_LIST", MineRegisteredActivity.class},
                {"CONFIRMED", MineRegisteredActivity.class}, {"CANCELED", MineRegisteredActivity.class}};
        for (Object[] r : routes) {
            // skipType wins over dataType
            assertOpens((Class<?>) r[1], null, null, push(obj("skipType", r[0], "dataType", "H5", "bodyUri", "https://x.example/").toString()));
        }
        // SYSTEM_MESSAGE_LIST is the one list route checked with an extra: the message screen gets
        // type "sys".
        assertOpens(MineMessageActivity.class, "type", "sys", push(obj("skipType", "SYSTEM_MESSAGE_LIST").toString()));
        // An unrecognised skipType and a payload with no route field both give no intent.
        assertNull(push(obj("skipType", "UNKNOWN").toString()));
        assertNull(push(obj("title", "no route").toString()));
    }

    @Test
    public void dataTypeOpensTheItem() {
        // The video payload (type 4) is expected on NewsVideoDetailActivity and the article (type
        // 1) on NewsDetailActivity, both with typeFlag 2.
        String video = obj("id", "n5", "type", 4, "typeFlag", 2, "title", "航拍：夏日蒙山云海").toString();
        String article = obj("id", "n3", "type", 1, "typeFlag", 2, "title", "端午假期全市接待游客人数创新高").toString();
        // Each row holds the payload, the expected screen, the extra key and its value. The key
        // differs by screen: "id", "extra_params" for Q&A, topics and posts, "activityId" for
        // rewards and "url" for H5.
        Object[][] routes = {
                {obj("dataType", "ACTIVITY", "dataId", "a1"), HotActDetailActivity.class, "id", "a1"},
                {obj("dataType", "WD", "dataId", "q1"), QaDetailActivity.class, "extra_params", "q1"},
                {obj("dataType", "TOPIC", "dataId", "t1"), TopicDetailActivity.class, "extra_params", "t1"},
                {obj("dataType", "SPECIAL", "dataId", "s1", "newsInfo", obj("id", "s1", "typeFlag", 0).toString()), SpecialTopicActivity.class, "id", "s1"},
                {obj("dataType", "SPECIAL", "dataId", "s2", "newsInfo", obj("id", "s2", "typeFlag", 1).toString()), SpecialColumnActivity.class, "id", "s2"},
                {obj("dataType", "NEWS", "dataId", "n5", "newsInfo", video), NewsVideoDetailActivity.class, "id", "n5"},
                {obj("dataType", "NEWS", "dataId", "n3", "newsInfo", article), NewsDetailActivity.class, "id", "n3"},
                {obj("dataType", "REWARD", "dataId", "r1"), MyRewardDetailActivity.class, "activityId", "r1"},
                {obj("dataType", "POST", "dataId", "p1"), TopicCommentDetailActivity.class, "extra_params", "p1"},
                {obj("dataType", "H5", "bodyUri", "https://files.example/h5/vote.htm"), WebActivity.class, "url", "https://files.example/h5/vote.htm"}};
        for (Object[] r : routes) {
            assertOpens((Class<?>) r[1], (String) r[2], (String) r[3], push(r[0].toString()));
        }
        // After routing, article n3 is found in NewsDataBase with the title its payload carried.
        assertEquals("端午假期全市接待游客人数创新高", NewsDataBase.getNewsEntryById("n3").getTitle());
        // NEWS and SPECIAL need newsInfo
        assertNull(push(obj("dataType", "NEWS", "dataId", "n3").toString()));
    }

    /** A payload in the launch intent ("data") is routed when the main screen starts. */
    @Test
    public void launchIntentPayloadOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        String data = obj("dataType", "POST", "dataId", "p1").toString();
        // getNextStartedActivity shows what the main screen asked to start while creating, without
        // starting it.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("data", data));
        assertOpens(TopicCommentDetailActivity.class, "extra_params", "p1", shadowOf(main).getNextStartedActivity());
    }
}
