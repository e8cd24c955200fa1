/*
 * Builds the publish form: a spinner filled from a server list of types, text fields and a media
 * grid. Submitting without media sends the form at once; with media it first uploads every
 * selected file, files the returned URLs as images or videos by the first item's type, then sends.
 * The chosen spinner position indexes the loaded type list to get the type id. A successful send
 * shows a toast and closes the screen.
 */
package com.js.cjyh.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.listener.QiNiuCallback;
import com.js.cjyh.request.ExposureSaveReq;
import com.js.cjyh.response.ExposureTypeRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.exposure.MyExposureListActivity;
import com.js.cjyh.upload.QiNiuManager;
import com.js.cjyh.util.CToast;
import com.js.cjyh.widget.ClearEditText;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.GridImageChooseView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Publish form: type spinner, text fields and a media grid. Selected media is uploaded first, and
 * the returned URLs are then sent with the type and the text fields.
 */
public class PublishPaperActivity extends BaseActivity {
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Backed by typeList, so notifying it after typeList changes refreshes the spinner.
     */
    private ArrayAdapter mArrayAdapter;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.gridImageChooseView)
    GridImageChooseView gridImageChooseView;
    private EmptyLayout emptyView;
    /**
     * Titles are appended in the order of res.list, which lets a spinner position index res.list
     * directly.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Null until the type list has loaded.
     */
    private ExposureTypeRes res;
    @BindView(R.id.email)
    ClearEditText email;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PublishPaperActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_paper;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The action text opens the user's own list of published entries.
        setTitle("发布")
                .setAction("我的发布")
                .setBack(View.VISIBLE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExposureListActivity.show(PublishPaperActivity.this);
            }
        });
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated without a parent; its retry button restarts loading the type list.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        gridImageChooseView.initMediaChooseAdapter(this);
        mArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, typeList);
        spinner.setAdapter(mArrayAdapter);
    }

    private void initLoad() {
        // Loading state is set before the request so the empty view shows progress while it runs.
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData();
    }

    private void loadData() {
        // The observer is given emptyView, through which load errors surface and lead back to a
        // retry.
        addSubscription(MonitorApi.getInstance().getExposureType(), new BaseObserver<ExposureTypeRes>(this, emptyView) {
            @Override
            protected void onSuccess(ExposureTypeRes t) {
                res = t;
                for (ExposureTypeRes.ListBean bean : t.list) {
                    typeList.add(bean.title);
                }
                mArrayAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to the media grid so its selection is updated.
        gridImageChooseView.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.submit})
    public void submit() {
        String contentString = content.getText().toString();
        String phoneString = phoneNum.getText().toString();
        List<LocalMedia> list = gridImageChooseView.getSelectedMedia();
        if (list != null && list.size() > 0) {
            // The first item decides the kind for the whole selection; upLoad compares the result
            // with 1 for images and 2 for videos, and any other value sends no media URLs.
            upLoadType = PictureMimeType.pictureToVideo(list.get(0).getPictureType());
            upLoad(list);
        } else {
            // Without media the request carries the form's fields alone.
            ExposureSaveReq req = new ExposureSaveReq();

            pushContent(req);
        }

    }

    public void pushContent(ExposureSaveReq req) {
        // The fields are read at send time, so edits made during an upload are included. The type
        // stays null while the type list has not loaded.
        req.actualName = name.getText().toString();
        // Example: spinner position 2 sends res.list.get(2).id.
        req.exposureClassId = res == null || spinner.getSelectedItemPosition() < 0 ? null : res.list.get(spinner.getSelectedItemPosition()).id;
        req.email = email.getText().toString();
        req.exposureContent = content.getText().toString();
        req.location = address.getText().toString();
        req.phone = phoneNum.getText().toString();
        // The observer is created with true, unlike the type load; on success the user is told the
        // entry awaits review and the screen closes.
        addSubscription(MonitorApi.getInstance().pushExposure(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void t) {
                CToast.showShort(PublishPaperActivity.this, "恭喜您发布成功，请等待管理员审核");
                finish();
            }
        });
    }

    /**
     * Set in submit just before upLoad and read when the upload succeeds.
     */
    private int upLoadType;

    /**
     * File paths are uploaded in selection order; the wait dialog is hidden in both the success
     * and the error callback.
     */
    private void upLoad(List<LocalMedia> list) {
        List<String> stringList = new ArrayList<>();
        for (LocalMedia bean : list) {
            stringList.add(bean.getPath());
        }
        showWaitDialog();
        addSubscription(new QiNiuManager().upload(stringList, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> result) {
                hideWaitDialog();
                // An empty result list counts as a failed upload and nothing is sent.
                if (result.size() > 0) {
                    ExposureSaveReq req = new ExposureSaveReq();
                    if (upLoadType == 1) {
                        for (String string : result) {
                            ExposureSaveReq.ImagesBean bean = new ExposureSaveReq.ImagesBean();
                            bean.imgUrl = string;
                            req.images.add(bean);
                        }
                    } else if (upLoadType == 2) {
                        for (String string : result) {
                            ExposureSaveReq.VideosBean bean = new ExposureSaveReq.VideosBean();
                            bean.videoUrl = string;
                            req.videos.add(bean);
                        }
                    }
                    pushContent(req);
                } else {
                    CToast.showShort(PublishPaperActivity.this, "上传失败");
                }
            }

            @Override
            public void onError(String error) {
                hideWaitDialog();
                CToast.showShort(PublishPaperActivity.this, "上传失败");
            }
        }));

    }
}
