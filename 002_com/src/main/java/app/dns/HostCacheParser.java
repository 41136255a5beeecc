/*
 * Builds a HostRecord from a JSON string that holds a "host" string and an "ips" array. It returns
 * null for empty input, an empty or missing host, or a missing or empty ips array, and malformed
 * JSON raises JSONException. The record is tagged with the current network type and expires at the
 * current time plus the configured DNS cache time.
 */
package app.dns;

import android.text.TextUtils;

import network3.NetInfoHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostCacheParser {
    public static HostRecord parseHostCache(String hostCacheJson) throws JSONException {
        if (TextUtils.isEmpty(hostCacheJson)) {
            return null;
        }
        JSONObject hostCacheJsonObject = new JSONObject(hostCacheJson);
        String host = hostCacheJsonObject.optString("host", "");
        JSONArray ips = hostCacheJsonObject.optJSONArray("ips");
        if (ips == null || ips.length() <= 0 || TextUtils.isEmpty(host)) {
            return null;
        }
        String[] ipArray = new String[ips.length()];
        for (int i = 0; i < ips.length(); i++) {
            ipArray[i] = ips.getString(i);
        }
        int networkType = NetInfoHelper.getInstance().getNetworkType();
        long currentTime = System.currentTimeMillis();
        // Example: a cache time of 60000 read at time 1000 gives an expiry value of 61000.
        long validTime = HttpDnsConfig2.getInstance().getDnsCacheTime() + currentTime;
        return new HostRecord(host, ipArray, networkType, validTime);
    }
}
