/*
 * Collects a post's text, chosen media and topics, and publishes it in two stages when media is
 * chosen. submit checks the text, uploads the media paths through QiNiuManager behind a wait
 * dialog, and hands the returned urls to push. Text-only posts go to push directly. push builds
 * the PublicReq from the text, the urls and the ids of checked topics, and on success sets
 * RESULT_OK and closes.
 */
package com.js.cjyh.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicTagAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.listener.QiNiuCallback;
import com.js.cjyh.request.PublicReq;
import com.js.cjyh.request.TopicReq;
import com.js.cjyh.response.TopicRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.upload.QiNiuManager;
import com.js.cjyh.util.CToast;
import com.js.cjyh.widget.GridImageChooseView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a 微圈 post: text, optional photos or a video (uploaded first) and the tapped topics.
 * A published post returns RESULT_OK.
 */
public class PubEditActivity extends BaseActivity {

    private EditText etContent;
    private GridImageChooseView gridImageChooseView;
    private TopicTagAdapter tagAdapter;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PubEditActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_edit;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("发帖").setBack(View.VISIBLE);
        setAction("发布");
        // Tapping the 发布 action runs submit.
        tvAction.setOnClickListener(v -> submit());
        etContent = findViewById(R.id.et_content);
        gridImageChooseView = findViewById(R.id.gridImageChooseView);
        gridImageChooseView.initMediaChooseAdapter(this);
        RecyclerView rvTopic = findViewById(R.id.rv_topic);
        rvTopic.setLayoutManager(new FlexboxLayoutManager(this));
        // Starts empty; initData fills it with the first 20 topics of type 1.
        tagAdapter = new TopicTagAdapter(null);
        rvTopic.setAdapter(tagAdapter);
        // A tap toggles isChecked on the topic item itself. push later collects the checked topics
        // from the adapter's data.
        tagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TopicRes.TopicListBean item = tagAdapter.getItem(position);
            item.isChecked = !item.isChecked;
            tagAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        TopicReq req = new TopicReq();
        req.pageNo = 1;
        req.pageSize = 20;
        req.type = 1;
        addSubscription(MonitorApi.getInstance().getTopics(req), new BaseObserver<TopicRes>(this) {
            @Override
            protected void onSuccess(TopicRes res) {
                tagAdapter.setNewData(res.topicList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that gridImageChooseView receives the results returned to this activity.
        gridImageChooseView.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // Only an empty box is refused; text made of spaces alone passes this check.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            CToast.showShort(this, "请输入内容");
            return;
        }
        List<LocalMedia> medias = gridImageChooseView.getSelectedMedia();
        if (medias.isEmpty()) {
            // With no media, the post is published at once with an empty url list as a photo post.
            push(new ArrayList<>(), false);
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        // The first item's type decides whether the batch is photos or a video.
        boolean video = PictureMimeType.pictureToVideo(medias.get(0).getPictureType()) == PictureMimeType.TYPE_VIDEO;
        // The wait dialog is hidden in both callbacks before anything else happens.
        showWaitDialog();
        addSubscription(new QiNiuManager().upload(paths, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                hideWaitDialog();
                // The urls from the upload go to push with the kind decided from the first item.
                push(urls, video);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure nothing is published, and the typed text and chosen media stay for
                // another try.
                hideWaitDialog();
                CToast.showShort(PubEditActivity.this, "图片上传失败");
            }
        }));
    }

    private void push(List<String> urls, boolean video) {
        PublicReq req = new PublicReq();
        // The urls go into videoUrls or photoUrls according to the video flag, never both.
        req.content = etContent.getText().toString();
        (video ? req.videoUrls : req.photoUrls).addAll(urls);
        for (TopicRes.TopicListBean topic : tagAdapter.getData()) {
            // Only topics the user tapped on are sent, by id.
            if (topic.isChecked) {
                req.topicList.add(topic.id);
            }
        }
        addSubscription(MonitorApi.getInstance().pushContent(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(PubEditActivity.this, "发布成功");
                // RESULT_OK tells the caller that used startActivityForResult that a post was
                // published. Leaving any other way returns the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
