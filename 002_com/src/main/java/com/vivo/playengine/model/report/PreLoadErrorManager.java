package com.vivo.playengine.model.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preload facts per video (by its uuid) for the playback report: list position, preload and proxy
 * error codes, timestamps, speeds. Values are kept as text; an unset value reads null.
 */
public final class PreLoadErrorManager {
    private static final PreLoadErrorManager INSTANCE = new PreLoadErrorManager();

    private final Map<String, Map<String, String>> mValues = new ConcurrentHashMap<>();

    private PreLoadErrorManager() {
    }

    public static PreLoadErrorManager getInstance() {
        return INSTANCE;
    }

    public void setValue(String key, String uuid, Object value) {
        if (key == null || uuid == null) {
            return;
        }
        Map<String, String> values = mValues.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>());
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    public String getValue(String key, String uuid) {
        if (key == null || uuid == null) {
            return null;
        }
        Map<String, String> values = mValues.get(uuid);
        return values == null ? null : values.get(key);
    }
}
