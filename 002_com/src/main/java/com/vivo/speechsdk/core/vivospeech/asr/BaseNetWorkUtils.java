package com.vivo.speechsdk.core.vivospeech.asr;

import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query pieces of the speech servers' requests: url-encoded values, and the handshake parameters
 * that identify the app (its appid and appkey) with the request time.
 */
public class BaseNetWorkUtils {
    private static final String TAG = "BaseNetWorkUtils";

    /**
     * Encodes a query value with every space removed first, as the gateway's other requests do:
     * null, empty or all-space input gives "".
     */
    public static String URLEncode(String s) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return URLEncoder.encode(s.replaceAll(" ", ""), "UTF-8");
    }

    /**
     * The query that starts a request url: "?appid=...&appkey=...&system_time=..." (time in ms);
     * only the time when the values can't be encoded.
     */
    public static String getBaseHandShakeParams(String appId, String appKey) {
        try {
            return "?appid=" + URLEncode(appId)
                    + "&appkey=" + URLEncode(appKey)
                    + "&system_time=" + System.currentTimeMillis();
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "getBaseHandShakeParams encode failed");
            return "?system_time=" + System.currentTimeMillis();
        }
    }
}
