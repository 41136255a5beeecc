/*
 * Decides where downloaded model files live and checks or deletes them. getDownloadPath builds the
 * directory once from the context given to setContext and caches it; getFile, isFileReady and
 * isDirectoryReady resolve names against it, and clearDirectory removes a tree. When that
 * directory lies under external storage, file checks and deletes also require the storage to be
 * mounted.
 */
package app.upgrade3;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;
import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import java.io.File;
import java.io.IOException;

/**
 * Resolves and cleans the directory that downloaded model files are stored in.
 */
public final class PathManager {

    static final class InstanceHolder {
        static PathManager instance;

        static {
            InstanceHolder.instance = new PathManager();
        }
    }

    private Context context;
    private String customDownloadPath = "";

    PathManager() {
    }

    public static PathManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Creates missing parent directories first because createNewFile fails on a path whose parent
     * does not exist; an existing file is left untouched.
     */
    public static void ensureFileExists(File file) throws IOException {
        if (file != null && !file.exists()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        }
    }

    /**
     * Checks whether the unpacked directory of the update's archive exists.
     */
    public static boolean isDirectoryReady(ModelUpdateInfo info) {
        // replace removes every ".zip" in the name, so "model.zip" maps to the directory at the
        // download path followed by "model".
        return InstanceHolder.instance.getFile(info.filename.replace(".zip", "")).isDirectory();
    }

    public static boolean isFileReady(ModelUpdateInfo info) {
        return InstanceHolder.instance.getFile(info.filename).exists();
    }

    private static boolean isExternalStorageMounted() {
        try {
            String state = Environment.getExternalStorageState();
            ModelUpgradeLog.debug("PathManager", "ExternalStorageState: " + state);
            // The literal matches Environment.MEDIA_MOUNTED; any other state, or an exception
            // while reading it, counts as not mounted.
            if ("mounted".equals(state)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ModelUpgradeLog.errorWithThrowable("PathManager", "Exception:" + e, e);
            return false;
        }
    }

    /**
     * An existing regular file; on external storage it also requires the storage to be mounted.
     */
    private boolean isFileAccessible(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!TextUtils.isEmpty(this.customDownloadPath) && this.customDownloadPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            if (isExternalStorageMounted() && file.isFile() && file.exists()) {
                return true;
            }
        } else if (file.isFile() && file.exists()) {
            return true;
        }
        return false;
    }

    public final void setContext(Context context) {
        // Keeps the application context when one exists; a null context throws here.
        if (context.getApplicationContext() == null) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public final File getFile(String fileName) {
        // The download path ends with '/', so the name is appended directly; before a context is
        // set the path is "" and the file resolves relative to the working directory.
        return new File(getDownloadPath() + fileName);
    }

    /**
     * Lazily resolves the download directory under the app's files directory.
     */
    public final String getDownloadPath() {
        // The path is computed only while it is empty, so the first call made with a context fixes
        // it for the instance.
        if (TextUtils.isEmpty(this.customDownloadPath)) {
            ModelUpgradeLog.debug("PathManager", "initPath called,mCustomDownloadPath = " + this.customDownloadPath);
            if (this.context != null) {
                if (!TextUtils.isEmpty("")) {
                    this.customDownloadPath = "";
                } else {
                    // Example: a files dir of /data/user/0/pkg/files gives
                    // "/data/user/0/pkg/files/Download/aimodel_upgrade/".
                    this.customDownloadPath = this.context.getFilesDir() + "/Download/aimodel_upgrade" + '/';
                }
                ModelUpgradeLog.debug("PathManager", "initPath called,mDownloadPath = " + this.customDownloadPath);
            }
        }
        ModelUpgradeLog.debug("PathManager", "getDownLoadPath called, mDownLoadPath = " + this.customDownloadPath);
        return this.customDownloadPath;
    }

    /**
     * Recursively deletes the directory's files and then the directory itself.
     */
    public final void clearDirectory(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (!str.endsWith(File.separator)) {
            str = androidx.appcompat.app.d_2.b(str, File.separator);
        }
        File file = new File(str);
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error, which is treated like an empty directory.
            File[] fileArr = file.listFiles();
            if (fileArr != null && fileArr.length > 0) {
                for (int i = 0; i < fileArr.length; i++) {
                    // Regular files are deleted only when isFileAccessible accepts them;
                    // subdirectories are cleared by a recursive call with their absolute path.
                    if (fileArr[i].isFile()) {
                        String absolutePath = fileArr[i].getAbsolutePath();
                        if (!TextUtils.isEmpty(this.customDownloadPath) && this.customDownloadPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
                            if (isExternalStorageMounted() && isFileAccessible(absolutePath)) {
                                new File(absolutePath).delete();
                                ModelUpgradeLog.debug("PathManager", "deleteFile: " + absolutePath);
                            }
                        } else if (isFileAccessible(absolutePath)) {
                            new File(absolutePath).delete();
                            ModelUpgradeLog.debug("PathManager", "deleteFile: " + absolutePath);
                        }
                    } else {
                        clearDirectory(fileArr[i].getAbsolutePath());
                    }
                }
            }
            // File.delete fails on a non-empty directory, so the directory stays if any file
            // inside was skipped.
            file.delete();
        }
    }
}
