package com.google.android.exoplayer2;

import java.util.Map;

// Outlined helper of the app.
public final class g1_2 {
    private g1_2() {
    }

    /** Puts value (as text) under key1 and value2 under key2. */
    public static void a(int value, String key1, String value2Key, String key2Value, Map<String, String> map) {
        map.put(key1, String.valueOf(value));
        map.put(value2Key, key2Value);
    }
}
