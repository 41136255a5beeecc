/*
 * Keeps a process-wide ConcurrentHashMap from trimmed string keys to trimmed values, held only in
 * memory. Every operation trims the key first, so " a " and "a" reach the same entry. Null or
 * blank keys are ignored, and missing entries read as an empty string.
 */
package app.selmelio;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

/**
 * 本地NG映射表
 */
public final class LocalSelmeLio {

    private static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    /**
     * Returns "" for a null, blank or unknown key, so a caller cannot tell a missing mapping from
     * bad input.
     */
    public static String getMapping(String key) {
        key = (key == null ? null : key.trim());
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String mappingValue = cache.get(key);
        if (!TextUtils.isEmpty(mappingValue)) {
            return mappingValue;
        }
        return "";
    }

    public static void addMapping(String key, String value) {
        key = (key == null ? null : key.trim());
        value = (value == null ? null : value.trim());
        if (RenreNiaConfig.getInstance().isAvailable()) {
            // Key and value are logged only when RenreNiaConfig reports available; otherwise the
            // log line carries no data.
            H5Logger.logDebug("LocalNgTool", "创建本地NG映射 [" + key + "]->[" + value + "]");
        } else {
            H5Logger.logDebug("LocalNgTool", "创建本地NG映射");
        }
        // The log line above runs before this check, so rejected pairs are still logged. A
        // repeated key overwrites the earlier value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        cache.put(key, value);
    }

    public static void removeMapping(String key) {
        key = (key == null ? null : key.trim());
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The log below is written only when an entry was actually removed and RenreNiaConfig is
        // available.
        String mapping = cache.remove(key);
        if (mapping == null) {
            return;
        }
        if (!RenreNiaConfig.getInstance().isAvailable()) {
            return;
        }
        H5Logger.logDebug("LocalNgTool", "移除本地NG映射 [" + key + "]");
    }
}
