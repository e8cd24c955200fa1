/*
 * Checks following authors from three places, plus the login prompt a guest gets. The places are
 * the recommended-author row in the main feed, an author's own page, and the author list split by
 * type. Both helpers find rows by visible text: authorRow picks the feed row holding 推荐号, and
 * author picks one author's row inside that row's own RecyclerView. After each follow change the
 * tests look the rows up afresh instead of keeping the old views.
 */
package com.js.cjyh.ui.news.lyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;

import org.junit.Test;

public class AuthorJobsTest extends AppTest {

    static View authorRow(MainActivity main) {
        return row(main.findViewById(R.id.recyclerView), "推荐号");
    }

    static View author(View parent, String name) {
        return row(parent.findViewById(R.id.recyclerView), name);
    }

    @Test
    public void followFromFeedAndAuthorPage() {
        loginAs("13800000001");
        MainActivity main = launchToMain();
        View authors = authorRow(main);
        // This user already follows 临沂发布, so its row reads 已关注 before any tap.
        assertEquals("临沂发布\n临沂市政府新闻办官方账号\n已关注\n", texts(author(authors, "临沂发布")));
        author(authors, "沂蒙晚报").findViewById(R.id.txt_focus).performClick();
        waitFor("followed", () -> texts(author(authorRow(main), "沂蒙晚报")).contains("已关注"));

        author(authorRow(main), "沂蒙晚报").performClick();
        AuthorDetailActivity page = startNext(main, AuthorDetailActivity.class);
        waitFor("author page", () -> texts(page).contains("沂河新区规划展馆正式开放"));
        assertTrue(texts(page).contains("沂蒙晚报\n已关注"));
        page.findViewById(R.id.tv_attention).performClick();
        // The button on the author page toggles: tapped while followed, it unfollows and reads 关注
        // again.
        waitFor("unfollowed", () -> texts(page).contains("沂蒙晚报\n关注"));
    }

    @Test
    public void followInAuthorListByType() {
        loginAs("13800000002");
        MainActivity main = launchToMain();
        authorRow(main).findViewById(R.id.lLayout_ly_number_more).performClick();
        LYHAttentionActivity list = startNext(main, LYHAttentionActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("authors", () -> texts(rv).contains("临沂交警"));
        assertTrue(texts(list).contains("政务\n媒体"));
        // The list opens on the 政务 type with only its two authors, both unfollowed for this user.
        assertEquals("临沂发布\n临沂市政府新闻办官方账号\n关注\n临沂交警\n路况与出行提示\n关注\n", texts(rv));

        row(rv, "临沂交警").performClick();
        AuthorDetailActivity page = startNext(list, AuthorDetailActivity.class);
        waitFor("author page", () -> texts(page).contains("高速出行早知道：周末路况预测"));
        page.findViewById(R.id.tv_attention).performClick();
        waitFor("followed", () -> texts(page).contains("临沂交警\n已关注"));
        // Following on the author page must also update the list that opened it.
        waitFor("list follows too", () -> texts(row(rv, "临沂交警")).contains("已关注"));

        click(list, "媒体");
        waitFor("media authors", () -> texts(rv).contains("沂蒙晚报"));
        row(rv, "沂蒙晚报").findViewById(R.id.txt_focus).performClick();
        waitFor("followed in list", () -> texts(row(rv, "沂蒙晚报")).contains("已关注"));
    }

    @Test
    public void guestFollowAsksToLogIn() {
        MainActivity main = launchToMain();
        author(authorRow(main), "临沂交警").findViewById(R.id.txt_focus).performClick();
        waitFor("login dialog", () -> dialog() instanceof AlertDialog);
        assertTrue(texts(dialog()).contains("提示"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Once the prompt is dismissed with its negative button, the author still shows 关注.
        assertTrue(texts(author(authorRow(main), "临沂交警")).contains("关注"));
    }
}
