package com.vivo.upgradelibrary.sharedpreferences;

import android.content.SharedPreferences;

/**
 * A preference file whose writes are gathered in one editor and written together by commit.
 */
public final class ModifySharedPreferencesImpl {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    ModifySharedPreferencesImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized void putStringValue(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    /** Writes the gathered values; false when the write failed. */
    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean written = editor.commit();
        editor = null;
        return written;
    }
}
