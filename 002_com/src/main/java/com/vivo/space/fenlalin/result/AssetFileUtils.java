package com.vivo.space.fenlalin.result;

import android.content.Context;

import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies asset files (the manual page's style.css and main.js) into a directory of the app's own
 * files, where a page loaded with that directory as its base URL finds them.
 */
public final class AssetFileUtils {
    private static final String TAG = "AssetFileUtils";
    private static final String DIR_NAME = "asset_files";

    private AssetFileUtils() {
    }

    public static String getLocalDir(Context context) {
        return new File(context.getFilesDir(), DIR_NAME).getAbsolutePath() + File.separator;
    }

    public static String getLocalFilePath(Context context, String fileName) {
        return getLocalDir(context) + fileName;
    }

    /**
     * The copy goes to a temporary file first and is renamed when complete, so a file that exists
     * is always whole. Returns false when the asset can't be read or written.
     */
    public static boolean copyAssetToLocal(Context context, String fileName) {
        File dir = new File(getLocalDir(context));
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.error(TAG, "copyAssetToLocal mkdirs failed " + dir);
            return false;
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogUtils.errorWithThrowable(TAG, "copyAssetToLocal " + fileName, e);
            temp.delete();
            return false;
        }
        return temp.renameTo(target);
    }
}
