/*
 * Stores and reads the SDK's configuration strings and a refresh timestamp through static helpers
 * over one private SharedPreferences file named "point_sdk_preference". Each call fetches the
 * preferences anew from the given Context, so callers hold no state. The getters fall back to ""
 * for strings and 0 for the timestamp when nothing is stored. The string setters pass the
 * preferences, key and value to a_2.c.
 */
package point.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference 封装
 * 配置
 *
 */
public final class ConfigPrefs {

    /**
     * MODE_PRIVATE limits the file to the calling app; every accessor goes through here so the
     * file name stays the same everywhere.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("point_sdk_preference", Context.MODE_PRIVATE);
    }

    public static String getDisableActionMap(Context context) {
        return prefs(context).getString("prefs.disable_action_map", "");
    }

    public static long getLastNotifyConfigRefreshTime(Context context) {
        return prefs(context).getLong("prefs.last_notify_config_refresh_time", 0);
    }

    public static String getLocalActionConfig(Context context) {
        return prefs(context).getString("prefs.local_action_config", "");
    }

    public static String getLocalNotifyConfig(Context context) {
        return prefs(context).getString("prefs.local_notify_config", "");
    }

    public static String getMuteSnackbarCache(Context context) {
        return prefs(context).getString("prefs.mute_snackbar_cache", "");
    }

    public static void setDisableActionMap(Context context, String disableActionMap) {
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(prefs(context), "prefs.disable_action_map", disableActionMap);
    }

    /**
     * Stores the current wall-clock time in milliseconds since the epoch. apply() updates the
     * in-memory copy at once and writes to disk later, so an immediate
     * getLastNotifyConfigRefreshTime already sees the new value.
     */
    public static void updateLastNotifyConfigRefreshTime(Context context) {
        prefs(context).edit().putLong("prefs.last_notify_config_refresh_time", System.currentTimeMillis()).apply();
    }

    public static void setLocalActionConfig(Context context, String config) {
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(prefs(context), "prefs.local_action_config", config);
    }

    public static void setLocalNotifyConfig(Context context, String config) {
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(prefs(context), "prefs.local_notify_config", config);
    }

    public static void setMuteSnackbarCache(Context context, String config) {
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(prefs(context), "prefs.mute_snackbar_cache", config);
    }
}
