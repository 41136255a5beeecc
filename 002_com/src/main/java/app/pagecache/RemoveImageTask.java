/*
 * Deletes cached image and temporary files on a background thread, choosing what to delete from a
 * numeric type given at construction. Type 1 empties the root and upload temp directories, clears
 * Glide's disk cache and deletes the cache file path. Type 3 deletes the single file at fullPath,
 * and type 4 deletes the contents of folderPath. Nothing is deleted when the base path is
 * unavailable, and only type 1 refreshes the holder's view afterwards.
 */
package app.pagecache;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.constraintlayout.widget.a_2;

import com.bumptech.glide.Glide;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.settings.viewholder.PagLoadListener;
import com.vivo.space.service.settings.viewholder.RightTextViewHolder;

import app.fileio.FileIo;

import logging.LogFormat;

import java.io.File;

public final class RemoveImageTask extends AsyncTask {

    /**
     * 1, 3 and 4 select an action; 2 or any other value only logs.
     */
    private int removeType;
    private String fullPath = "";
    private String folderPath = "";
    /**
     * Its target must be a RightTextViewHolder, since onPostExecute casts it.
     */
    private PagLoadListener holder;

    public RemoveImageTask(int removeType) {
        this.removeType = removeType;
    }

    public final void setHolder(PagLoadListener holder) {
        this.holder = holder;
    }

    public final void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        File file;
        int type = removeType;
        LogUtils.debug("RemoveImageTask", "doInBackground() mRemoveType=" + type);
        File fileTempCacheDir;
        if (FileIo.isBasePathAvailable()) {
            switch (type) {
                case 1:
                    File rootDir = new File(FileIo.getRootPath());
                    if (rootDir.exists()) {
                        FileIo.deleteRecursively(rootDir);
                        // Recreated after deletion so later writers find the directory in place.
                        rootDir.mkdirs();
                    }
                    File tempDir = new File(FileIo.getUploadTempPath());
                    if (tempDir.exists()) {
                        FileIo.deleteRecursively(tempDir);
                        tempDir.mkdirs();
                    }
                    // Glide requires clearDiskCache to run off the main thread, which
                    // doInBackground provides.
                    Glide.get(BaseApplication.getInstance()).clearDiskCache();
                    fileTempCacheDir = new File(FileIo.getCacheFilePath());
                    // Unlike the two directories above, this path is not recreated.
                    if (fileTempCacheDir.exists()) {
                        FileIo.deleteRecursively(fileTempCacheDir);
                        break;
                    }
                    break;
                case 2:
                default:
                    LogFormat.logWithValue(type, "mRemoveType is not in case ", "RemoveImageTask");
                    break;
                case 3:
                    String fullPathName = this.fullPath;
                    LogUtils.debug("RemoveImageTask", "doInBackground() mFullPathFileName=" + fullPathName);
                    boolean hasPath = !TextUtils.isEmpty(fullPathName);
                    if (hasPath) {
                        file = new File(fullPathName);
                        // Only a file whose length is above zero is deleted; an empty or missing
                        // file is left alone.
                        if (file.exists() && file.length() > 0) {
                            FileIo.deleteRecursively(file);
                            break;
                        }
                    }
                    break;
                case 4:
                    a_2.e(new StringBuilder("doInBackground() mFolderPath="), this.folderPath, "RemoveImageTask");
                    if (!TextUtils.isEmpty(this.folderPath)) {
                        File folder = new File(this.folderPath);
                        if (folder.exists() && folder.isDirectory()) {
                            // Deletes each child but keeps the folder itself; listFiles returns
                            // null on an I/O error, which skips deletion.
                            File[] children = folder.listFiles();
                            if (children != null && children.length > 0) {
                                for (File child : children) {
                                    FileIo.deleteRecursively(child);
                                }
                                break;
                            }
                        }
                    }
                    break;
            }
        }
        return null;
    }

    @Override
    protected final void onCancelled(Object result) {
        LogUtils.debug("RemoveImageTask", "RemoveFile canceled");
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread after an uncancelled run; only the full clear of type 1
        // refreshes the holder's target.
        if (this.removeType == 1) {
            PagLoadListener listener = this.holder;
            if (listener != null) {
                RightTextViewHolder.refreshCache((RightTextViewHolder) listener.target);
            }
        }
    }
}
