/*
 * Each method first guards the JSONObject or JSONArray itself against null and then leaves key
 * lookup and type checks to org.json.
 */
package com.nordevan.common.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 取 JSON 中的值: 对象为空, 键或下标不存在, 值为 null 或类型不符时得到给定的默认值
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        // isNull is true both for a missing key and for JSON null, so either case returns
        // defaultValue instead of a text form of null.
        if (json == null || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        // org.json coerces here: a numeric string such as "5" gives 5, and a value that is not
        // numeric gives defaultValue.
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static double optDouble(JSONObject json, String key, double defaultValue) {
        return json == null ? defaultValue : json.optDouble(key, defaultValue);
    }

    public static JSONObject optJson(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null ? defaultValue : value;
    }

    public static JSONArray optArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json == null ? null : json.optJSONArray(key);
        return value == null ? defaultValue : value;
    }

    public static JSONObject optJsonAt(JSONArray array, int index, JSONObject defaultValue) {
        // An element that is not an object, such as a bare 5 in an array, gives defaultValue.
        JSONObject value = array == null ? null : array.optJSONObject(index);
        return value == null ? defaultValue : value;
    }
}
