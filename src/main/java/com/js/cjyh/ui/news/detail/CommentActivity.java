/*
 * Takes the text of a comment or reply and submits it. The caller prepares a ReplyReq with the
 * target and thread fields and passes it as a serializable extra. send adds the text and posts the
 * request. On success it broadcasts a CommentEvent on the default EventBus so the opening screen
 * can reload its comments, then closes.
 */
package com.js.cjyh.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.CommentEvent;
import com.js.cjyh.request.ReplyReq;
import com.js.cjyh.response.ReplyRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;

import org.greenrobot.eventbus.EventBus;

/**
 * The comment input over the screen it was opened from. A sent comment is posted as a
 * CommentEvent for that screen.
 */
public class CommentActivity extends BaseActivity {

    private ReplyReq req;
    private EditText etComment;

    public static void show(Context context, ReplyReq req) {
        context.startActivity(new Intent(context, CommentActivity.class).putExtra("replyReq", req));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initExtra() {
        req = (ReplyReq) getIntent().getSerializableExtra("replyReq");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etComment = findViewById(R.id.et_comment);
        // A non-empty beUserName marks a reply, so the hint names the person being answered. Plain
        // comments keep the layout's hint.
        if (!TextUtils.isEmpty(req.beUserName)) {
            etComment.setHint("回复 " + req.beUserName);
        }
        // Tapping the root area dismisses the screen without sending.
        findViewById(R.id.root).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {

    }

    private void send() {
        String content = etComment.getText().toString().trim();
        if (content.isEmpty()) {
            CToast.showShort(this, "请输入评论内容");
            return;
        }
        // The text is written into the shared request object, so a later send reuses the same
        // request with the new text.
        req.details = content;
        addSubscription(MonitorApi.getInstance().reply(req), new BaseObserver<ReplyRes>(this, true) {
            @Override
            protected void onSuccess(ReplyRes res) {
                CommentEvent event = new CommentEvent();
                event.replyRes = res;
                event.parentId = req.parentId;
                // Subscribers compare dateType with their own comment type to decide whether to
                // reload.
                event.dateType = req.dataType;
                EventBus.getDefault().post(event);
                CToast.showShort(CommentActivity.this, "评论成功");
                finish();
            }
        });
    }
}
