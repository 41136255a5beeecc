/*
 * Stores page text in files under the app's private files directory and reads it back. saveCache
 * passes the text through d_2.b together with a marker string before writing. loadCache accepts
 * content only if that marker is present, and removes every occurrence before returning it. Reads,
 * writes and the service-page deletion all hold the same static lock.
 */
package app.pagecache;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.d_2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PageCache {

    private static final String POSTFIX = "@ANDROID@_@VIVO@_@SPACE@";
    private static final String TAG = "PageCache";
    /**
     * Zero-length array used only as a shared monitor for file access.
     */
    private static final byte[] locks = new byte[0];

    /**
     * Removes the stored service page, if present, while holding the shared lock.
     */
    public static void checkServiceFile(BaseApplication context) {
        File file = new File(context.getFilesDir(), "servicePage");
        if (file.exists()) {
            synchronized (locks) {
                file.delete();
            }
        }
    }

    public static String loadCache(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        FileInputStream inputStream = null;
        String format = null;
        try {
            inputStream = context.openFileInput(fileName);
            // Buffer sized from the file length at open time; one read call is made into it.
            byte[] buffer = new byte[((int) file.length())];
            int read;
            synchronized (locks) {
                read = inputStream.read(buffer);
            }
            if (read == 0) {
                return null;
            }
            format = new String(buffer);
            // Content lacking the marker counts as incomplete and yields null.
            if (format.contains(POSTFIX)) {
                return format.replaceAll(POSTFIX, "");
            }
            LogUtils.info(TAG, "loadCache: cache is not complete");
            return null;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            // whatever content was read before the failure is handed back unchanged
            return format;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }
            }
        }
    }

    public static void saveCache(Context context, String fileName, String cacheData) {
        // Null or empty data is logged and nothing is written, leaving any existing file
        // unchanged.
        if (TextUtils.isEmpty(cacheData)) {
            LogUtils.info(TAG, "cacheData is null");
            return;
        }
        cacheData = d_2.b(cacheData, "@ANDROID@_@VIVO@_@SPACE@");
        FileOutputStream outputStream = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing content of the file.
            outputStream = context.openFileOutput(fileName, 0);
            synchronized (locks) {
                outputStream.write(cacheData.getBytes());
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtils.errorWithThrowable(TAG, "ex", e);
            }
        }
    }
}
