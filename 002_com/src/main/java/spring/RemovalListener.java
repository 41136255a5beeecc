package spring;

/**
 * Told when an ObjectHolder is cleared, so whoever caches it by key can drop it.
 */
public interface RemovalListener {
    void onRemoved(Object key, ObjectHolder holder);
}
