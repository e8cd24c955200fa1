/*
 * Robolectric tests for the quiz flow (job F8): quiz types, the preview with rules and attempts
 * left, answering, the scored result and the records. preview and answer are chained helpers.
 * preview opens the 安全知识 type, and answer starts the quiz, picks choices, submits, then hands
 * RESULT_OK back to the preview and follows on to the result screen. The attempt counts depend on
 * answer records in the backend seed, so a test adds its records before opening the types.
 */
package com.js.cjyh.ui.mine.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.backend.Backend;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.ui.wq.WqJobsTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AnswerJobsTest extends AppTest {

    /**
     * Waits for the types to load, taps 安全知识, and returns the preview it starts.
     */
    static AnswerPreviewActivity preview(Activity types) {
        waitFor("the types", () -> texts(types).contains("安全知识"));
        tap(types.findViewById(R.id.recyclerview), "安全知识");
        return startNext(types, AnswerPreviewActivity.class);
    }

    static AnswerResultActivity answer(AnswerPreviewActivity preview, String... choices) {
        click(preview, "开始答题");
        // The preview starts the quiz for a result. The test starts AnswerActivity itself with
        // that same intent, so it can drive it and later return its result.
        Intent intent = shadowOf(preview).getNextStartedActivityForResult().intent;
        AnswerActivity answer = start(AnswerActivity.class, intent);
        waitFor("the questions", () -> texts(answer).contains("1/2"));
        // Choices are given in order. A choice missing from the screen means it belongs to the
        // next question, so 下一题 is pressed first. Here "1/2" marks the first of two questions.
        for (String choice : choices) {
            if (textView(root(answer), choice) == null) {
                click(answer, "下一题");
            }
            click(answer, choice);
        }
        if (textView(root(answer), "下一题") != null) {
            click(answer, "下一题");
        }
        click(answer, "提交");
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        // Returning RESULT_OK to the preview must make it finish. The result screen itself is
        // started by the quiz activity.
        shadowOf(preview).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(preview.isFinishing());
        return startNext(answer, AnswerResultActivity.class);
    }

    /** F8: from the WQ home: types, rules, attempts left, the questions, the scored result, the records. */
    @Test
    public void answerQuizFromWqHome() {
        loginAs("13800000001");
        WqJobsTest.Host host = WqJobsTest.home();
        tap(host.findViewById(R.id.rLayout_dati), "答题赢积分");
        AnswerTypeListActivity types = startNext(host, AnswerTypeListActivity.class);
        AnswerPreviewActivity preview = preview(types);
        waitFor("attempts", () -> texts(preview).contains("剩余答题次数：3次"));
        click(preview, "规则");
        waitFor("the rules", () -> shadowOf(preview).peekNextStartedActivity() != null);
        // 规则 opens a WebActivity with the rules page URL. The wait ensures that start has
        // happened.
        assertEquals("https://page.answers.example/answer/rule.html", startNext(preview, WebActivity.class).getIntent().getStringExtra("url"));

        AnswerResultActivity result = answer(preview, "人行横道", "119", "110");
        waitFor("the score", () -> texts(result).contains("获得+7积分奖励"));
        assertTrue(texts(result), texts(result).contains("恭喜您总共答对了2题") && texts(result).contains("正确率：100.0%"));

        click(types, "战绩");
        AnswerRecordListActivity records = startNext(types, AnswerRecordListActivity.class);
        waitFor("the records", () -> texts(records).contains("安全知识"));
        assertTrue(texts(records), texts(records).contains("共2题  正确率100.0%") && texts(records).contains("文明城市"));
    }

    /** F8 rules: wrong answers score nothing, and with no attempts left today the quiz does not start. */
    @Test
    public void wrongAnswersThenNoAttemptsLeft() {
        loginAs("13800000002");
        // Two records dated now for user u2 use up attempts for today, so the preview shows 1
        // left. After one more wrong attempt it shows 0, and 开始答题 only toasts.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 2; i++) {
            backend.seed.getAsJsonArray("answerRecords").add(Backend.obj("userno", "u2", "typename", "文明城市", "answerTime", today,
                    "acnumber", "1", "integral", "2", "accuracy", 100.0));
        }
        AnswerTypeListActivity types = start(AnswerTypeListActivity.class);
        AnswerPreviewActivity preview = preview(types);
        waitFor("attempts", () -> texts(preview).contains("剩余答题次数：1次"));
        AnswerResultActivity result = answer(preview, "机动车道");
        waitFor("the score", () -> texts(result).contains("正确率：0.0%"));
        assertTrue(texts(result), texts(result).contains("您总共答对了0题") && !texts(result).contains("恭喜") && !texts(result).contains("积分奖励"));

        AnswerPreviewActivity again = preview(types);
        waitFor("attempts", () -> texts(again).contains("剩余答题次数：0次"));
        click(again, "开始答题");
        assertEquals("今日答题次数已用完", ShadowToast.getTextOfLatestToast());
    }

    /** With no network the attempts can't load: the loading cover still goes. */
    @Test
    public void attemptsFailToLoad() {
        loginAs("13800000001");
        AnswerTypeListActivity types = start(AnswerTypeListActivity.class);
        waitFor("the types", () -> texts(types).contains("安全知识"));
        // The network is turned off after the types have loaded, so only the preview's attempts
        // request fails. The loading cover must still be hidden.
        network(false);
        AnswerPreviewActivity preview = preview(types);
        waitFor("the loading cover gone", () -> preview.findViewById(R.id.lLayout_loading).getVisibility() == View.GONE);
    }
}
