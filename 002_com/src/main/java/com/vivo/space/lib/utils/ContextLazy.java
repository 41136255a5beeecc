/*
 * Creates a SpaceDbHelper once per instance with double-checked locking and returns it cast to T;
 * the context matters only on the first call.
 */
package com.vivo.space.lib.utils;

import android.content.Context;

import space.db.SpaceDbHelper;

public abstract class ContextLazy<T> {

    protected abstract SpaceDbHelper create(Context context);

    private volatile SpaceDbHelper value;

    public final T get(Context context) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(context);
                }
            }
        }
        return (T) value;
    }
}
