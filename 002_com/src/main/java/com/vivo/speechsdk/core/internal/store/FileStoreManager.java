package com.vivo.speechsdk.core.internal.store;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

/**
 * Names and tidies the saved recordings: new files get a time-and-random name, and the cache
 * directory keeps only its newest recordings.
 */
public final class FileStoreManager {
    private static final String TAG = "FileStoreManager";
    /** How many saved recordings the cache directory keeps. */
    private static final int MAX_SAVED_FILES = 20;

    private static volatile boolean sDebug;

    private FileStoreManager() {
    }

    /** In debug, the directory is left as it is so every recording can be inspected. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /** A new file name with the given extension (".pcm", ".wav"): time, then a random part. */
    public static String getRandomFileName(String format) {
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return System.currentTimeMillis() + "_" + random + (format == null ? "" : format.toLowerCase(Locale.ROOT));
    }

    /** Deletes the oldest files of the directory beyond the newest MAX_SAVED_FILES. */
    public static void sortFile(String dirPath) {
        if (sDebug || dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null || files.length <= MAX_SAVED_FILES) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (int i = MAX_SAVED_FILES; i < files.length; i++) {
            if (!files[i].delete()) {
                LogUtil.w(TAG, "can't delete " + files[i]);
            }
        }
    }
}
