package alias;

import java.util.Map;

/**
 * Joins the pieces of preference keys, aliases and log tags, and fills report parameters.
 */
public final class AliasUtils {
    private AliasUtils() {
    }

    /**
     * A preference key of its own per suffix, for example one per page id.
     */
    public static String aliasKey(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String buildAlias(String prefix, String value) {
        return prefix + value;
    }

    public static String combineTag(String tag, String postfix) {
        return tag + postfix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Puts key1=value1 and key2=number into the parameters.
     */
    public static void putPair(int number, String key1, String value1, String key2, Map<String, String> params) {
        params.put(key1, value1);
        params.put(key2, String.valueOf(number));
    }

    public static void putParam(int number, String key1, String value1, String key2, Map<String, String> params) {
        putPair(number, key1, value1, key2, params);
    }

    public static void putParams(int number, String key1, String value1, String key2, Map<String, String> params) {
        putPair(number, key1, value1, key2, params);
    }

    public static void logClickEvent(int number, String key1, String value1, String key2, Map<String, String> params) {
        putPair(number, key1, value1, key2, params);
    }
}
