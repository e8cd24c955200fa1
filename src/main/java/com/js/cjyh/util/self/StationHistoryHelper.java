/*
 * Records recent station queries, each a Station with fromName and toName, as a newest-first JSON
 * list of at most LIMIT entries through PrefsHelper's station keys. Each operation reads and
 * parses the stored text, changes the list in memory and writes the whole list back. Two entries
 * count as the same query when both names match, so adding a query again moves it to the front
 * instead of duplicating it. A cleared or unparseable store reads as null.
 */
package com.js.cjyh.util.self;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.js.cjyh.MainApplication;
import com.js.cjyh.model.Station;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.TLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取和记录站点查询
 * 以json形式存储到 SharedPreferences
 */
public class StationHistoryHelper {
    public static final int LIMIT = 10;

    /**
     * 获取最近的10条搜索历史记录
     */
    public static List<Station> getHistoryRecord() {
        List<Station> historyRecords = null;
        String history = PrefsHelper
                .getStationHistoryRecord(MainApplication.getInstance());
        if (!TextUtils.isEmpty(history)) {
            try {
                // The anonymous TypeToken subclass keeps the List<Station> element type for Gson,
                // so the parsed entries come back as Station objects.
                Type type = new TypeToken<List<Station>>() {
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
     * @param station 要记录的站点
     */
    public static void addHistory(Station station) {
        if (station == null) {
            return;
        }
        List<Station> list = getHistoryRecord();
        if (list == null) {
            list = new ArrayList<>();
        }
        //不让重复出现同一个字段
        for (Station r : list) {
            if (station.fromName.equals(r.fromName) && station.toName.equals(r.toName)) {
                list.remove(r);
                break;
            }
        }
        list.add(0, station);
        // With eleven entries the oldest is dropped. The subList view is serialized right away.
        if (list.size() > LIMIT) {
            list = list.subList(0, LIMIT);
        }
        String result = GsonUtil.toJson(list);
        PrefsHelper.setStationHistoryRecord(MainApplication.getInstance(), result);
    }

    /**
     * 保存历史记录集合
     */
    public static void saveHistoryRecords(List<Station> historyRecords) {
        String result = GsonUtil.toJson(historyRecords);
        PrefsHelper.setStationHistoryRecord(MainApplication.getInstance(), result);
    }

    public static void clear() {
        PrefsHelper.setStationHistoryRecord(MainApplication.getInstance(), "");
    }

    /**
     * The entry is found by the same fromName and toName pair as in addHistory. When the stored
     * list is null or empty, that list is written back unchanged.
     */
    public static void delete(Station station) {
        List<Station> stations = getHistoryRecord();
        if (stations != null && stations.size() > 0) {
            for (Station st : stations) {
                if (station.fromName.equals(st.fromName) &&
                        station.toName.equals(st.toName)) {
                    stations.remove(st);
                    break;
                }
            }
        }
        saveHistoryRecords(stations);
    }

}
