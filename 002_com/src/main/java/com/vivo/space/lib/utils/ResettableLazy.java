/*
 * Creates a value once with double-checked locking and returns it on later calls; reset clears it
 * so the next get creates a new one. If create returns null, it runs again on every get.
 */
package com.vivo.space.lib.utils;

public abstract class ResettableLazy<T> {
    private volatile T value;

    protected abstract T create();

    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }

    public final void reset() {
        synchronized (this) {
            if (value != null) {
                value = null;
            }
        }
    }
}
