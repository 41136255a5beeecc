package util;

import java.util.Map;

/**
 * Small string and report-parameter helpers.
 */
public final class AliasUtils {

    private AliasUtils() {
    }

    /** The two parts joined, "null" for a null part. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Puts two entries into the map: key1 to value1, then key2 to value2 as text. For example
     * putParams(3, "type", "a", "level", map) puts type=a and level=3.
     */
    @SuppressWarnings("unchecked")
    public static void putParams(Object value2, String key1, String value1, String key2, Map map) {
        map.put(key1, value1);
        map.put(key2, String.valueOf(value2));
    }
}
