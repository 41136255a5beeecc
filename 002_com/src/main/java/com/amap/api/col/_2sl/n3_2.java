package com.amap.api.col._2sl;

import java.util.HashMap;

// Outlined one-entry parameter maps of the app's reports (not part of the map library).
public final class n3_2 {
    private n3_2() {
    }

    /** A new map holding key to the value's text; callers may add more entries. */
    public static HashMap<String, String> a(String key, Object value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value == null ? null : String.valueOf(value));
        return map;
    }
}
