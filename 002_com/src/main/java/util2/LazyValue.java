/*
 * Computes its value once, on first get, with double-checked locking; if create returns null,
 * later calls run it again.
 */
package util2;

public abstract class LazyValue<T> {
    private volatile T value;

    public final T get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = create();
                }
            }
        }
        return this.value;
    }

    protected abstract T create();
}
