/*
 * Handles the page's turboDataUpdate call by turning its JSON payload into a TurboData entry in
 * the shared TurboCache. The payload gives key, content, tag and vaildDelay, and the content is
 * URL-decoded as UTF-8 before the entry is built. When TurboData reports the entry valid, it is
 * stored under its key. Otherwise any entry under that key is removed. Any exception during
 * parsing or decoding also removes the entry for the key, provided the key was read before the
 * failure.
 */
package com.vivo.turbo.core.template;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack2;

import java.net.URLDecoder;

import app.util3.H5Logger;
import app.util3.JsonParserUtil2;

import org.json.JSONObject;

import turbo.cache.TurboCache;
import turbo.cache.TurboData;
import pelvazo.RenreNiaConfig;

// turboDataUpdate 数据更新回调

final class TurboDataUpdateCallback implements CallBack2 {
    private static final String TAG = "WebTemplateManager";

    public TurboDataUpdateCallback() {
    }

    @Override
    public void onCallBack(String param, String webResult) {

    }

    @Override
    public void onCallBack(String param, String webResult, String origin) {
        if (!RenreNiaConfig.getInstance().isInitialized()) {
            return;
        }

        // Declared outside the try so the catch can evict by it. It stays empty when the payload
        // is not even valid JSON, and then nothing is removed.
        String failKey = "";

        try {
            if (RenreNiaConfig.getInstance().debug) {
                H5Logger.logLongInfo("turboDataUpdate =>" + param);
            } else {
                H5Logger.logDebug(TAG, "turboDataUpdate");
            }
            JSONObject paramsJson = new JSONObject(param);
            failKey = JsonParserUtil2.optString("key", paramsJson);
            String content = JsonParserUtil2.optString("content", paramsJson);
            String tag = JsonParserUtil2.optString("tag", paramsJson);
            long vaildDelay = JsonParserUtil2.optLong("vaildDelay", paramsJson);

            // URLDecoder turns '+' into a space, so "a+b%26c" becomes "a b&c". A malformed %
            // escape throws IllegalArgumentException and goes to the catch.
            String decodedContent = URLDecoder.decode(content, "UTF-8");

            TurboData turboData = new TurboData(failKey, decodedContent, tag, vaildDelay);
            if (RenreNiaConfig.getInstance().debug) {
                H5Logger.logDebug(TAG, "turboDataUpdate key =>" + failKey);
                H5Logger.logDebug(TAG, "turboDataUpdate tag =>" + tag);
                H5Logger.logDebug(TAG, "turboDataUpdate vaildDelay =>" + vaildDelay);
                H5Logger.logDebug(TAG, "turboDataUpdate content =>" + decodedContent);
            }

            // An invalid update evicts older data under the same key rather than leaving it
            // cached.
            if (turboData.isValid()) {
                H5Logger.logDebug(TAG, "turboDataUpdate turboData.isVaild()");
                TurboCache.getInstance().put(failKey, turboData);
            } else {
                H5Logger.logDebug(TAG, "turboDataUpdate !turboData.isVaild()");
                TurboCache.getInstance().remove(failKey);
            }
        } catch (Exception e) {
            H5Logger.logErrorWithThrowable(TAG, "turboDataUpdate Exception", e);
            if (!TextUtils.isEmpty(failKey)) {
                TurboCache.getInstance().remove(failKey);
            }
            H5Logger.logExceptionError(TAG, e);
        }
    }
}
