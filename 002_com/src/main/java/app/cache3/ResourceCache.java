/*
 * Keeps two static concurrent maps, created when the class loads, and offers one static call that
 * empties both of them.
 */
package app.cache3;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ResourceCache {
    private static ConcurrentHashMap primaryCache;
    private static ConcurrentHashMap secondaryCache;

    static {
        ResourceCache.primaryCache = new ConcurrentHashMap();
        ResourceCache.secondaryCache = new ConcurrentHashMap();
        new AtomicLong(-1L);
    }

    public static void clearCaches() {
        // Each field is read into a local once, so the map that is cleared is the same one checked
        // for null; primary is cleared before secondary.
        final ConcurrentHashMap primaryCache = ResourceCache.primaryCache;
        if (primaryCache != null) {
            primaryCache.clear();
        }
        final ConcurrentHashMap secondaryCache = ResourceCache.secondaryCache;
        if (secondaryCache != null) {
            secondaryCache.clear();
        }
    }
}
