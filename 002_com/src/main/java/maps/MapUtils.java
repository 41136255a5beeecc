package maps;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the string maps that reports and requests carry.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A new map of the given key, value pairs, in order; a later pair replaces an earlier one
     * with the same key.
     */
    public static HashMap<String, String> of(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> mapOf(String... keysAndValues) {
        return of(keysAndValues);
    }

    /**
     * Puts key=value and positionKey=position into map.
     */
    public static void putEntries(int position, String key, String value, String positionKey, Map<String, String> map) {
        map.put(key, value);
        map.put(positionKey, String.valueOf(position));
    }
}
