/*
 * Opens the Umeng share board and reports how a share ends. openShareAction builds one
 * ShareAction, lets the subclass fill the board, and routes each tapped entry back to
 * setShareClick with that same action. umShareListener shows a toast for each outcome, and on
 * success it sends getDataId, getDataType and the platform name to the backend. The activity
 * result and destroy hooks pass Umeng what it needs from the activity lifecycle.
 */
package com.js.cjyh.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.util.CToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * A screen with the Umeng share board. Subclasses choose the board's entries, build the share for
 * the tapped entry, and name the shared data, which a completed share reports to the backend.
 */
public abstract class ShareBaseActivity extends BaseActivity {

    /**
     * A subclass attaches this to the share it builds in setShareClick. Each callback shows a
     * toast, and only onResult also reaches the backend.
     */
    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CToast.showShort(ShareBaseActivity.this, "分享成功");
            // The platform goes out as its enum constant name. The empty onSuccess means the reply
            // is ignored once the call succeeds.
            addSubscription(MonitorApi.getInstance().share(getDataId(), getDataType(), platform.name()),
                    new BaseObserver<Void>(ShareBaseActivity.this, false, false) {
                        @Override
                        protected void onSuccess(Void data) {
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CToast.showShort(ShareBaseActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CToast.showShort(ShareBaseActivity.this, "分享取消");
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    public abstract void setShareDisplayList(ShareAction shareAction);

    public abstract void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction);

    public abstract String getDataId();

    public abstract String getDataType();

    protected void openShareAction() {
        ShareAction shareAction = new ShareAction(this);
        setShareDisplayList(shareAction);
        // The lambda captures this ShareAction, so the subclass configures and sends the same
        // instance the board was opened from.
        shareAction.setShareboardclickCallback((snsPlatform, share_media) -> setShareClick(snsPlatform, share_media, shareAction));
        shareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to Umeng, which needs it to complete shares that pass through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases Umeng's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
