package com.vivo.upgradelibrary.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** File helpers of the upgrade library: reading small system files, the download storage state. */
public final class FileHelperUtils {

    private FileHelperUtils() {
    }

    /**
     * The text of a file: limit > 0 keeps the first limit bytes, limit < 0 the last -limit bytes,
     * 0 the whole file; end marks a cut.
     */
    public static String readTextFile(File file, int limit, String end) throws IOException {
        return Device.readTextFile(file, limit, end);
    }

    /** Whether the external storage is mounted for reading and writing. */
    public static boolean isExternalStorageOK() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Deletes the file at the path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
