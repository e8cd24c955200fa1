/*
 * Shows the logged-in user's QR code image and invite code, fetched from the server when the
 * screen starts, and lets the user save or share the code. A long press on the root view saves the
 * displayed QR image to the system image store once write-storage permission is held, and asks for
 * the permission first if needed. The share action opens a board with three platforms and shares a
 * web link built from the fetched info, and the secondary action opens the invite record list. The
 * fetched PersonalInfo links loading and sharing: until it arrives, share clicks do nothing.
 */
package com.js.cjyh.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.entity.PersonalInfo;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.ui.base.ShareBaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人二维码
 */
public class QrActivity extends ShareBaseActivity {
    private static final int PERMISSION_CODE = 10001;

    @BindView(R.id.root)
    ConstraintLayout mRootView;
    @BindView(R.id.qr_image)
    ImageView qrImageView;
    @BindView(R.id.invitation)
    TextView mInvitationTv;

    /**
     * Set by getPersonalInfo after a successful fetch. It stays null if the request fails or the
     * data does not parse.
     */
    private PersonalInfo personalInfo;

    /**
     * Only a logged-in user gets this screen; otherwise login is started for a result. The
     * MineHomeRes is attached under extra_params.
     */
    public static void startActivity(Activity who, MineHomeRes res) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(who, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        Intent intent = new Intent(who, QrActivity.class);
        intent.putExtra("extra_params", res);
        who.startActivity(intent);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setBack(View.VISIBLE).setAction("分享");
        tvSubAction.setText("邀请记录");
        tvSubAction.setVisibility(View.VISIBLE);
        // The long press saves at once when the permission is already held and otherwise asks for
        // it. Returning true consumes the long press.
        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (EasyPermissions.hasPermissions(QrActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage();
                } else {
                    EasyPermissions.requestPermissions(QrActivity.this,
                            "访问SD卡",
                            PERMISSION_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                return true;
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareAction();
            }
        });

        tvSubAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QrActivity.this, InviteRecordListActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        getPersonalInfo();
    }

    /**
     * Called from the long press and, through the annotation, again by EasyPermissions once
     * PERMISSION_CODE is granted. It captures the QR view as a bitmap, inserts it into MediaStore
     * and broadcasts a media scan for the returned URI. A null bitmap or a failed insert shows the
     * failure toast.
     */
    @AfterPermissionGranted(PERMISSION_CODE)
    private void saveImage() {
        Bitmap bitmap = UIUtil.view2Bitmap(qrImageView);
        if (null != bitmap) {
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "二维码", "二维码");
            // insertImage returns null when the image could not be stored
            if (null == path) {
                CToast.showLong(QrActivity.this, "保存失败！");
                return;
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
            CToast.showLong(QrActivity.this, "保存成功！");
        } else {
            CToast.showLong(QrActivity.this, "保存失败！");
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what makes it run saveImage again after the user
     * grants storage access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * On a not-OK result it returns without touching the views, so personalInfo keeps its old
     * value. On success it loads the QR image with a placeholder and shows the invite code.
     */
    private void getPersonalInfo() {
        String url = "https://api.example/api/user/mine/home/page/get";
        OkGoUtil.get(this, "个人信息", url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                MLog.d("个人信息返回结果：" + body);
                ResultInfo info = OkGoUtil.getResultInfo(QrActivity.this, body);
                if (!info.isOK()) {
                    return;
                }

                personalInfo = GsonUtil.stringToBean(info.getData(), PersonalInfo.class);
                if (null != personalInfo) {
                    GlideUtil.loadImageCenterCrop(QrActivity.this, personalInfo.getQrUrl(),
                            qrImageView, R.drawable.holder_large_image, R.drawable.holder_large_image);
                    mInvitationTv.setText("我的邀请码：" + personalInfo.getInviteCodeHost());
                }
            }
        });
    }

    /**
     * Limits the share board to the WEIXIN, WEIXIN_CIRCLE and QQ targets.
     */
    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ);
    }

    /**
     * Does nothing until the personal info has loaded. After that, it records the share through
     * Global.qrShareCount and shares a web link to the chosen platform, built from the info's
     * share URL, title, description and thumbnail, with results reported to umShareListener.
     */
    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        if (null == personalInfo) {
            return;
        }
        Global.qrShareCount(this);
        UMWeb web = new UMWeb(personalInfo.getShareUrl());
        web.setTitle(personalInfo.getShareTitle());//标题
        web.setDescription(personalInfo.getShareContent());//描述
        web.setThumb(new UMImage(this, personalInfo.getSharePic()));
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    @Override
    public String getDataId() {
        return "";
    }

    @Override
    public String getDataType() {
        return "";
    }
}
