/*
 * Lists followable accounts grouped by category. initData loads the categories into the tab strip
 * and directly loads the accounts of the first one; selecting a tab reloads the list for that
 * category. The activity owns the list and hands the same instance to the adapter, so each load
 * clears and refills it in place and then notifies the adapter. An account's follow flag changes
 * locally after a follow request succeeds, or when an LYEvent arrives from an author page.
 */
package com.js.cjyh.ui.news.lyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsLyInfoListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.LYEvent;
import com.js.cjyh.model.LyInfo;
import com.js.cjyh.model.LyType;
import com.js.cjyh.response.LyInfoListRes;
import com.js.cjyh.response.LyTypeListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.topic.NewTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 连友号 accounts by category, each with a follow button; a tap opens the account's page.
 */
public class LYHAttentionActivity extends BaseActivity {

    private NewTabLayout tabType;
    /**
     * Indexes match tab positions, so tab i loads the accounts of types.get(i).
     */
    private final List<LyType> types = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it must be changed in place and never replaced.
     */
    private final List<LyInfo> list = new ArrayList<>();
    private NewsLyInfoListAdapter adapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, LYHAttentionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lyh_attention;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("连友号").setBack(View.VISIBLE);
        EventBus.getDefault().register(this);
        tabType = findViewById(R.id.tab_type);
        tabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection replaces the whole list with the accounts of the new category.
                loadAuthors(types.get(position).getId());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new NewsLyInfoListAdapter(this, list);
        adapter.setOnRecyclerItemClickListener((view, position) ->
                AuthorDetailActivity.show(this, list.get(position).getId(), list.get(position).getTitle()));
        adapter.setOnFocusClickListener(this::focus);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getLY(), new BaseObserver<LyTypeListRes>(this) {
            @Override
            protected void onSuccess(LyTypeListRes res) {
                // With no categories, both the tabs and the grid stay empty.
                if (res.getList() == null || res.getList().isEmpty()) {
                    return;
                }
                types.addAll(res.getList());
                // The list is copied as CustomTabEntity, the element type setTabData takes, so
                // LyType must implement that interface.
                tabType.setTabData(new ArrayList<CustomTabEntity>(types));
                // The first category is loaded here directly rather than through the tab listener.
                loadAuthors(types.get(0).getId());
            }
        });
    }

    private void loadAuthors(String typeId) {
        addSubscription(MonitorApi.getInstance().getLYAuthor(typeId, null), new BaseObserver<LyInfoListRes>(this) {
            @Override
            protected void onSuccess(LyInfoListRes res) {
                // Cleared before refilling, so a null list from the server empties the grid
                // instead of leaving the previous category showing.
                list.clear();
                if (res.getList() != null) {
                    list.addAll(res.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void focus(int position) {
        // The account object is taken before the request, and the flip on success is applied to
        // that object.
        LyInfo info = list.get(position);
        // Sends 0 to unfollow an account already followed and 1 to follow it; for example, isAttr
        // true sends 0.
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(info.isAttr() ? 0 : 1, info.getId()), new BaseObserver<Boolean>(this, true) {
            @Override
            protected void onSuccess(Boolean data) {
                info.setAttr(!info.isAttr());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** A follow changed on an author's page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLYEvent(LYEvent event) {
        for (LyInfo info : list) {
            // Updates every loaded account with the event's id. An id not in the current category
            // changes nothing, but the adapter is still notified.
            if (info.getId().equals(event.id)) {
                info.setAttr(event.attention);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered so a destroyed screen no longer receives LYEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
