/*
 * Pairs a context, held as a plain Object and cast to Context on read, with an asset path for
 * FileUtils2.readAssetBytes.
 */
package app.display2;

import android.content.Context;

public final class AssetSource {
    private final Object context;
    private String path;

    public AssetSource(Object context, String path) {
        this.context = context;
        this.path = path;
    }

    public final Context getContext() {
        return (Context) context;
    }

    public final String getPath() {
        return path;
    }
}
