package androidx.compose.animation;

import java.util.Map;

// Outlined helper of the app.
public final class d {
    private d() {
    }

    /** Puts value1 under key1 and value2 (as text) under key2. */
    public static void c(Map<String, String> params, String key1, String value1, int value2, String key2) {
        params.put(key1, value1);
        params.put(key2, String.valueOf(value2));
    }
}
