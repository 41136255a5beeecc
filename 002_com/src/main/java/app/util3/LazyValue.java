/*
 * Caches the result of create() on the first get() using volatile double-checked locking; a null
 * result is recomputed on the next call.
 */
package app.util3;

public abstract class LazyValue<T> {

    private volatile T mValue;

    protected abstract T create();

    public final T get() {
        if (mValue == null) {
            synchronized (this) {
                if (mValue == null) {
                    mValue = create();
                }
            }
        }
        return mValue;
    }

}
