/*
 * Computes the value once on the first get, using double-checked locking on a volatile field; a
 * null result from create is not cached, so create runs again on the next call.
 */
package app.executor;

public abstract class LazyValue<T> {
    private volatile T value;

    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) value = create();
            }
        }
        return value;
    }

    protected abstract T create();
}
