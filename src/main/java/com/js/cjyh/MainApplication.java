/*
 * Sets up process-wide services once at startup and offers session and cache helpers to the rest
 * of the app through the static instance. onCreate stores that instance first. It then plants a
 * debug Timber tree unless one is already planted, hands OkGo the shared OkHttp client from
 * ServiceFactory, and initialises the news database and the user's channels. The token and user id
 * are kept in PrefsHelper, and login state is just whether a non-empty token is stored.
 */
package com.js.cjyh;

import android.app.Application;
import android.text.TextUtils;

import com.js.cjyh.api.ServiceFactory;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.self.ChannelHelper;
import com.lzy.okgo.OkGo;

import java.io.File;

import timber.log.Timber;

public class MainApplication extends Application {

    /**
     * Assigned at the start of onCreate; getInstance returns null to anything that runs before
     * that.
     */
    private static MainApplication instance;

    /**
     * Drawable name prefix of the current skin (see UIUtil.getResource).
     */
    public String iconPrefix;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Skips planting when a tree already exists, so log lines are not printed twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        OkGo.getInstance().init(this).setOkHttpClient(ServiceFactory.getOkHttpClient());
        NewsDataBase.init(this);
        ChannelHelper.initMyChannels(this);
    }

    public void saveToken(String accessToken, String userId) {
        PrefsHelper.setToken(this, accessToken);
        PrefsHelper.setUserId(this, userId);
    }

    public String getToken() {
        return PrefsHelper.getToken(this);
    }

    public String getUserId_2() {
        return PrefsHelper.getUserId(this);
    }

    public boolean isLogin() {
        // A null or empty stored token both count as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public void refreshIconPreFix() {
        // iconPrefix stays null until this is called; it reads the current skin prefix from
        // preferences.
        iconPrefix = PrefsHelper.getIconPrefix(this);
    }

    /**
     * Empties the app's cache dirs (image cache and cached JSON included).
     */
    public void clearCache() {
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable or missing directory. That null
        // is what ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // two cache roots themselves are kept.
            deleteContents(file);
            file.delete();
        }
    }
}
