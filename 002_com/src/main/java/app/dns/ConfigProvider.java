/*
 * Supplies the shared-preferences store that holds the HTTP DNS settings. A lazily created
 * singleton keeps a map from preference-file name to a ConfigPreferences wrapper, and getConfig
 * fills that map on first use, so later callers get the same wrapper instead of reopening the
 * file.
 */
package app.dns;

import android.content.SharedPreferences;
import android.text.TextUtils;

import network3.NetUtils2;
import network3.PreferenceStore;

import java.util.HashMap;

public final class ConfigProvider {
    private static ConfigProvider instance;

    private HashMap<String, ConfigPreferences> configs;

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            ConfigProvider provider = new ConfigProvider();
            provider.configs = new HashMap<String, ConfigPreferences>();
            instance = provider;
        }
        return instance;
    }

    /**
     * Returns the cached wrapper for "httpDNSConfig"; when none is cached yet and NetUtils2 has no
     * context, it returns null.
     */
    public final ConfigPreferences getConfig() {
        String str = "httpDNSConfig";
        String configName = str;
        if (TextUtils.isEmpty(str) && NetUtils2.getContext() != null) {
            configName = NetUtils2.getContext().getPackageName();
        }
        HashMap<String, ConfigPreferences> hashMap = this.configs;
        if (hashMap.get(configName) == null && NetUtils2.getContext() != null) {
            // Mode 4 is Context.MODE_MULTI_PROCESS.
            ConfigPreferences mo = new ConfigPreferences(NetUtils2.getContext().getSharedPreferences(configName, 4));
            hashMap.put(configName, mo);
            return mo;
        }
        return hashMap.get(configName);
    }

    public static final class ConfigPreferences extends PreferenceStore {
        public ConfigPreferences(SharedPreferences preferences) {
            super(preferences);
        }
    }
}
