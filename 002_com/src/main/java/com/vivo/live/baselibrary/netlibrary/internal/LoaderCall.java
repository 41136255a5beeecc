/*
 * Loader callbacks for byte-array results: each loader they create is a LoaderImpl, which runs
 * HttpConnector's synchronous request on the loader's background thread.
 */
package com.vivo.live.baselibrary.netlibrary.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class LoaderCall<T> implements LoaderManager.LoaderCallbacks<byte[]> {
    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    @NonNull
    public final Loader<byte[]> onCreateLoader(int i, Bundle bundle) {
        return new LoaderImpl(null);
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(@NonNull Loader<byte[]> loader, byte[] data) {
        loader.getId();
        throw null;
    }

    /**
     * These callbacks keep no fields, so a reset has nothing here to release.
     */
    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader<byte[]> loader) {
    }
}
