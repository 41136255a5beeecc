/*
 * Wraps one private SharedPreferences file, which init must open before any read or write; until
 * then every accessor throws IllegalStateException through prefs(). Writes use apply, which
 * updates the in-memory values at once and stores to disk in the background, so a get right after
 * a save already sees the new value.
 */
package com.vivo.speechsdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The speech SDK's small saved settings (hot words, engine results) and its user id. */
public final class SpUtil {
    private static final String FILE = "speech_sdk";
    private static final String USER_ID = "user_id";
    private static final SpUtil INSTANCE = new SpUtil();

    private SharedPreferences preferences;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Once the file is open, later init calls do nothing. The application context is used so
        // the singleton holds no reference to a passed-in activity.
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("SpUtil.init(context) has not been called");
        }
        return preferences;
    }

    public void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String get(String key) {
        // A missing key reads as "".
        return get(key, "");
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void setUserId(String userId) {
        save(USER_ID, userId);
    }

    /** The user id set for the SDK; a random one, kept, when none was set. */
    public String getUserId() {
        String id = get(USER_ID, "");
        // An empty id counts as unset, so after setUserId("") the next getUserId makes and saves a
        // new random id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            setUserId(id);
        }
        return id;
    }
}
