package config;

import android.content.Context;
import android.provider.Settings;

/**
 * Developer values for tuning effects on a device, read from the global settings
 * (for example "adb shell settings put global ambient_debug_key 1").
 */
public final class DebugSettings {
    private DebugSettings() {
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return Settings.Global.getInt(context.getContentResolver(), key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        return Settings.Global.getFloat(context.getContentResolver(), key, defValue);
    }
}
