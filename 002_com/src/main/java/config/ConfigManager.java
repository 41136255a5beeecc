/*
 * Wraps SettingPreferences in one instance made when the class loads. Each get, put and remove
 * goes straight to SettingPreferences.getInstance(), so nothing is cached here and a write is seen
 * by the next read. The screen orientation is read from the application's current configuration on
 * each call.
 */
package config;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;

/**
 * App settings kept under "com.vivo.space.spkey.*" keys (in SettingPreferences), and the
 * orientation the app's screen is in now.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return SettingPreferences.getInstance().getString(key, defValue);
    }

    public void putString(String key, String value) {
        SettingPreferences.getInstance().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SettingPreferences.getInstance().getBoolean(key, defValue);
    }

    public void remove(String key) {
        SettingPreferences.getInstance().remove(key);
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
     */
    public int getScreenOrientation() {
        Context context = BaseApplication.getInstance();
        // Returns 0, Configuration.ORIENTATION_UNDEFINED, when BaseApplication.getInstance() gives
        // null.
        return context == null ? 0 : context.getResources().getConfiguration().orientation;
    }
}
