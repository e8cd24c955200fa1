/*
 * Shows one user's profile above a list that switches between their posts and their photos.
 * initData fetches the profile into info and calls switchTab with the current tab, which points
 * the shared RecyclerView and empty view at that tab's adapter and loads page 1. loadList picks
 * the request by photoTab, and showList advances the single pageNo both tabs share. The follow
 * button works only once info has arrived, and its look is redrawn from info.isConcerned after
 * each change.
 */
package com.js.cjyh.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.PersonImage;
import com.js.cjyh.response.PersonActiveRes;
import com.js.cjyh.response.PersonImageRes;
import com.js.cjyh.response.PersonInfoRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DensityUtil;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

/**
 * A user's home page: profile with the follow button, then the user's posts (动态) or photos (相册).
 * When the user hides them, havePower is false and the server's message shows instead.
 */
public class PersonDetailActivity extends BaseActivity {

    private String userId;
    /**
     * Null until getPersonInfo succeeds. care() and showCare() read isConcerned from it.
     */
    private PersonInfoRes info;
    /**
     * Which tab is showing. loadList reads it to choose the request, and initData reopens the same
     * tab on a retry.
     */
    private boolean photoTab;
    /**
     * Shared by both tabs. Switching tabs reloads page 1, and a successful first page sets it to
     * 2.
     */
    private int pageNo = 1;
    private final int pageSize = 15;
    private BaseQuickAdapter<PersonActiveRes.ActiveUserListBean, BaseViewHolder> activeAdapter;
    private BaseQuickAdapter<PersonImage, BaseViewHolder> photoAdapter;
    private EmptyLayout emptyView;
    private RecyclerView rv;
    private TextView tvCare;
    private TextView tvTip;
    private TextView tvTabActive;
    private TextView tvTabPhoto;

    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initExtra() {
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("个人主页").setBack(View.VISIBLE);
        tvCare = findViewById(R.id.tv_care);
        tvCare.setOnClickListener(v -> care());
        tvTip = findViewById(R.id.tv_tip);
        tvTabActive = findViewById(R.id.tv_tab_active);
        tvTabActive.setOnClickListener(v -> switchTab(false));
        tvTabPhoto = findViewById(R.id.tv_tab_photo);
        tvTabPhoto.setOnClickListener(v -> switchTab(true));
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        activeAdapter = new BaseQuickAdapter<PersonActiveRes.ActiveUserListBean, BaseViewHolder>(R.layout.item_person_active) {
            @Override
            protected void convert(BaseViewHolder helper, PersonActiveRes.ActiveUserListBean item) {
                // The row image is firstFrame when present, else photoUrl. The image view is shown
                // only if that value is non-empty.
                String pic = TextUtils.isEmpty(item.firstFrame) ? item.photoUrl : item.firstFrame;
                // The second line joins publish time, read count and like count, for example the
                // time followed by "  阅读 12  赞 3".
                helper.setText(R.id.tv_content, item.content)
                        .setText(R.id.tv_time, item.publishTime + "  阅读 " + item.readCount + "  赞 " + item.likeCount)
                        .setGone(R.id.iv_image, !TextUtils.isEmpty(pic));
                GlideUtil.loadImageCenterCrop(mContext, pic, helper.getView(R.id.iv_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            }
        };
        activeAdapter.setOnItemClickListener((adapter, view, position) ->
                TopicCommentDetailActivity.startActivity(this, activeAdapter.getItem(position).id));
        activeAdapter.setOnLoadMoreListener(() -> loadList(false), rv);
        photoAdapter = new BaseQuickAdapter<PersonImage, BaseViewHolder>(R.layout.item_person_photo) {
            @Override
            protected void convert(BaseViewHolder helper, PersonImage item) {
                helper.setText(R.id.tv_time, item.publishTime);
                LinearLayout lyPhotos = helper.getView(R.id.ly_photos);
                // Rows are reused, so the thumbnails added for a previous item are removed before
                // this item's are added.
                lyPhotos.removeAllViews();
                // Each thumbnail is an 80dp square with a 4dp gap on its right, converted to
                // pixels for the layout params.
                int size = DensityUtil.dip2px(mContext, 80);
                for (PersonImage.ImageBean bean : item.photoRoVideoListDTO) {
                    ImageView iv = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = DensityUtil.dip2px(mContext, 4);
                    lyPhotos.addView(iv, lp);
                    // A VIDEO entry shows its firstFrame; every other type loads its mediaUri.
                    GlideUtil.loadImageCenterCrop(mContext, "VIDEO".equals(bean.propertyType) ? bean.firstFrame : bean.mediaUri, iv, R.drawable.holder_small_image, R.drawable.holder_small_image);
                }
            }
        };
        // Both adapters page through loadList, which serves whichever tab photoTab names.
        photoAdapter.setOnLoadMoreListener(() -> loadList(false), rv);
    }

    @Override
    protected void initData() {
        // The profile request and the first page of the tab run side by side. The follow button
        // does nothing until this one answers.
        addSubscription(MonitorApi.getInstance().getPersonInfo(userId), new BaseObserver<PersonInfoRes>(this) {
            @Override
            protected void onSuccess(PersonInfoRes res) {
                info = res;
                setTitle(res.nickname);
                GlideUtil.loadImageCircleCenterCrop(PersonDetailActivity.this, res.userHeadImgUrl, findViewById(R.id.iv_head), R.drawable.holder_small_image, R.drawable.holder_small_image);
                ((TextView) findViewById(R.id.tv_name)).setText(res.nickname);
                ((TextView) findViewById(R.id.tv_sign)).setText(res.sign);
                ((TextView) findViewById(R.id.tv_count)).setText("关注 " + res.concernsCount + "   粉丝 " + res.fansCount);
                showCare();
            }
        });
        // This also runs on a retry from the empty view, so the tab in use is reloaded from page 1
        // rather than the default tab.
        switchTab(photoTab);
    }

    private void showCare() {
        // Followed shows "已关注" with the chosen background and the disabled colour; not followed
        // shows "关注" in blue on the normal background.
        tvCare.setText(info.isConcerned ? "已关注" : "关注");
        tvCare.setBackgroundResource(info.isConcerned ? R.drawable.care_choose_bg : R.drawable.care_normal_bg);
        tvCare.setTextColor(ContextCompat.getColor(this, info.isConcerned ? R.color.text_disable : R.color.text_blue));
    }

    private void care() {
        // Taps before the profile has loaded do nothing, since the current follow state is not yet
        // known.
        if (info == null) {
            return;
        }
        // 1 is sent to follow and 0 to unfollow, chosen from the state shown now. The flag, the
        // button and the toast change only after success.
        addSubscription(MonitorApi.getInstance().cancelOrCare(info.isConcerned ? 0 : 1, userId), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                info.isConcerned = !info.isConcerned;
                showCare();
                CToast.showShort(PersonDetailActivity.this, info.isConcerned ? "关注成功" : "已取消关注");
            }
        });
    }

    private void switchTab(boolean photo) {
        // Set before loadList runs, since loadList reads it to pick the request and adapter.
        photoTab = photo;
        tvTabActive.setTextColor(ContextCompat.getColor(this, photo ? R.color.common_text_black : R.color.theme_color));
        tvTabPhoto.setTextColor(ContextCompat.getColor(this, photo ? R.color.theme_color : R.color.common_text_black));
        BaseQuickAdapter adapter = photo ? photoAdapter : activeAdapter;
        // The one empty view moves to the adapter being shown, then shows loading until the first
        // page answers.
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadList(true);
    }

    private void loadList(boolean refresh) {
        int page = refresh ? 1 : pageNo;
        if (photoTab) {
            addSubscription(MonitorApi.getInstance().getPersonPhotos(page, pageSize, userId), new BaseObserver<PersonImageRes>(this, false, false) {
                @Override
                protected void onSuccess(PersonImageRes res) {
                    showList(refresh, res.havePower, res.message, photoAdapter, res.photoList);
                }

                @Override
                protected void onFailure(ApiException e, int code) {
                    UIUtil.onFailure(refresh, photoAdapter, emptyView);
                }
            });
        } else {
            addSubscription(MonitorApi.getInstance().getPersonActive(page, pageSize, userId), new BaseObserver<PersonActiveRes>(this, false, false) {
                @Override
                protected void onSuccess(PersonActiveRes res) {
                    showList(refresh, res.havePower, res.message, activeAdapter, res.activeUserList);
                }

                @Override
                protected void onFailure(ApiException e, int code) {
                    UIUtil.onFailure(refresh, activeAdapter, emptyView);
                }
            });
        }
    }

    /**
     * Takes the raw list and adapter so either tab's response can use it. pageNo follows the same
     * rule as the other lists: 2 after a refresh, else one more.
     */
    private void showList(boolean refresh, boolean havePower, String message, BaseQuickAdapter adapter, List list) {
        pageNo = refresh ? 2 : pageNo + 1;
        // When havePower is false the server's message is shown above the list. The list is still
        // passed on as returned.
        tvTip.setVisibility(havePower ? View.GONE : View.VISIBLE);
        tvTip.setText(message);
        UIUtil.onSuccess(refresh, adapter, list, emptyView, pageSize);
    }
}
