/*
 * Loader whose background work is one synchronous HttpConnector request; an exception there
 * becomes a null result through BaseLoader.loadInBackground.
 */
package com.vivo.live.baselibrary.netlibrary.internal;

import android.content.Context;

import app.net2.HttpConnector;

public class LoaderImpl extends BaseLoader<byte[]> {
    @Override // com.vivo.live.baselibrary.netlibrary.internal.BaseLoader
    public final byte[] loadData() {
        return HttpConnector.getInstance().executeSync();
    }

    public LoaderImpl(Context context) {
        super(context);
    }
}
