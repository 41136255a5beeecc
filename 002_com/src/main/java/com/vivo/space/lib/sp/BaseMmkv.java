/*
 * Wraps one MMKV store as a typed key-value cache. The handle stays null until initDefault or init
 * opens a store by name, and until then every write is skipped and every read returns a fixed
 * fallback. Writes go through the store's SharedPreferences.Editor view and commitEditor. String
 * lists are kept as Gson JSON text, and byte arrays use MMKV's own encode and decode calls.
 */
package com.vivo.space.lib.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;
import com.vivo.space.lib.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseMmkv {
    /**
     * A second call to init replaces this handle with the store of the new name.
     */
    private MMKV mmkv;

    public final void initDefault() {
        String sharedFileName = "com.vivo.space_preferences_manual";
        if (!TextUtils.isEmpty(sharedFileName)) {
            mmkv = MMKV.mmkvWithID(sharedFileName);
        } else {
            throw new RuntimeException("sharedFileName can't be null");
        }
    }

    public final void init(BaseApplication baseApplication, String sharedFileName) {
        // An empty or null name throws RuntimeException before any store is opened.
        if (!TextUtils.isEmpty(sharedFileName)) {
            baseApplication.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);
            mmkv = MMKV.mmkvWithID(sharedFileName);
        } else {
            throw new RuntimeException("sharedFileName can't be null");
        }
    }

    public final void clearAll() {
        if (null == mmkv) {
            return;
        }
        mmkv.clearAll();
    }

    public final boolean contains(String key) {
        return null == mmkv ? false : mmkv.contains(key);
    }

    public final void remove(String key) {
        // A missing key returns early, so no commit runs for it.
        if (null == mmkv || !mmkv.contains(key)) {
            return;
        }
        // MMKV is assigned directly to SharedPreferences.Editor, so edits are made on the store
        // itself and then committed by commitEditor.
        SharedPreferences.Editor editor = mmkv;
        editor.remove(key);
        commitEditor(editor);
    }

    private static void commitEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        editor.commit();
    }

    public final void putBoolean(String key, boolean value) {
        if (null == mmkv) {
            return;
        }
        SharedPreferences.Editor editor = mmkv;
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    public final void putLastBatteryHealth(float value) {
        String key = "com.vivo.space.fenlalin.spkey.LAST_CHECK_BATTERY_HEALTH_VALUE";
        if (null == mmkv) {
            return;
        }
        SharedPreferences.Editor editor = mmkv;
        editor.putFloat(key, value);
        commitEditor(editor);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        // With no store the result is false even when defValue is true. The numeric getters below
        // likewise return 0, and getString returns the empty string, all ignoring defValue.
        return null == mmkv ? false : mmkv.getBoolean(key, defValue);
    }

    public final void putInt(String key, int value) {
        if (null == mmkv) {
            return;
        }
        SharedPreferences.Editor editor = mmkv;
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public final float getFloat(String key, float defValue) {
        return null == mmkv ? 0.0f : mmkv.getFloat(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        return null == mmkv ? 0 : mmkv.getInt(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        return null == mmkv ? 0 : mmkv.getLong(key, defValue);
    }

    public final String getString(String key, String defValue) {
        return null == mmkv ? "" : mmkv.getString(key, defValue);
    }

    public final void putLong(String key, long value) {
        if (null == mmkv) {
            return;
        }
        SharedPreferences.Editor editor = mmkv;
        editor.putLong(key, value);
        commitEditor(editor);
    }

    public final void putString(String key, String value) {
        if (null == mmkv) {
            return;
        }
        SharedPreferences.Editor editor = mmkv;
        editor.putString(key, value);
        commitEditor(editor);
    }

    public final void putStringList(String key, List<String> stringList) {
        // A null list is not written, so any earlier value under the key remains. A list holding a
        // and b is stored as the JSON text ["a","b"].
        if (null == mmkv || null == stringList) {
            return;
        }
        String json = new Gson().toJson(stringList);
        SharedPreferences.Editor editor = mmkv;
        editor.putString(key, json);
        commitEditor(editor);
    }

    public final List<String> getStringList(String key) {
        String json;
        Type type;
        if (null == mmkv) {
            return null;
        }
        try {
            // A missing key reads as the empty string, which Gson turns into null. Malformed JSON
            // is caught below, so both absent and malformed values give null.
            json = getString(key, "");
            type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Any exception from MMKV is caught and dropped, so a failed write never reaches the caller.
     */
    public final void putBytes(String key, @Nullable byte[] bytes) {
        try {
            if (null == mmkv) {
                return;
            }
            mmkv.encode(key, bytes);
        } catch (Exception e) {
            // Write failures are ignored
            return;
        }
    }

    /**
     * Any exception from decodeBytes is caught and turned into null, the same value a missing
     * store gives.
     */
    public final byte[] getBytes(String key) {
        try {
            if (null == mmkv) {
                return null;
            }
            return mmkv.decodeBytes(key);
        } catch (Exception e) {
            // Read failures yield null
            return null;
        }
    }
}
