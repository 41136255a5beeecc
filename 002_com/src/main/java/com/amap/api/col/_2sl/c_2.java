package com.amap.api.col._2sl;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.obveto.CommonNetParams;

/**
 * The app's risk-control parameters (not part of the map library) that a cashier page asks for
 * through getRiskControlParameters: the device and client parameters the app sends its own servers
 * with every request (identifiers only as the privacy rule of CommonNetParams allows).
 */
public final class c_2 {
    public static void b(JSONObject params, Activity activity) {
        Map<?, ?> common = CommonNetParams.buildCommonParams();
        for (Map.Entry<?, ?> entry : common.entrySet()) {
            try {
                params.put(String.valueOf(entry.getKey()), entry.getValue());
            } catch (JSONException e) {
                // not reached: names and values are plain strings, which put accepts
            }
        }
    }
}
