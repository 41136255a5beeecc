/*
 * Keeps the model string in memory for the whole process: init reads it from the sdk_config
 * preferences, and saveModel writes it back. Every accessor is synchronized on the one instance.
 * Before init runs, or when nothing was saved, getModel returns null.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ share client's saved settings: the device model given with the privacy permission
 * (SdkClient.setPermissionGranted). A null model clears it.
 */
public final class ConfigManager {
    private static final String PREFS_NAME = "sdk_config";
    private static final String KEY_MODEL = "model";
    private static final ConfigManager INSTANCE = new ConfigManager();

    private String model;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        model = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_MODEL, null);
    }

    public synchronized String getModel() {
        return model;
    }

    public synchronized void saveModel(Context context, String model) {
        this.model = model;
        // With a null context, the new model lives only in memory until the process ends.
        // Otherwise apply writes the preference in the background.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (model == null) {
            editor.remove(KEY_MODEL);
        } else {
            editor.putString(KEY_MODEL, model);
        }
        editor.apply();
    }
}
