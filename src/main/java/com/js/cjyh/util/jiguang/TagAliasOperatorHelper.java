/*
 * Singleton receiver of JPush tag, alias and mobile-number operation results. Each callback logs
 * the sequence number and error code. Only the alias callback changes state: with error code 0 it
 * saves the returned alias through PrefsHelper as the push account, and a null alias is saved as
 * the empty string. A failed alias operation therefore leaves the stored account as it was.
 */
package com.js.cjyh.util.jiguang;

import android.content.Context;

import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefsHelper;

import cn.jpush.android.api.JPushMessage;

/**
 * Handles JPush tag/alias results. A successful alias operation stores the alias now bound as
 * the push account ("" after a delete).
 */
public class TagAliasOperatorHelper {

    /**
     * Created eagerly, and the same instance is returned to every caller.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        MLog.i("tag operation " + message.getSequence() + " result " + message.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        MLog.i("tag check " + message.getSequence() + " result " + message.getErrorCode());
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        MLog.i("alias operation " + message.getSequence() + " result " + message.getErrorCode() + " alias " + message.getAlias());
        if (message.getErrorCode() == 0) {
            PrefsHelper.setPushAccount(context, message.getAlias() == null ? "" : message.getAlias());
        }
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        MLog.i("mobile number operation " + message.getSequence() + " result " + message.getErrorCode());
    }
}
