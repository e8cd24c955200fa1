/*
 * Shows two notice summaries, likes and comments, each with a count badge, a name and a time. Data
 * is fetched on every onResume and again when the error view is tapped, and the result goes to a
 * BaseObserver tied to emptyView. Tapping a row opens the like screen or the comment screen.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.NoticeResponse;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.DateUtil;
import com.js.cjyh.widget.BadgeView;
import com.js.cjyh.widget.EmptyLayout;

public class NoticeMessageFragment extends BaseFragment {

    @BindView(R.id.like_time)
    TextView likeTime;
    @BindView(R.id.like_num)
    BadgeView likeNum;
    @BindView(R.id.like_content)
    TextView likeContent;
    @BindView(R.id.comment_count)
    BadgeView commentCount;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyView;

    public static NoticeMessageFragment getInstance() {
        return new NoticeMessageFragment();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }


    private void initAdapter() {
        // The error view's click starts a fresh load; the second listener argument is passed as
        // null.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
    }

    private void initLoad() {
        loadData();
    }

    /**
     * Reloads each time the fragment resumes, so counts are fetched again after returning from the
     * like or comment screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        initLoad();
    }

    private void loadData() {
        BaseObserver<NoticeResponse> observer = new BaseObserver<NoticeResponse>(getActivity(), emptyView) {
            @Override
            protected void onSuccess(NoticeResponse response) {
                // Missing sections are replaced with empty beans so the field reads below never
                // dereference null.
                if (response.likeNotice == null) {
                    response.likeNotice = new NoticeResponse.LikeNoticeBean();
                }
                if (response.commentNotice == null) {
                    response.commentNotice = new NoticeResponse.CommentNoticeBean();
                }
                likeNum.setText(response.likeNotice.likeNum);
                // The badge shows only when the parsed count is above zero; for example "3" shows
                // it and "0" hides it.
                likeNum.setVisibility(ConvertUtil.parseInt(response.likeNotice.likeNum) > 0 ? View.VISIBLE : View.GONE);
                likeContent.setText(response.likeNotice.name);
                // Both times use the same "a hh:mm" pattern string.
                likeTime.setText(DateUtil.getDate(response.likeNotice.likeTime, "a hh:mm"));

                commentCount.setText(response.commentNotice.commentNum);
                commentContent.setText(response.commentNotice.name);
                commentTime.setText(DateUtil.getDate(response.commentNotice.commentTime, "a hh:mm"));
                commentCount.setVisibility(ConvertUtil.parseInt(response.commentNotice.commentNum) > 0 ? View.VISIBLE : View.GONE);
            }
        };
        // The request is registered through addSubscription with the observer that fills the views
        // above.
        addSubscription(MonitorApi.getInstance().getNotice(), observer);
    }

    @OnClick(R.id.like_rl)
    public void turnToLike() {
        AwesomeActivity.startActivity(getActivity());
    }

    @OnClick(R.id.comment_rl)
    public void turnToComment() {
        ToMeCommentActivity.show(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_message;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {

    }
}
