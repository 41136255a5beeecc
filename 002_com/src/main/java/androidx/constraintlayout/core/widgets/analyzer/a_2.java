package androidx.constraintlayout.core.widgets.analyzer;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

// Outlined list, map and preference helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The item fromEnd places before the end of the list (1 is the last). */
    public static Object a(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** Puts value under key1 (as text) and value2 under key2. */
    public static void b(int value, String key1, String key2, String value2, Map<String, String> map) {
        map.put(key1, String.valueOf(value));
        map.put(key2, value2);
    }

    /** Stores value under key. */
    public static void c(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
