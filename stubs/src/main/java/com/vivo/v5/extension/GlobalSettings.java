package com.vivo.v5.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the maker's V5 web core global switches (com.vivo.v5.extension.GlobalSettings): kept for the core, which is absent. */
public final class GlobalSettings {
    private static final GlobalSettings INSTANCE = new GlobalSettings();
    private final Map<String, Boolean> values = new ConcurrentHashMap<>();

    private GlobalSettings() {
    }

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    public void setBoolValue(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        Boolean value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
