/*
 * Maps each app setting to a fixed preference key and reads or writes it through PrefUtil. String
 * values go through the private get; the only boolean, the guide flag, defaults to false. Login
 * state spans three keys, token, user id and user info, which removeCurAccount clears together,
 * while getUserHeaderMessage joins the saved info with the separately stored user id. Channel
 * lists, history records and the area channel are kept as JSON text exactly as the callers pass
 * it.
 */
package com.js.cjyh.util;

import android.content.Context;
import android.text.TextUtils;

import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.response.MineUserMessageRes;

/**
 * Named preferences of the app, kept through PrefUtil. String getters give "" when nothing is
 * stored.
 */
public class PrefsHelper {

    /**
     * These key texts are what is stored on disk; renaming one leaves values saved earlier unread.
     */
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String USER_INFO = "user_info";
    private static final String PUSH_ACCOUNT = "push_account";
    private static final String MY_CHANNELS = "my_channels";
    private static final String ALL_CHANNELS = "all_channels";
    private static final String AREA_CHANNEL = "area_channel";
    private static final String HISTORY_RECORD = "history_record";
    private static final String STATION_HISTORY_RECORD = "station_history_record";
    private static final String ICON_PREFIX = "icon_prefix";
    private static final String APP_INTRO = "app_intro";

    /**
     * The String default makes PrefUtil use getString, so the cast always receives a String.
     */
    private static String get(Context context, String key) {
        return (String) PrefUtil.get(context, key, "");
    }

    public static String getToken(Context context) {
        return get(context, TOKEN);
    }

    public static void setToken(Context context, String token) {
        PrefUtil.put(context, TOKEN, token);
    }

    public static String getUserId(Context context) {
        return get(context, USER_ID);
    }

    public static void setUserId(Context context, String userId) {
        PrefUtil.put(context, USER_ID, userId);
    }

    /**
     * Drops the logged-in account: token, user id and the saved user info.
     */
    public static void removeCurAccount(Context context) {
        // All three keys go through one editor, so they are removed together.
        PrefUtil.remove(context, TOKEN, USER_ID, USER_INFO);
    }

    public static void setUserMessage(Context context, MineUserMessageRes res) {
        if (res != null) {
            // A null response is ignored, and only its userInfoDTO part is saved, as JSON.
            PrefUtil.put(context, USER_INFO, GsonUtil.toJson(res.userInfoDTO));
        }
    }

    /**
     * Built from the user info saved by setUserMessage, with the stored user id; holds only that
     * id ("" for a guest) until the Me tab has saved the info.
     */
    public static MineHomeRes getUserHeaderMessage(Context context) {
        String json = get(context, USER_INFO);
        // Saved JSON that Gson cannot read gives null, and that null is returned as is.
        MineHomeRes res = TextUtils.isEmpty(json) ? new MineHomeRes() : GsonUtil.fromJson(json, MineHomeRes.class);
        if (res != null) {
            // The id always comes from the user id key and replaces any id in the saved info.
            res.id = getUserId(context);
        }
        return res;
    }

    public static String getPushAccount(Context context) {
        return get(context, PUSH_ACCOUNT);
    }

    public static void setPushAccount(Context context, String account) {
        PrefUtil.put(context, PUSH_ACCOUNT, account);
    }

    public static String getMyChannels(Context context) {
        return get(context, MY_CHANNELS);
    }

    public static void setMyChannels(Context context, String json) {
        // The text is stored as given, with no check that it is JSON.
        PrefUtil.put(context, MY_CHANNELS, json);
    }

    public static String getAllChannels(Context context) {
        return get(context, ALL_CHANNELS);
    }

    public static void setAllChannels(Context context, String json) {
        PrefUtil.put(context, ALL_CHANNELS, json);
    }

    public static String getAreaChannel(Context context) {
        return get(context, AREA_CHANNEL);
    }

    public static void setAreaChannel(Context context, String json) {
        PrefUtil.put(context, AREA_CHANNEL, json);
    }

    public static String getHistoryRecord(Context context) {
        return get(context, HISTORY_RECORD);
    }

    public static void setHistoryRecord(Context context, String json) {
        PrefUtil.put(context, HISTORY_RECORD, json);
    }

    public static String getStationHistoryRecord(Context context) {
        return get(context, STATION_HISTORY_RECORD);
    }

    public static void setStationHistoryRecord(Context context, String json) {
        PrefUtil.put(context, STATION_HISTORY_RECORD, json);
    }

    public static String getIconPrefix(Context context) {
        return get(context, ICON_PREFIX);
    }

    public static void setIconPrefix(Context context, String prefix) {
        PrefUtil.put(context, ICON_PREFIX, prefix);
    }

    /**
     * Whether the guide has been shown.
     */
    public static boolean isAppIntro(Context context) {
        // Reads false until setAppIntro stores true, so a fresh install reads false.
        return (boolean) PrefUtil.get(context, APP_INTRO, false);
    }

    public static void setAppIntro(Context context, boolean shown) {
        PrefUtil.put(context, APP_INTRO, shown);
    }
}
