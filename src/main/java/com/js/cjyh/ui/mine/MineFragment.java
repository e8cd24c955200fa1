/*
 * Shows the profile summary at the top of the "mine" screen and sends taps on its rows to other
 * screens. Each onResume either fetches the profile with an OkGo GET and renders it through
 * setPersonalInfo, or renders placeholders when no token is stored. With a token it also fetches
 * the user's message data and saves it in preferences. Click handlers are wired through
 * ButterKnife annotations. The settings, points and QR code handlers check login first and open
 * the login screen when the user is not logged in.
 */
package com.js.cjyh.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.GlideApp;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.entity.PersonalInfo;
import com.js.cjyh.response.MineUserMessageRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.setting.SettingActivity;
import com.js.cjyh.ui.news.exposure.MyExposureListActivity;
import com.js.cjyh.ui.point.PointActivity;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MineFragment extends BaseFragment {
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.user_level)
    TextView userLevelTv;
    @BindView(R.id.user_image)
    ImageView userImageView;
    @BindView(R.id.user_setting)
    TextView userSettingTv;


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so changes made on the profile or settings
        // screens show when the user comes back.
        if (Global.isTokenExist(getActivity())) {
            getPersonalInfo();
        } else {
            // Passing null resets all four views to placeholders, which also clears a previous
            // user's data after logout.
            setPersonalInfo(null);
        }
        if (Global.isTokenExist(getActivity())) {
            getUserMessage();
        }
    }

    private void getPersonalInfo() {
        String url = "https://api.service.example/api/user/mine/home/page/get";
        // The null argument means no request parameters are added here.
        OkGoUtil.get(getActivity(), "个人信息", url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("个人信息返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                // A non-OK result returns without touching the views, so whatever was shown before
                // stays.
                if (!resultInfo.isOK()) return;

                // The data payload is parsed with Gson into PersonalInfo before rendering.
                PersonalInfo personalInfo = GsonUtil.stringToBean(resultInfo.getData(), PersonalInfo.class);
                setPersonalInfo(personalInfo);
            }
        });
    }

    private void setPersonalInfo(PersonalInfo info) {
        if (info != null) {
            // The same drawable is the placeholder while the head image loads and the fallback
            // when it fails; the result is cropped to a circle.
            GlideApp.with(getActivity())
                    .load(info.getHeadUrl())
                    .placeholder(R.drawable.violation_car)
                    .error(R.drawable.violation_car)
                    .circleCrop()
                    .into(userImageView);
            // Empty or null fields fall back to fixed text: dashes for name and rank, and a prompt
            // to set personal info in place of the signature. A non-empty rank is shown after a
            // fixed label.
            userNameTv.setText(TextUtils.isEmpty(info.getNickname()) ? "- - - -" : info.getNickname());
            userLevelTv.setText(TextUtils.isEmpty(info.getRank()) ? "- - - -" : "等级" + info.getRank());
            userSettingTv.setText(TextUtils.isEmpty(info.getSign()) ? "设置个人信息" : info.getSign());
        } else {
            userImageView.setImageResource(R.drawable.violation_car);
            userNameTv.setText("- - - -");
            userLevelTv.setText("- - - -");
            userSettingTv.setText("设置个人信息");
        }
    }

    private void getUserMessage() {
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(getActivity()) {
            @Override
            protected void onSuccess(MineUserMessageRes mineUserMessageRes) {
                // Only stores the response; this fragment does not read it back.
                PrefsHelper.setUserMessage(getActivity(), mineUserMessageRes);
            }
        });
    }

    /**
     * Both the level row and the level text open the same screen.
     */
    @OnClick({R.id.lLayout_to_level, R.id.user_level})
    public void turnToLevel() {
        MineLevelActivity.startActivity(getActivity());
    }

    @OnClick(R.id.lLayout_to_message)
    public void turnToMessage() {
        MineMessageActivity.startActivity(getActivity());
    }

    @OnClick(R.id.mine_setting_rl)
    public void turnToSetting() {
        if (!MainApplication.getInstance().isLogin()) {
            // Unlike toPoint and toQrCode, settings starts the login screen for a result with
            // REQUEST_LOGIN_CODE.
            LoginActivity.showForResult(getActivity(), LoginActivity.REQUEST_LOGIN_CODE);
        } else {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @OnClick(R.id.lLayout_to_history)
    public void turnToHistory() {
        MineHistoryActivity.startActivity(getActivity());
    }

    /**
     * The signature text, the avatar and the personal-info row all lead to the personal info
     * screen.
     */
    @OnClick({R.id.user_setting, R.id.user_image, R.id.lLayout_to_personal_info})
    public void turnUserSetting() {
        PersonInfoActivity.startActivity(getActivity());
    }

    @OnClick(R.id.mine_broke)
    public void turnToBroke() {
        MyExposureListActivity.show(getActivity());
    }

    @OnClick(R.id.lLayout_to_comment)
    public void turnToComment() {
        MineCommentActivity.startActivity(getActivity());
    }

    @OnClick(R.id.lLayout_to_collect)
    public void collect() {
        CollectListActivity.show(getActivity());
    }

    @OnClick(R.id.mine_point)
    public void toPoint() {
        // Points need a login; without one, only the plain login screen opens.
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
        } else {
            startActivity(new Intent(getActivity(), PointActivity.class));
        }
    }

    @OnClick(R.id.qr_image)
    public void toQrCode() {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
        } else {
            startActivity(new Intent(getActivity(), QrActivity.class));
        }
    }
}
