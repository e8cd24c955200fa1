/*
 * Shows the messages of one conversation and sends new ones; the conversation is identified by
 * chitchatId and userId from the launching intent. loadData fetches either the latest messages or,
 * on pull-down, the ones before the oldest message in the adapter. send posts a message and then
 * reloads the latest. Every request passes the same two ids.
 */
package com.js.cjyh.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.ChatAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.ChatDetailResponse;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;

/**
 * One-to-one chat. Pulling down loads the messages sent before the oldest one shown.
 */
public class ChatActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private EditText edContent;
    private ChatAdapter adapter;
    private String chitchatId;
    private String userId;

    public static void startActivity(Context context, String chitchatId, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chitchatId", chitchatId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initExtra() {
        chitchatId = getIntent().getStringExtra("chitchatId");
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("私信").setBack(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        edContent = findViewById(R.id.ed_content);
        adapter = new ChatAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    private void loadData(boolean older) {
        // The cursor is the sendTime of item 0, the oldest message shown. When older is false or
        // the list is empty, the cursor is null and the request asks for the latest messages, so a
        // pull-down on an empty chat acts like the first load.
        String sendTime = older && !adapter.getData().isEmpty() ? adapter.getData().get(0).sendTime : null;
        addSubscription(MonitorApi.getInstance().getChatDetail(chitchatId, userId, sendTime),
                new BaseObserver<ChatDetailResponse>(this) {
                    @Override
                    protected void onSuccess(ChatDetailResponse res) {
                        // Both kinds of load go to the same UIUtil helper, together with the older
                        // flag.
                        UIUtil.onSuccessForChat(older, adapter, refreshLayout, res.list, null);
                        // Only a latest-messages load scrolls to the last item. After older
                        // messages load, the scroll position is left alone.
                        if (!older) {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // On failure the adapter is not touched; only the swipe layout is passed
                        // to UIUtil.
                        UIUtil.setSwipeRefreshLoadedState(refreshLayout);
                    }
                });
    }

    private void send() {
        String content = edContent.getText().toString().trim();
        // Input that is empty or only whitespace is dropped without a request or a message.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        addSubscription(MonitorApi.getInstance().pushSave(chitchatId, userId, content), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The field is cleared only after the server accepts the message. The list is then
                // reloaded from the latest messages instead of adding the new one locally.
                edContent.setText("");
                loadData(false);
            }
        });
    }
}
