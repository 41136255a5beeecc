/*
 * Reads images held by Glide. downloadImage2 asks Glide for the image file, downloading it
 * synchronously if needed, and decodes it into a Bitmap. getCachedFile only looks in the disk
 * cache under FileIo.getRootPath() and never downloads. Both return null on a null or empty URL or
 * on failure; the first logs the error and the second drops it. They share no state, and
 * getCachedFile recomputes the cache file name from the URL with DataCacheKey and
 * SafeKeyGenerator.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class GlideImageDownloader {
    private static final String TAG = "GlideConfigurationTools";

    /**
     * Blocks the calling thread until Glide has the file; Integer.MIN_VALUE for both sizes asks
     * for the original size. Returns null for a caught exception or when BitmapFactory cannot
     * decode the file.
     */
    public static Bitmap downloadImage2(Context context, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }

        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            // 先从缓存中获取文件，不存在的话会同步下载
            File file = Glide.with(context).load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            bis = new BufferedInputStream(new FileInputStream(file));
            bitmap = BitmapFactory.decodeStream(bis);
            LogUtils.debug(TAG, "downloadImage() bitmap=" + bitmap);
        } catch (InterruptedException ie) {
            LogUtils.errorWithThrowable(TAG,
                    "downloadImage() InterruptedException=", ie);
        } catch (IOException e) {
            LogUtils.errorWithThrowable(TAG, "downloadImage() IOException1=",
                    e);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "downloadImage() Exception=", e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                    LogUtils.debug(TAG, "downloadImage() finally");
                } catch (IOException ioe) {
                    LogUtils.errorWithThrowable(TAG,
                            "downloadImage() IOException2=", ioe);
                }
            }
        }

        return bitmap;
    }

    public static File getCachedFile(String url) {
        File file = null;
        if (url == null || url.length() == 0) {
            return file;
        }

        // 从文件缓存中获取此图片
        DataCacheKey key = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator keyFactory = new SafeKeyGenerator();
        String safeKey = keyFactory.getSafeKey(key);

        DiskLruCache diskCache = null;
        try {
            // Glide's disk cache: app version 1, one file per entry.
            diskCache = DiskLruCache.open(new File(FileIo.getRootPath()), 1, 1,
                    100000000);
            DiskLruCache.Value diskCacheResult = diskCache.get(safeKey);
            if (diskCacheResult != null) {
                file = diskCacheResult.getFile(0);
            }
        } catch (IOException ioe) {
        } finally {
            if (diskCache != null) {
                try {
                    diskCache.close();
                } catch (IOException ioe) {
                }
            }
        }

        return file;
    }

}
