/*
 * Opens map navigation to a store using coordinates from the page's JSON. Longitude, latitude, an
 * optional storeName, a bdCoordinate flag and the user's userlog and userlat are read and passed
 * to MapNavigator.jumpToMapWithCoords. Navigation happens only when both store coordinates are
 * non-empty. The page gets no reply, and invalid JSON is logged.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;
import app.location2.MapNavigator;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

final class SkipToMapCallBack implements CallBack {
    final FragmentActivity activity;

    SkipToMapCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        // logs the data and stops when it is empty
        if (androidx.multidex.a_2.b("skipToMap data: ", data, "JavaHandler", data)) return;
        try {
            JSONObject json = new JSONObject(data);
            // The string fields fall back to null when absent, so a missing longitude or latitude
            // fails the check below and nothing opens.
            String longitude = JsonParserUtil2.getStringOrDefault("longitude", json, null);
            String latitude = JsonParserUtil2.getStringOrDefault("latitude", json, null);
            String storeName = JsonParserUtil2.getStringOrDefault("storeName", json, null);
            boolean bdCoordinate = JsonParserUtil2.getBoolean("bdCoordinate", json);
            String userlog = JsonParserUtil2.getStringOrDefault("userlog", json, null);
            String userlat = JsonParserUtil2.getStringOrDefault("userlat", json, null);

            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                MapNavigator.jumpToMapWithCoords(activity, longitude, latitude, storeName, -1.0f, bdCoordinate,userlog , userlat);
            }
        } catch (Exception e) {
            LogUtils.error("JavaHandler", "addJavaHandler skipToMap onCallBack data null");
        }
    }
}
