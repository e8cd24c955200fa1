/*
 * Wraps one shared Gson instance for writing and reading JSON; every bean reader ends in the
 * Type-based fromJson, which logs and swallows parse errors.
 */
package com.js.cjyh.util;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parsers return null (stringToList an empty list) for null or malformed JSON.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String objectToJson(Object obj) {
        return toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // The cast picks the Type overload; without it this call would resolve to itself and
        // recurse.
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            MLog.i("GsonUtil parse failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> T stringToBean(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T[]> cls) {
        T[] array = fromJson(json, cls);
        // The result is copied into an ArrayList because Arrays.asList is fixed-size, so callers
        // can add and remove items.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static JSONObject getDataObj(String json) {
        try {
            // org.json throws on malformed text, and that becomes null here.
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
