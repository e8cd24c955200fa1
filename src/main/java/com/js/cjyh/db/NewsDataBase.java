package com.js.cjyh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.js.cjyh.response.NewsRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The local reading history: one row per read news item (its JSON), newest by read time.
 */
public class NewsDataBase extends SQLiteOpenHelper {

    private static final Gson GSON = new Gson();

    private static NewsDataBase instance;

    private NewsDataBase(Context context) {
        super(context, "news.db", null, 1);
    }

    public static void init(Context context) {
        instance = new NewsDataBase(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE news (id TEXT PRIMARY KEY, json TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored entry of a read item; null when it was never read or has no id.
     */
    public static NewsRes getNewsEntryById(String newsId) {
        if (newsId == null) {
            return null;
        }
        try (Cursor cursor = instance.getReadableDatabase().rawQuery("SELECT json FROM news WHERE id = ?", new String[]{newsId})) {
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), NewsRes.class) : null;
        }
    }

    /**
     * Records the item as read now; its updateData becomes the read day (yyyy-MM-dd), which the
     * history list groups by.
     */
    public static void addNewsEntry(NewsRes news) {
        JsonObject json = GSON.toJsonTree(news).getAsJsonObject();
        json.addProperty("updateData", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        ContentValues values = new ContentValues();
        values.put("id", news.getId());
        values.put("json", json.toString());
        values.put("time", System.currentTimeMillis());
        instance.getWritableDatabase().replace("news", null, values);
    }

    /**
     * The reading history, most recently read first.
     */
    public static List<NewsRes> getNewsEntries() {
        List<NewsRes> list = new ArrayList<>();
        try (Cursor cursor = instance.getReadableDatabase().rawQuery("SELECT json FROM news ORDER BY time DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(GSON.fromJson(cursor.getString(0), NewsRes.class));
            }
        }
        return list;
    }

    public static void deleteNewsEntry(String newsId) {
        instance.getWritableDatabase().delete("news", "id = ?", new String[]{newsId});
    }
}
