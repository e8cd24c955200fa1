/*
 * Shows read news kept in the local NewsDataBase and lets the user remove chosen entries. The
 * multiple flag switches row taps between opening the article and toggling its checked mark.
 * setMultiple keeps the flag, the action text, the delete button and the adapter's mode in step.
 * delete removes every checked entry from the database, then leaves edit mode and reloads the list
 * from the database.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsReadHistoryAdapter;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 阅读历史 from the local news database. "编辑" switches to selecting rows, which "删除" removes.
 */
public class MineHistoryActivity extends BaseActivity {

    private NewsReadHistoryAdapter adapter;
    private TextView tvDelete;
    /**
     * True while rows are being selected for deletion; it starts false, so taps open articles.
     */
    private boolean multiple;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MineHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_history;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("阅读历史").setBack(View.VISIBLE).setAction("编辑");
        // The title bar's action toggles edit mode; setMultiple flips its text between 编辑 and 取消.
        tvAction.setOnClickListener(v -> setMultiple(!multiple));
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(v -> delete());
        EmptyLayout emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorType(EmptyLayout.NO_DATA);
        adapter = new NewsReadHistoryAdapter(this);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            NewsRes item = adapter.getItem(position);
            if (multiple) {
                // The mark lives on the NewsRes itself, and delete reads it back from the
                // adapter's data.
                item.setChecked(!item.isChecked());
                adapter.notifyItemChanged(position);
            } else {
                NewsHelper.showNews(this, item);
            }
        });
    }

    @Override
    protected void initData() {
        // Replaces the whole list with what the database holds now; it runs again after delete so
        // removed rows drop out.
        adapter.setNewData(NewsDataBase.getNewsEntries());
    }

    private void setMultiple(boolean multiple) {
        this.multiple = multiple;
        setAction(multiple ? "取消" : "编辑");
        tvDelete.setVisibility(multiple ? View.VISIBLE : View.GONE);
        adapter.setMultipleMode(multiple);
    }

    private void delete() {
        // Rows with no mark are kept; with nothing checked this only leaves edit mode and reloads.
        for (NewsRes news : adapter.getData()) {
            if (news.isChecked()) {
                NewsDataBase.deleteNewsEntry(news.getId());
            }
        }
        setMultiple(false);
        initData();
    }
}
