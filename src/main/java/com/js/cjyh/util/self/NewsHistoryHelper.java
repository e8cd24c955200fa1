/*
 * Keeps a newest-first list of at most LIMIT search strings, stored as one JSON array string
 * through PrefsHelper. Every call reads and parses the whole stored text, and every change writes
 * the whole list back. addHistory moves or inserts an entry at the front and trims the list,
 * delete removes one entry, and clear stores an empty string. getHistoryRecord reads that empty
 * string as no history and returns null.
 */
package com.js.cjyh.util.self;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.js.cjyh.MainApplication;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.TLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取和记录新闻的搜索历史记录
 * 以json形式存储到 SharedPreferences
 */
public class NewsHistoryHelper {
    public static final int LIMIT = 10;

    /**
     * 获取最近的10条搜索历史记录
     */
    public static List<String> getHistoryRecord() {
        // This stays null when nothing is stored or when the JSON fails to parse, so callers get
        // null rather than an empty list.
        List<String> historyRecords = null;
        String history = PrefsHelper.getHistoryRecord(MainApplication.getInstance());
        if (!TextUtils.isEmpty(history)) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                historyRecords = GsonUtil.fromJson(history, type);
            } catch (Exception e) {
                TLog.e("历史记录解析出错");
            }
        }
        return historyRecords;
    }

    /**
     * 增加一条历史记录 如果sp为空就新建，如果满了就删除最后一条
     *
     * @param str 键入的字符串
     */
    public static void addHistory(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        List<String> list = getHistoryRecord();
        if (list == null) {
            list = new ArrayList<>();
        }
        //不让重复出现同一个字段
        for (String r : list) {
            if (r.equals(str)) {
                list.remove(r);
                break;
            }
        }
        list.add(0, str);
        // An eleventh entry pushes the oldest, last one out. subList returns a view, which is
        // serialized at once.
        if (list.size() > LIMIT) {
            list = list.subList(0, LIMIT);
        }
        String result = GsonUtil.toJson(list);
        PrefsHelper.setHistoryRecord(MainApplication.getInstance(), result);
    }

    /**
     * 保存历史记录集合
     */
    public static void saveHistoryRecords(List<String> historyRecords) {
        String result = GsonUtil.toJson(historyRecords);
        PrefsHelper.setHistoryRecord(MainApplication.getInstance(), result);
    }

    public static void clear() {
        PrefsHelper.setHistoryRecord(MainApplication.getInstance(), "");
    }

    public static void delete(String str) {
        List<String> list = getHistoryRecord();
        if (list != null) {
            list.remove(str);
        }
        saveHistoryRecords(list);
    }

}
