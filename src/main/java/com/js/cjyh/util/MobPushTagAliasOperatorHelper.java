/*
 * A singleton that sends push alias set and delete requests to JPush and numbers each request.
 */
package com.js.cjyh.util;

import com.js.cjyh.MainApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends push alias operations; the results come back through MyJPushMessageReceiver to
 * jiguang.TagAliasOperatorHelper.
 */
public class MobPushTagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static final MobPushTagAliasOperatorHelper INSTANCE = new MobPushTagAliasOperatorHelper();

    private int sequence;

    public static MobPushTagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAlias(int action, String alias) {
        // Each call takes the next sequence number, which JPush hands back with the result so that
        // replies can be matched to requests. An unknown action still uses up a number.
        sequence++;
        if (action == ACTION_SET) {
            JPushInterface.setAlias(MainApplication.getInstance(), sequence, alias);
        } else if (action == ACTION_DELETE) {
            JPushInterface.deleteAlias(MainApplication.getInstance(), sequence);
        }
    }
}
