/*
 * Shares one process-wide, insertion-ordered map from image URL to download size, which
 * BitmapSizeCheckCallback reads when it reports.
 */
package app.imagereport;

import java.util.LinkedHashMap;

public final class DownloadSizeCache {
    private static final LinkedHashMap sizeCache = new LinkedHashMap<String, Float>();

    public static LinkedHashMap getSizeCache() {
        return sizeCache;
    }
}
