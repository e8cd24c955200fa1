/*
 * Collects an exposure report (content, phone, name, email, address, category and picked media)
 * and submits it. On start it fetches the categories and fills the spinner from them. submit()
 * validates the form. If media was picked, it first uploads the files through QiNiuManager and
 * sends the returned URLs; otherwise it sends the form directly. pushContent() reads every text
 * field at send time, so both paths send the same fields. upLoadType is set in submit() before the
 * upload starts, and the upload callback reads it to decide where the URLs go.
 */
package com.js.cjyh.ui.news.exposure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.js.cjyh.upload.QiNiuManager;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;
import com.js.cjyh.widget.ClearEditText;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.GridImageChooseView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ExposureEditActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.gridImageChooseView)
    GridImageChooseView gridImageChooseView;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.email)
    ClearEditText email;
    /**
     * Stays null until the category request succeeds; pushContent() relies on that null to send no
     * category.
     */
    private ExposureTypeRes res;
    private ArrayAdapter mArrayAdapter;
    @BindView(R.id.address)
    EditText address;
    /**
     * Holds 1 or 2 as noted in upLoad(). It is derived from the first picked item only, so a mixed
     * selection is sent entirely as that item's kind.
     */
    private int upLoadType;
    /**
     * Backs the spinner directly. Titles are appended in res.list order, so spinner position i
     * maps to res.list.get(i).
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Inflated without a parent and handed to BaseObserver to carry the loading and error state.
     * Its retry click calls initLoad() again.
     */
    private EmptyLayout emptyView;

    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, ExposureEditActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The action text opens the user's own exposure list.
        setTitle("曝光台").setAction("我的爆料").setBack(View.VISIBLE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExposureListActivity.show(ExposureEditActivity.this);
            }
        });
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        gridImageChooseView.initMediaChooseAdapter(this);
        // Because the adapter wraps typeList itself, appending to the list and calling
        // notifyDataSetChanged is enough to refresh the spinner.
        mArrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, typeList);
        spinner.setAdapter(mArrayAdapter);
    }

    private void initLoad() {
        // Switches the empty view to its loading state before the request starts, so a retry after
        // an error shows progress again.
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData();
    }

    private void loadData() {
        addSubscription(MonitorApi.getInstance()
                        .getExposureType(),
                new BaseObserver<ExposureTypeRes>(this, emptyView) {
                    @Override
                    protected void onSuccess(ExposureTypeRes res) {
                        ExposureEditActivity.this.res = res;
                        // Each category's title goes into the spinner in server order; the
                        // response itself is kept in res for the id lookup at submit.
                        for (ExposureTypeRes.ListBean model : res.list) {
                            typeList.add(model.title);
                        }
                        mArrayAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gridImageChooseView.onActivityResult(requestCode, resultCode, data); // 这里要加，否则无法显示图片资源
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The checks run in order: content, then empty phone, then phone format. The first failure
        // shows a toast and returns, and name, email and address are never checked.
        String content = this.content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CToast.showShort(this, "爆料内容不能为空");
            return;
        }
        String phone = this.phoneNum.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CToast.showShort(this, "手机号码不能为空");
            return;
        } else if (!ValidateUtil.isMobileNO(phone)) {
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        List<LocalMedia> list = gridImageChooseView.getSelectedMedia();
        if (list != null && list.size() > 0) {
            // Only the first item's type is read, so the media kind of the whole batch follows
            // that item.
            int type = list.get(0).getPictureType();
            upLoadType = PictureMimeType.pictureToVideo(type);
            upLoad(list);
        } else {
            // With no media, the request's image and video collections stay as the constructor
            // left them.
            ExposureSaveReq req = new ExposureSaveReq();
            pushContent(req);
        }
    }

    /**
     * Runs from two places: directly from submit(), and from the upload callback once the URLs are
     * known. Because it reads the fields when called, edits made during an upload are what gets
     * sent.
     */
    public void pushContent(ExposureSaveReq req) {
        req.actualName = name.getText().toString();
        // res is null until getExposureType succeeds; until then no type is sent. The selected
        // spinner position indexes res.list.
        req.exposureClassId = res == null || spinner.getSelectedItemPosition() < 0 ? null : res.list.get(spinner.getSelectedItemPosition()).id;
        req.email = email.getText().toString();
        req.exposureContent = content.getText().toString();
        req.location = address.getText().toString();
        req.phone = phoneNum.getText().toString();
        addSubscription(MonitorApi.getInstance().pushExposure(req),
                new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        CToast.showShort(ExposureEditActivity.this, "恭喜您曝光成功，请等待管理员审核");
                        // The screen closes only after the server accepts the report; on failure
                        // the form stays open with its input.
                        finish();
                    }
                });
    }

    /**
     * @param medias 选择的图片集合
     */
    private void upLoad(List<LocalMedia> medias) {
        // The paths keep selection order, and the returned URL list is walked in the same order.
        List<String> pathList = new ArrayList<>();
        for (LocalMedia localMedia : medias) {
            pathList.add(localMedia.getPath());
        }
        // The wait dialog opened here is closed in both onSuccess and onError.
        showWaitDialog();
        addSubscription(new QiNiuManager().upload(pathList, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> data) {
                hideWaitDialog();
                // An empty URL list is reported with the same toast as an outright upload error,
                // and nothing is sent. If upLoadType is neither 1 nor 2, the report is still sent,
                // just without media.
                if (data.size() > 0) {
                    ExposureSaveReq req = new ExposureSaveReq();
                    // 1: 图片, 2: 视频
                    if (upLoadType == 1) {
                        for (String item : data) {
                            ExposureSaveReq.ImagesBean images = new ExposureSaveReq.ImagesBean();
                            images.imgUrl = item;
                            req.images.add(images);
                        }
                    } else if (upLoadType == 2) {
                        for (String item : data) {
                            ExposureSaveReq.VideosBean videos = new ExposureSaveReq.VideosBean();
                            videos.videoUrl = item;
                            req.videos.add(videos);
                        }
                    }
                    pushContent(req);
                } else {
                    CToast.showShort(ExposureEditActivity.this, "图片上传失败");
                }

            }

            @Override
            public void onError(String errorMsg) {
                hideWaitDialog();
                CToast.showShort(ExposureEditActivity.this, "图片上传失败");
            }
        }));
    }
}
