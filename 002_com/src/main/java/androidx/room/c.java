package androidx.room;

import java.util.HashMap;

// Outlined helper of the app.
public final class c {
    private c() {
    }

    /** A map of one entry. */
    public static HashMap<String, String> b(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
