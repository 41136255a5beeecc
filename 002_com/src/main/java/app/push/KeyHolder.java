/*
 * Immutable wrapper for a single key string set at construction.
 */
package app.push;

public final class KeyHolder {
    private final String key;

    public KeyHolder(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

}
