/*
 * Runs news search with three panels: home with history and hot terms, a suggestion list, and a
 * paged result list. showOnly makes exactly one of them visible. Text edits switch between home
 * and suggestions, while search() is the one entry point that sets keyword, records history and
 * shows results. keyword is shared state: it holds the term whose results are showing, and it is
 * cleared as soon as the box text differs from it. An optional "keyword" extra starts a search
 * right away.
 */
package com.js.cjyh.ui.news.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.adapter.news.NewsSearchAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.HotNews;
import com.js.cjyh.response.AssociateRes;
import com.js.cjyh.response.HotListRes;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.DailyHotSpotActivity;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.util.self.NewsHistoryHelper;
import com.js.cjyh.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * News search: history and hot terms while the box is empty, suggestions while typing, results
 * after a search. Every searched term goes into the history.
 */
public class NewsSearchActivity extends BaseActivity {

    private static final int PAGE_SIZE = 15;

    private EditText etSearch;
    private View llHome;
    private RecyclerView rvAssociate;
    private RecyclerView rvResult;
    private NewsSearchAdapter historyAdapter;
    private NewsSearchAdapter hotAdapter;
    private NewsSearchAdapter associateAdapter;
    private NewsListAdapter resultAdapter;
    private EmptyLayout emptyView;
    /**
     * The term behind the results on screen, or null while the user is editing. loadResults always
     * queries with this value.
     */
    private String keyword;
    /**
     * The next result page; any refresh resets it to 2.
     */
    private int pageNo = 1;

    public static void show(Context context) {
        context.startActivity(new Intent(context, NewsSearchActivity.class));
    }

    public static void show(Context context, String keyword) {
        context.startActivity(new Intent(context, NewsSearchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        llHome = findViewById(R.id.ll_home);
        rvAssociate = findViewById(R.id.rv_associate);
        rvResult = findViewById(R.id.rv_result);
        // History, hot terms and suggestions share one adapter type, and a tap on any term runs
        // search with it.
        historyAdapter = termAdapter(findViewById(R.id.rv_history));
        hotAdapter = termAdapter(findViewById(R.id.rv_hot));
        associateAdapter = termAdapter(rvAssociate);

        resultAdapter = new NewsListAdapter(this, null);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout serves as the loading and error view for results. Tapping it after an
        // error reloads the first page.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, rvResult, false);
        emptyView.setErrorClickListener(v -> loadResults(true), null);
        resultAdapter.setEmptyView(emptyView);
        rvResult.setAdapter(resultAdapter);
        // Load-more requests the page held in pageNo for the current keyword.
        resultAdapter.setOnLoadMoreListener(() -> loadResults(false), rvResult);
        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsRes item = resultAdapter.getData().get(position);
            item.setRead(true);
            // notifyItemChanged takes an adapter position, which counts header rows, while
            // position indexes getData; the header count bridges the two.
            resultAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            NewsHelper.showNews(this, item);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone count as empty and return to the home panel.
                String text = s.toString().trim();
                // search() calls setText, which fires this watcher again. This equality check
                // stops that echo from leaving the results. For example, after search("rain") the
                // box reads "rain", which equals keyword, so nothing happens.
                if (text.equals(keyword)) {
                    return;
                }
                // Any real edit drops the keyword, so retyping the same term is handled as a new
                // input.
                keyword = null;
                if (text.isEmpty()) {
                    showHome();
                } else {
                    // Each change sends a new suggestion request for the trimmed text.
                    showOnly(rvAssociate);
                    loadAssociate(text);
                }
            }
        });
        // Both the keyboard's search action and the search button go through searchInput, which
        // ignores blank text.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInput();
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> searchInput());
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            // Clears the stored history and empties the visible list at once.
            NewsHistoryHelper.clear();
            historyAdapter.setNewData(null);
        });
        findViewById(R.id.tv_hot_more).setOnClickListener(v -> DailyHotSpotActivity.show(this));
    }

    private NewsSearchAdapter termAdapter(RecyclerView rv) {
        NewsSearchAdapter adapter = new NewsSearchAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The listener reads from this adapter, so each list searches its own terms.
        adapter.setOnItemClickListener((a, view, position) -> search(adapter.getData().get(position)));
        return adapter;
    }

    @Override
    protected void initData() {
        // Hot terms load once per screen, whether or not a start keyword was given; a null list
        // shows no terms.
        addSubscription(MonitorApi.getInstance().getSearchHot(), new BaseObserver<HotListRes>(this, false, false) {
            @Override
            protected void onSuccess(HotListRes res) {
                List<String> terms = new ArrayList<>();
                if (res.getList() != null) {
                    for (HotNews hot : res.getList()) {
                        terms.add(hot.getSearchName());
                    }
                }
                hotAdapter.setNewData(terms);
            }
        });
        // With a "keyword" extra the screen opens straight on results and skips the home panel.
        String word = getIntent().getStringExtra("keyword");
        if (word == null) {
            showHome();
        } else {
            search(word);
        }
    }

    private void showOnly(View view) {
        llHome.setVisibility(view == llHome ? View.VISIBLE : View.GONE);
        rvAssociate.setVisibility(view == rvAssociate ? View.VISIBLE : View.GONE);
        rvResult.setVisibility(view == rvResult ? View.VISIBLE : View.GONE);
    }

    private void showHome() {
        // History is read again each time home is shown, so terms from earlier searches appear.
        historyAdapter.setNewData(NewsHistoryHelper.getHistoryRecord());
        showOnly(llHome);
    }

    private void searchInput() {
        String text = etSearch.getText().toString().trim();
        if (!text.isEmpty()) {
            search(text);
        }
    }

    private void search(String word) {
        // keyword must be set before setText, so the watcher sees matching text and returns early.
        keyword = word;
        etSearch.setText(word);
        // Moves the cursor to the end of the inserted term.
        etSearch.setSelection(etSearch.length());
        DeviceUtil.hideSoftInput(this, etSearch);
        // Every search is recorded, including taps on history, hot terms and suggestions.
        NewsHistoryHelper.addHistory(word);
        showOnly(rvResult);
        loadResults(true);
    }

    private void loadAssociate(String word) {
        addSubscription(MonitorApi.getInstance().getAssociate(word), new BaseObserver<AssociateRes>(this, false, false) {
            @Override
            protected void onSuccess(AssociateRes res) {
                associateAdapter.setNewData(res.getList());
            }
        });
    }

    private void loadResults(boolean refresh) {
        if (refresh) {
            // A refresh empties the list and puts the empty view into its loading state before the
            // request goes out.
            resultAdapter.setNewData(null);
            emptyView.setErrorType(EmptyLayout.LOADING);
        }
        addSubscription(MonitorApi.getInstance().searchNews(keyword, refresh ? 1 : pageNo, PAGE_SIZE), new BaseObserver<NewsListRes>(this, false, false) {
            @Override
            protected void onSuccess(NewsListRes res) {
                // For example, after the first page pageNo is 2, and after page 2 loads it becomes
                // 3.
                pageNo = refresh ? 2 : pageNo + 1;
                UIUtil.onSuccess(refresh, resultAdapter, res.getList(), emptyView, PAGE_SIZE);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // pageNo is unchanged on failure, so the next load-more asks for the same page
                // again.
                UIUtil.onFailure(refresh, resultAdapter, emptyView);
            }
        });
    }
}
