/*
 * Shows one exposure entry that arrives as an Intent extra: its text, and either a vertical list
 * of its images or a tappable cover built from the first frame of its first video. show() stores
 * the bean under "detail", and initExtra() reads it back into the detail field. initViews() and
 * onViewClicked() both read that field, so it must be filled before either runs. If both the image
 * list and the video list are non-empty, the image list wins and initVideo() is never called.
 */
package com.js.cjyh.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ExposureImageAdapter;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.ExposureListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.preview.VideoPreviewActivity;

import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class ExposureDetailActivity extends BaseActivity {

    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.start)
    ENPlayView start;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private ExposureListRes.ListBean detail;
    private ExposureImageAdapter adapter;

    /**
     * The key "detail" must match the one initExtra() reads back; the cast there assumes the extra
     * holds a ListBean.
     */
    public static void show(Context context, ExposureListRes.ListBean bean) {
        Intent intent = new Intent(context, ExposureDetailActivity.class);
        intent.putExtra("detail", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(View.VISIBLE).setTitle("发布详情");
        List<ExposureListRes.ImagesBean> imagesList = detail.getImages();
        List<ExposureListRes.VideosBean> videosList = detail.getVideos();
        // A null list and an empty list are treated alike. With images present, the video branch
        // is skipped even when videos exist.
        if (imagesList != null && imagesList.size() > 0) {
            //图片
            initImage();
        } else if (videosList != null && videosList.size() > 0) {
            //视频
            initVideo();
        }
        // The text is set whether or not any media was found.
        tvContent.setText(detail.getExposureContent());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // Fills detail from the extras bundle written by show(); every later method dereferences
        // this field.
        detail = (ExposureListRes.ListBean) getIntent().getExtras().get("detail");
    }

    private void initVideo() {
        List<ExposureListRes.VideosBean> pics = detail.getVideos();
        // Only the first video is used. The same rounded drawable serves as both the loading
        // placeholder and the error image.
        GlideUtil.loadImageRoundCenterCrop(this, pics.get(0).getFirstFrame(), ivVideo, R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        // The video cover is made visible only here, so entries with images never show it.
        rlVideo.setVisibility(View.VISIBLE);
    }

    private void initImage() {
        initAdapter();
    }

    private void initAdapter() {
        rvPic.setVisibility(View.VISIBLE);
        List<ExposureListRes.ImagesBean> pics = detail.getImages();
        adapter = new ExposureImageAdapter();
        // The images are stacked vertically in a non-reversed list; setNewData hands the adapter
        // the whole image list at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(linearLayoutManager);
        rvPic.setAdapter(adapter);
        adapter.setNewData(pics);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_detail;
    }


    @OnClick(R.id.rl_video)
    public void onViewClicked() {
        List<ExposureListRes.VideosBean> videosList = detail.getVideos();
        // The list is checked again because the click can reach this handler for an entry with no
        // videos; in that case the tap does nothing.
        if (videosList != null && videosList.size() > 0) {
            ExposureListRes.VideosBean video = videosList.get(0);
            VideoPreviewActivity.show(this, video.getVideoUrl(), video.getFirstFrame());
        }
    }
}
