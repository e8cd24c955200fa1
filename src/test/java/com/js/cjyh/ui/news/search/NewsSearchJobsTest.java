/*
 * Exercises the news search screen opened from the main page's search bar: hot terms, suggestions
 * while typing, results, the empty-result message and the history list. openSearch returns only
 * once the hot terms have loaded. search types a word and presses 搜索, which adds the word to the
 * history.
 */
package com.js.cjyh.ui.news.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;

import org.junit.Test;

public class NewsSearchJobsTest extends AppTest {

    static NewsSearchActivity openSearch() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.txt_search_keyword).performClick();
        NewsSearchActivity search = startNext(main, NewsSearchActivity.class);
        waitFor("hot terms", () -> texts(search.findViewById(R.id.rv_hot)).contains("公积金"));
        return search;
    }

    static void search(NewsSearchActivity search, String word) {
        type(search, R.id.et_search, word);
        click(search, "搜索");
    }

    @Test
    public void searchFromNewsTab() {
        NewsSearchActivity search = openSearch();
        assertEquals("重点项目\n公积金\n高温\n", texts(search.findViewById(R.id.rv_hot)));
        type(search, R.id.et_search, "项目");
        View suggestions = search.findViewById(R.id.rv_associate);
        waitFor("suggestions", () -> texts(suggestions).contains("制造业技改项目获专项资金支持"));
        // While suggestions show, the ll_home block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_home).getVisibility());
        tap(suggestions, "全市重点项目集中开工，总投资超百亿元");
        View results = search.findViewById(R.id.rv_result);
        waitFor("results", () -> texts(results).contains("临沂发布  2025-06-01"));
        tap(results, "全市重点项目集中开工，总投资超百亿元");
        NewsDetailActivity detail = startNext(search, NewsDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("临沂发布  2025-06-01"));
        search(search, "没有的词");
        waitFor("no results", () -> texts(results).contains("暂无数据"));
    }

    @Test
    public void historyNewestFirstTenAtMostNoRepeats() {
        NewsSearchActivity search = openSearch();
        // Eleven searches, then 词5 again: the history keeps ten entries, newest first. 词1
        // therefore drops out, and 词5 moves to the top instead of appearing twice.
        for (int i = 1; i <= 11; i++) {
            search(search, "词" + i);
        }
        search(search, "词5");
        // Emptying the field brings the history list back.
        type(search, R.id.et_search, "");
        View history = search.findViewById(R.id.rv_history);
        waitFor("history", () -> texts(history).contains("词2"));
        assertEquals("词5\n词11\n词10\n词9\n词8\n词7\n词6\n词4\n词3\n词2\n", texts(history));
        tap(history, "词2");
        assertEquals("词2", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        type(search, R.id.et_search, "");
        // Tapping a history entry fills the box and counts as a new search, moving 词2 in front of
        // 词5.
        waitFor("history", () -> texts(history).startsWith("词2\n词5\n"));
        click(search, "清空");
        waitFor("cleared", () -> texts(history).isEmpty());
    }
}
