package androidx.constraintlayout.core.motion;

import java.util.Map;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** Puts value1 under key1 and value2 under key2. */
    public static void b(int value1, Map<String, Integer> map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
