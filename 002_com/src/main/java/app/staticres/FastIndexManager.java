package app.staticres;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import app.util3.H5Logger;
import app.fileio.IoUtils;

import web.cache.LocalResource;

import app.web.resource.MimeTypeUtils;

import pelvazo.RenreNiaConfig;

/**
 * Manages the fast index built from the 'reslist' file in RenreNia's cache directory.
 *
 * <p>Singleton accessed via {@link #getInstance()}. Parses the reslist index file
 * line by line, builds a {@link LocalResource} entry for each line, and populates
 * an internal adapter for fast lookups.</p>
 */
public final class FastIndexManager {
    /**
     * Set after any read attempt, even when reslist is missing or reading threw. clearIndex resets
     * it.
     */
    private boolean indexBuilt = false;
    FastIndexManager() {
        this.adapter = new com.drakeet.multitype.a_2();
    }

    public static FastIndexManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the fast index from the 'reslist' file in the RenreNia cache directory.
     *
     * <p>Reads each line of the reslist, extracts MIME type and caches the resource entry
     * in the index adapter. Skips if the adapter already holds entries.</p>
     */
    public synchronized void buildIndex() {
        // The measured time covers the file check and the whole read loop.
        long startTime = System.currentTimeMillis();
        com.drakeet.multitype.a_2 indexAdapter = this.adapter;
        // When this check fails, nothing is read and indexBuilt keeps its previous value.
        if (!indexAdapter.d()) {
            BufferedReader bufferedReader = null;
            try {
                File file = new File(RenreNiaConfig.getInstance().getCacheDir(), "reslist");
                // A missing reslist leaves the index empty but still marks it built.
                if (file.exists()) {
                    bufferedReader = new BufferedReader(
                            new InputStreamReader(new FileInputStream(file)));
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        String mimeType = MimeTypeUtils.getMimeType(line);
                        // Java string hash, for example "a" gives 97, stored as "97". A zero hash,
                        // as for an empty line, leaves the field empty.
                        int uriHash = line.hashCode();
                        String uriHashValue = "";
                        if (uriHash != 0) {
                            uriHashValue = String.valueOf(uriHash);
                        }
                        LocalResource resource = new LocalResource();
                        resource.mimeType = mimeType;
                        resource.hash = uriHashValue;
                        // Each full line is used as the key for its entry.
                        indexAdapter.e(line, resource);
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            RenreNiaConfig.getInstance().isAvailable();
                        }
                    }
                }
                // The elapsed time is in milliseconds and is logged on both branches below.
                long endTime = System.currentTimeMillis();
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug(
                            "FastIndexManager",
                            "\u8d44\u6e90\u7d22\u5f15\u8bb0\u5f55\u5b8c\u6210 " + (endTime - startTime));
                } else {
                    H5Logger.logDebug(
                            "FastIndexManager", "fast index build finish " + (endTime - startTime));
                }
            } catch (Exception e) {
                // The exception is logged only. Entries added before the failure stay in the
                // adapter.
                H5Logger.logExceptionError("FastIndexManager", e);
            } finally {
                // Runs on success and on exception, so an opened reader is closed either way.
                IoUtils.closeQuietly(bufferedReader);
            }
            this.indexBuilt = true;
        } else if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug(
                    "FastIndexManager", "\u8d44\u6e90\u7d22\u5f15\u6587\u4ef6\u5df2\u5b58\u5728 \u65e0\u9700\u66f4\u65b0");
        } else {
            H5Logger.logDebug("FastIndexManager", "fast index exist ");
        }
    }

    /**
     * Clears all entries from the index adapter.
     */
    public synchronized void clearIndex() {
        // Only the logging depends on availability. The adapter is always cleared.
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("FastIndexManager", "\u6e05\u7a7a\u8d44\u6e90\u7d22\u5f15");
        }
        this.adapter.b();
        this.indexBuilt = false;
    }

    /** @return true once buildIndex has run through the reslist file */
    public boolean isBuilt() {
        return this.indexBuilt;
    }

    /**
     * Created on the first getInstance call. JVM class initialisation ensures a single instance
     * across threads.
     */
    static final class InstanceHolder {
        static final FastIndexManager INSTANCE = new FastIndexManager();
    }

    /** Stores resource entries keyed by reslist line. */
    public final com.drakeet.multitype.a_2 adapter;
}
