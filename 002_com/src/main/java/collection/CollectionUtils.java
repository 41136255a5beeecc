/*
 * Static emptiness checks where null counts as empty: isEmpty(null) is true and isNotEmpty(null)
 * false, so callers need no separate null test.
 */
package collection;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
