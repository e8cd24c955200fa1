/*
 * Keeps two channel lists, the user's own and the full set, as JSON strings in preferences.
 * initMyChannels seeds the own list from a bundled asset, and getMyChannels returns null until
 * that or saveMyChannels has stored something. Both getters turn the stored JSON back into
 * List<Channel> with Gson. They return null when nothing is stored or parsing throws. The savers
 * serialize a list and write it back, but skip null or empty lists, so a stored value can't be
 * cleared through them.
 */
package com.js.cjyh.util.self;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.js.cjyh.model.Channel;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.TLog;

import java.lang.reflect.Type;
import java.util.List;

public class ChannelHelper {

    public static void initMyChannels(Context context) {
        String json = PrefsHelper.getMyChannels(context);
        // Seeds only when nothing is stored, so a list the user already saved is never replaced by
        // the asset default.
        if (TextUtils.isEmpty(json)) {
            PrefsHelper.setMyChannels(context, CacheManager.readAssetJson(context, "my_channels.json"));
        }
    }

    /**
     * 获取我的频道
     *
     * @param context
     * @return
     */
    public static List<Channel> getMyChannels(Context context) {
        try {
            String json = PrefsHelper.getMyChannels(context);
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic type List<Channel>, which
                // erasure would otherwise lose, so Gson knows to build Channel elements.
                Type type = new TypeToken<List<Channel>>() {
                }.getType();
                return GsonUtil.fromJson(json, type);
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed, and the method falls through to return null.
            TLog.e("获取我的频道：" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取我的全部频道
     *
     * @param context
     * @return
     */
    public static List<Channel> getAllChannels(Context context) {
        try {
            String json = PrefsHelper.getAllChannels(context);
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<Channel>>() {
                }.getType();
                return GsonUtil.fromJson(json, type);
            }

        } catch (Exception e) {
            TLog.e("获取我的频道：" + e.getMessage());
        }
        return null;
    }

    /**
     * 保存所有频道
     *
     * @param context
     */
    public static void saveAllChannels(Context context, List<Channel> channels) {
        // An empty or null list returns early and leaves the previous value in place.
        if ((channels == null) || (channels.size() == 0)) return;
        String json = GsonUtil.toJson(channels);
        PrefsHelper.setAllChannels(context, json);
    }

    /**
     * 保存我的频道
     *
     * @param context
     */
    public static void saveMyChannels(Context context, List<Channel> channels) {
        if ((channels == null) || (channels.size() == 0)) return;
        String json = GsonUtil.toJson(channels);
        PrefsHelper.setMyChannels(context, json);
    }

}
