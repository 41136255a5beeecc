package collection;

import java.util.HashMap;

/**
 * Builds string maps inline.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * Keys and values in turn: mapOf("uid", uid, "size", "small"). A key without a value is left
     * out.
     */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
