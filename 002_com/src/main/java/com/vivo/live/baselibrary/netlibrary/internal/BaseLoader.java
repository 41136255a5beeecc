/*
 * Caches the last result delivered by an androidx AsyncTaskLoader and turns any exception thrown
 * by the subclass's loadData into a null result. onStartLoading redelivers a cached result at once
 * and starts a new load only when content changed or nothing is cached, so a null result is loaded
 * again on every start. onReset clears the cache.
 */
package com.vivo.live.baselibrary.netlibrary.internal;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class BaseLoader<T> extends AsyncTaskLoader<T> {
    private T data;

    @Override // androidx.loader.content.Loader
    public final void deliverResult(T t) {
        // A result that arrives after reset is neither cached nor delivered.
        if (!isReset()) {
            this.data = t;
            super.deliverResult(t);
        }
    }

    @Override // androidx.loader.content.AsyncTaskLoader
    public final T loadInBackground() {
        try {
            return loadData();
        } catch (Exception e) {
            return null;
        }
    }

    public abstract T loadData();

    public BaseLoader(Context context) {
        super(context);
    }

    @Override // androidx.loader.content.Loader
    protected final void onReset() {
        super.onReset();
        onStopLoading();
        this.data = null;
    }

    @Override // androidx.loader.content.Loader
    protected final void onStartLoading() {
        super.onStartLoading();
        T t = this.data;
        if (t != null) {
            deliverResult(t);
        }
        if (takeContentChanged() || this.data == null) {
            forceLoad();
        }
    }
}
