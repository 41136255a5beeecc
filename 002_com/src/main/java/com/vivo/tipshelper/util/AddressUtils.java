package com.vivo.tipshelper.util;

import com.vivo.space.shop.R;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.tipshelper.ui.TipsJumperActivity;

import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: The util of address.
 */
public final class AddressUtils {

    /**
     * Get the network state.
     *
     * @return The network.
     */
    public static boolean isNetworkAvailable(TipsJumperActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No active network gives false; otherwise the network must be both connected and
        // available.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Address formatting.
     *
     * @param str the str
     * @return the string
     */
    public static String formatAddressArray(String[] str) {
        // Null gives an empty string. With fewer than two elements, province and city stay empty.
        if (str == null) {
            return "";
        }
        String province = "";
        String city = "";
        String area = "";
        if (str.length >= 2) {
            province = str[0];
            city = str[1];
            if (str.length >= 3) {
                area = str[2];
            }
        }
        return formatAddress(province, city, area);
    }

    /**
     * Format addres.
     *
     * @param province formatAddress the province
     * @param city     formatAddress the city
     * @param area     formatAddress the area
     * @return the string
     */
    public static String formatAddress(String province, String city, String area) {
        // The resource format receives province, city and area in that order; a null or empty area
        // is passed as "".
        String no_detail_temp = BaseApplication.getInstance().getString(R.string.vivoshop_address_formatStr);
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        String newProvince = String.format(no_detail_temp, province, city, area);
        return newProvince;
    }

    /**
     * Split address.
     *
     * @param str formatAddress the str
     * @return the string[]
     */
    public static String[] splitAddress(String str) {
        // Null or empty input gives an empty array, not three empty slots.
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }
        String[] ret = new String[3];
        try {
            if (!TextUtils.isEmpty(str)) {
                // Splits on single spaces, so "A B C" gives three parts, while a double space
                // yields an empty element and the length can differ from 3.
                ret = str.split(" ");
            }
        } catch (PatternSyntaxException e) {
            LogUtils.error("AddressAarrayUtil", "getGAArray err:" + e.getMessage() + "   str="
                    + str);
        }
        return ret;
    }

    /**
     * Gets json int.
     *
     * @param key  the key
     * @param json the json
     * @return the json int
     */
    public static int getJsonInt(String key, JSONObject json) {
        // Returns -1 for a missing key, a JSON null, the text "null" or a non-integer value, so -1
        // cannot be told apart from a stored -1.
        String str = getJsonString(key, json);
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return -1;
        }
        int result = -1;
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Gets json JSONArray.
     *
     * @param json the json
     * @return the json JSONArray
     */
    public static JSONArray getJsonArray(JSONObject json) {
        // Always reads the key "data". Returns null when json is null, the key is absent or null,
        // or the value is not an array.
        JSONArray array = null;
        try {
            if (json != null && !TextUtils.isEmpty("data")) {
                if (!json.isNull("data")) {
                    array = json.getJSONArray("data");
                }
            }
        } catch (JSONException e) {
        }

        return array;
    }

    /**
     * Gets json String
     *
     * @param key  the key
     * @param json the json
     * @return the json String
     */
    public static String getJsonString(final String key, JSONObject json) {
        // Returns null for a null json, an empty key, or a missing or JSON-null value. Non-string
        // values are converted to text by getString.
        String value = null;
        try {
            if (json != null && !TextUtils.isEmpty(key) && !json.isNull(key)) {
                value = json.getString(key);
            }
        } catch (JSONException e) {
        }

        return value;
    }
}
