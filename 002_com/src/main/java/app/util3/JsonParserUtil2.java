/*
 * Provides static readers that pull typed values out of a JSONObject without throwing. Each reader
 * requires a non-empty key, a non-null object and a present, non-null value. Otherwise it falls
 * back to "", null, 0, the caller's default or an empty list. optLong and optInt go through
 * optString and parse its text, so a numeric field and a numeric string read the same.
 */
package app.util3;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具类
 * 
 * <p>提供安全的JSON对象解析和数据提取功能。</p>
 * 
 * <p>主要特性：</p>
 * <ul>
 *   <li>安全解析：解析异常被捕获，不向外抛出</li>
 *   <li>类型转换：支持字符串到数字的转换</li>
 *   <li>空值处理：统一处理null、空字符串和缺失字段</li>
 *   <li>批量操作：支持字符串数组的解析</li>
 *   <li>默认值机制：解析失败时返回默认值</li>
 * </ul>
 */
public final class JsonParserUtil2 {

    public static String optString(String key, JSONObject jsonObject) {
        // getString also returns non-string values as text, so 12 and "12" both give "12". JSON
        // null counts as absent and gives "".
        if (!TextUtils.isEmpty(key) && jsonObject != null && !jsonObject.isNull(key)) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                return "";
            }
        } else {
            return "";
        }

    }

    /**
     * Returns null when the key is absent, the value is JSON null, or the value is not an array.
     */
    public static JSONArray optJSONArray(String key, JSONObject jsonObject) {
        if (!TextUtils.isEmpty(key) && jsonObject != null && !jsonObject.isNull(key)) {
            try {
                return jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }

    }

    public static long optLong(String key, JSONObject jsonObject) {
        String value = optString(key, jsonObject);
        long defaultValue = 0L;
        // Because the text is parsed, 12.5, "abc" and a value past the long range all give 0, the
        // same as a missing key.
        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Long.parseLong(value);
            } catch (Exception e) {
                ;
            }
        }

        return defaultValue;
    }

    public static int optInt(String key, JSONObject jsonObject, int defaultValue) {
        String value = optString(key, jsonObject);
        // The rules match optLong, but the caller's default survives a failed parse. For example,
        // "3000000000" overflows int and returns defaultValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (Exception e) {
                ;
            }
        }

        return defaultValue;
    }

    /**
     * The result is a boxed Boolean, so a null default can come back as null. A value that cannot
     * be read as boolean gives the default.
     */
    public static Boolean optBoolean(String key, JSONObject jsonObject, Boolean defaultValue) {
        if (!TextUtils.isEmpty(key) && jsonObject != null && !jsonObject.isNull(key)) {
            try {
                return jsonObject.getBoolean(key);
            } catch (JSONException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * The returned list is never null. A failure partway through keeps the items already added, so
     * a partial list is possible.
     */
    public static ArrayList<String> optStringList(String key, JSONObject jsonObject) {
        ArrayList<String> result = new ArrayList();
        if (!TextUtils.isEmpty(key) && jsonObject != null && !jsonObject.isNull(key)) {
            try {
                JSONArray array = jsonObject.getJSONArray(key);

                for(int index = 0; index < array.length(); ++index) {
                    String item = array.getString(index);
                    result.add(item);
                }
            } catch (Exception e) {
                H5Logger.logExceptionError("JsonParserUtil", e);
            }
        }

        return result;
    }
}
