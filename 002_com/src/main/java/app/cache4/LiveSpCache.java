package app.cache4;

/**
 * Singleton access to the default live preferences cache.
 */
public final class LiveSpCache extends SpCache {

    /**
     * Built when the class loads; getInstance always returns this object.
     */
    private static LiveSpCache instance = new LiveSpCache();

    public LiveSpCache() {
    }

    public static LiveSpCache getInstance() {
        return instance;
    }
}
