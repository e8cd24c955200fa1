/*
 * Binds the push alias to the logged-in user id, or deletes it, through
 * MobPushTagAliasOperatorHelper. bind skips the call when the stored push account already equals
 * the user id, and an empty user id deletes the alias. unBind always deletes.
 */
package com.js.cjyh.util.self;

import android.text.TextUtils;

import com.js.cjyh.MainApplication;
import com.js.cjyh.util.MobPushTagAliasOperatorHelper;
import com.js.cjyh.util.PrefsHelper;

/**
 * 推送工具
 */
public class MobPushUtils {
    /**
     * 绑定
     */
    public static void bind() {
        String userId = MainApplication.getInstance().getUserId_2();
        // Example: user id "42" with stored account "42" makes no call, while stored "7" sets
        // alias "42". getPushAccount must not return null here.
        if (!TextUtils.isEmpty(userId) && !PrefsHelper.getPushAccount(MainApplication.getInstance()).equals(userId)) {
            setJPushAlias(userId, true);
        } else if (TextUtils.isEmpty(userId)) {
            setJPushAlias(null, false);
        }
    }

    /**
     * 解绑
     */
    public static void unBind() {
        setJPushAlias(null, false);
    }

    /**
     * 推送绑定、解绑
     *
     * @param alias
     * @param switchState
     */
    public static void setJPushAlias(String alias, boolean switchState) {
        // 2: set alias, 3: delete alias
        if (switchState) {
            MobPushTagAliasOperatorHelper.getInstance().handleAlias(MobPushTagAliasOperatorHelper.ACTION_SET,
                    alias);
        } else {
            // Deletion ignores the alias argument and always passes null.
            MobPushTagAliasOperatorHelper.getInstance().handleAlias(MobPushTagAliasOperatorHelper.ACTION_DELETE,
                    null);
        }
    }

}
