/*
 * Lazily creates one process-wide wrapper around a fixed private SharedPreferences file and
 * exposes boolean reads and writes. getInstance uses double-checked locking on the volatile
 * instance. Only the context from the first successful call is used; later contexts are ignored.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SettingsPrefs {
    private static volatile SettingsPrefs instance = null;
    private static final byte[] lock = new byte[0];

    private SharedPreferences prefs;

    public static SettingsPrefs getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            synchronized (lock) {
                if (instance == null) {
                    SettingsPrefs settingsPrefs = new SettingsPrefs();
                    // The weak reference is read right below, while the caller still holds the
                    // context strongly.
                    Reference<Context> context1 = new WeakReference<Context>(context);
                    String sharedFileName = "com.vivo.space_preferences_settingSuggest";
                    if (TextUtils.isEmpty(sharedFileName)) {
                        throw new RuntimeException("sharedFileName can't be null");
                    }
                    settingsPrefs.prefs = context1.get().getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);
                    instance = settingsPrefs;
                }
                return instance;
            }
        }
    }

    public boolean getBoolean(String key) {
        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        }
        // Missing keys read as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }
}
