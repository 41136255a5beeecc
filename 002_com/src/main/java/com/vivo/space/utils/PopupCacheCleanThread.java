/*
 * Background thread that removes everything stored for one new-product popup. It deletes the file
 * at the manager's recorded path and the download file rebuilt from the pop URL. It then deletes
 * Glide's cached copies of the first slide and the pop URL, and finally drops the manager's data
 * for the product. Local file deletion happens only while the base storage path is available, and
 * delete results are not checked.
 */
package com.vivo.space.utils;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;

import java.io.File;

import app.fileio.FileIo;
import app.glide.GlideImageDownloader;
import app.util.AppUtils;

final class PopupCacheCleanThread extends Thread {
    final NewProductPopupManager manager;
    final String productId;

    PopupCacheCleanThread(NewProductPopupManager manager, String str) {
        this.manager = manager;
        this.productId = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        NewProductPopupManager manager = this.manager;
        String productId = this.productId;
        String localPath = manager.getPopupFilePath(productId);
        // If the base path is unavailable, both local deletions are skipped, but the Glide cache
        // cleanup and data removal below still run.
        if (!TextUtils.isEmpty(localPath) && FileIo.isBasePathAvailable()) {
            File file = new File(localPath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Stays null unless productId, its pop URL and the built file name are all non-empty; null
        // skips the second deletion.
        String downloadPath = null;
        if (!TextUtils.isEmpty(productId)) {
            String resourceUrl = manager.getPopUrl(productId);
            if (!TextUtils.isEmpty(resourceUrl)) {
                String fileName = NewProductPopupManager.buildFileName(resourceUrl, productId);
                if (!TextUtils.isEmpty(fileName)) {
                    downloadPath = android.support.v4.media.d_2.a(new StringBuilder().append(manager.getPopupDir()), File.separator, fileName);
                }
            }
        }
        if (!TextUtils.isEmpty(downloadPath) && FileIo.isBasePathAvailable()) {
            File file2 = new File(downloadPath);
            if (file2.exists()) {
                file2.delete();
            }
        }
        AppUtils.getInstance().getClass();
        boolean enabled = BaseApplication.enabled;
        // Glide's cached copies for both the first slide image and the pop URL are removed.
        // getCachedFile may return null, hence the null checks.
        File cachedFile = GlideImageDownloader.getCachedFile(manager.getFirstSlideUrl(productId));
        AppUtils.getInstance().getClass();
        File cachedFile2 = GlideImageDownloader.getCachedFile(manager.getPopUrl(productId));
        if (cachedFile != null && cachedFile.exists()) {
            cachedFile.delete();
        }
        if (cachedFile2 != null && cachedFile2.exists()) {
            cachedFile2.delete();
        }
        // Runs last, after every lookup above that reads the manager by productId.
        manager.removePopupData(productId);
    }
}
