/*
 * Reads the user's profile once in initData and shows the real-name status, name and ID number
 * from its userInfoDTO.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MineUserMessageRes;
import com.js.cjyh.ui.base.BaseFragment;

/**
 * 身份认证: the user's real-name status, name and ID number.
 */
public class CertificationFragment extends BaseFragment {

    private TextView tvState;
    private TextView tvName;
    private TextView tvIdCard;

    public static CertificationFragment newInstance() {
        return new CertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        tvState = root.findViewById(R.id.tv_state);
        tvName = root.findViewById(R.id.tv_name);
        tvIdCard = root.findViewById(R.id.tv_id_card);
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(getActivity()) {
            @Override
            protected void onSuccess(MineUserMessageRes res) {
                MineUserMessageRes.UserInfo info = res.userInfoDTO;
                // Only the exact string "true" counts as verified. Any other value, null included,
                // shows as not verified.
                tvState.setText("认证状态：" + ("true".equals(info.isAuth) ? "已认证" : "未认证"));
                // A missing name or ID number shows the label with nothing after it instead of
                // "null".
                tvName.setText("真实姓名：" + (info.realname == null ? "" : info.realname));
                tvIdCard.setText("证件号码：" + (info.idCard == null ? "" : info.idCard));
            }
        });
    }
}
