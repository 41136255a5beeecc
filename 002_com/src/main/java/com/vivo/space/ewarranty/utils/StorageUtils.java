/*
 * Reports device figures rounded up to whole sizes: RAM to the next even number of gigabytes and
 * primary shared storage to the next power of two, both in decimal GB. It also counts camera and
 * screenshot images in the media store. getPhoneRamTotal2 and getInternalStorageSize2 both pass
 * their byte counts through bytesToGb before rounding. A static initializer resolves storage roots
 * through getStoragePath when the class is first loaded.
 */
package com.vivo.space.ewarranty.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public final class StorageUtils {

    // 相机与截屏目录路径，检查结果未被使用
    static {
        // Runs once at class load, so the first use of any method here also queries the storage
        // volumes.
        String sdcardPath = getStoragePath(0);
        String externalSdcardPath = getStoragePath(1);
        checkPath(sdcardPath + "/\u76f8\u673a");
        checkPath(externalSdcardPath + "/\u76f8\u673a");
        checkPath(sdcardPath + "/DCIM/Camera");
        checkPath(externalSdcardPath + "/DCIM/Camera");
        checkPath(sdcardPath + "/\u76f8\u673a/child photo");
        checkPath(externalSdcardPath + "/\u76f8\u673a/child photo");
        checkPath(sdcardPath + "/DCIM/Camera/child photo");
        checkPath(externalSdcardPath + "/DCIM/Camera/child photo");
        checkPath(sdcardPath + "/\u622a\u5c4f");
        checkPath(externalSdcardPath + "/\u622a\u5c4f");
        checkPath(sdcardPath + "/Screenshot");
        checkPath(externalSdcardPath + "/Screenshot");
        checkPath(sdcardPath + "/DCIM/Screenshots");
        checkPath(externalSdcardPath + "/DCIM/Screenshots");
    }

    /**
     * 统计相册中相机目录与截屏目录下的图片数量
     *
     * @return {相机图片数, 截屏图片数}
     */
    public static int[] getMediaFolderCounts() {
        // Counts images, not folders: each matching row adds one.
        int inSize = 0;
        int outSize = 0;
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor imageCursor;
        try {
            ContentResolver contentResolver =
                    BaseLib.getContext().getApplicationContext().getContentResolver();
            // One row per image, with only the two bucket columns fetched.
            imageCursor = contentResolver.query(externalContentUri,
                    new String[] {
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    }, null, null, null);
        } catch (Exception e) {
            // A failing query gives {0, 0}, the same as a null cursor.
            return new int[] { 0, 0};
        }
        if (imageCursor == null) {
            return new int[] {inSize, outSize};
        }
        try {
            while (imageCursor.moveToNext()) {
                int bucketIdColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketDisplayNameColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                if (bucketIdColumnIndex >= 0) {
                    String bucketPath = imageCursor.getString(bucketDisplayNameColumnIndex);
                    // Case-insensitive substring match on the bucket name, where a name containing
                    // both words counts as camera only; for example, images in "Camera", "Camera"
                    // and "Screenshots" give {2, 1}, and images in other buckets are not counted.
                    if (!TextUtils.isEmpty(bucketPath) && bucketPath.toLowerCase().contains("camera")) {
                        inSize += 1;
                    } else if (!TextUtils.isEmpty(bucketPath) && bucketPath.toLowerCase().contains("screenshot")) {
                        outSize += 1;
                    }
                }
            }
        } catch (Exception e) {
            // 遍历出错时返回已统计的数量
        } finally {
            // Closed on every path after a cursor is obtained, including an error during
            // iteration, which keeps the counts made so far.
            imageCursor.close();
        }
        return new int[] {inSize, outSize};
    }

    /**
     * 获取RAM总大小
     *
     * @return 返回获取的RAM总大小
     */
    public static long getPhoneRamTotal2() {
        long totalMem = 0;
        try {
            ActivityManager activityManager = (ActivityManager) BaseLib.getContext().getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memInfo);
            }
            // Stays 0 when there is no ActivityManager or a call throws, and a final result of 0
            // follows.
            totalMem = memInfo.totalMem;
        } catch (Exception e) {
            LogUtils.error("StorageUtils", "getPhoneRamTotal() error:", e);
        }

        float tmpGb = bytesToGb(totalMem);
        if (tmpGb < 0) {
            return 0;
        }
        long i = 0L;
        // For 5.73 GB, i goes 0, 2, 4, 6 and stops at 6; exactly 6.00 GB also gives 6, and 0 GB
        // gives 0.
        for (; i < tmpGb; i += 2) {
            // 取不小于RAM大小的最小偶数GB
        }
        return i;
    }

    /**
     * 获取手机内部存储空间大小
     *
     * @return 获取手机内部存储空间大小
     */
    public static long getInternalStorageSize2() {
        String innerStoragePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The primary shared storage directory is read only while it is mounted.
            innerStoragePath = Environment.getExternalStorageDirectory().getPath();
            LogUtils.info("StorageUtils","getInternalStorageSize() innerStoragePath=" + innerStoragePath);
        }
        long sizeByte = 0L;
        if (!TextUtils.isEmpty(innerStoragePath)) {
            try {
                // StatFs throws IllegalArgumentException for a bad path, and the size then stays
                // 0.
                sizeByte = getStorageTotalSize(innerStoragePath);
            } catch (IllegalArgumentException e) {
                LogUtils.debug("StorageUtils", "getStorageTotalSize() path is error" + innerStoragePath);
            }
        }
        float tmpGb = bytesToGb(sizeByte);
        if (tmpGb < 0) {
            return 0;
        }
        long i = 1L;
        // For 115.9 GB, i goes 1, 2, 4 up to 128; a size of 0 (unmounted or failed) still returns
        // 1, because the loop starts at 1.
        for (; i < tmpGb; i *= 2) {
            // 取不小于存储大小的最小2的幂GB
        }
        return i;
    }

    private static float bytesToGb(float bytes) {
        // Decimal gigabytes (10^9 bytes), not 2^30; a long argument is widened to float, which
        // keeps about seven significant digits. For example, 5,734,000,000 bytes gives 5.734,
        // rounded half up to 5.73.
        float gb = (float) (bytes / (1000L * 1000L * 1000L));
        BigDecimal b = new BigDecimal(gb);
        LogUtils.debug("StorageUtils","bytesToGbFormat() b=" + b);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private static void checkPath(String path) {
        if (path == null) {
            return;
        }
        path = path.toLowerCase();
    }

    private static String getStoragePath(int type) {
        String result;
        final String defPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] paths = null;
        try {
            StorageManager storageManager =
                    (StorageManager) BaseLib.getContext().getApplicationContext()
                            .getSystemService(Context.STORAGE_SERVICE);
            // getVolumePaths is reached by reflection; any failure leaves an empty array, so both
            // types fall back to their fixed paths.
            Method method = storageManager.getClass().getDeclaredMethod("getVolumePaths");
            paths = (String[]) method.invoke(storageManager);
        } catch (Exception e) {
            paths = new String[] {};
        }

        switch (type) {
            case 0:
                result = null;
                // The first match wins, so the volume order decides; a volume equal to the default
                // external directory, such as /storage/emulated/0, matches here.
                for (String path : paths) {
                    if (path.contains("/sdcard0") || path.contains("/sdcard")
                            || path.contains(defPath)) {
                        result = path;
                        break;
                    }
                }
                if (result == null) {
                    result = "/storage/sdcard0";
                }
                return result;
            case 1:
                result = null;
                for (String path : paths) {
                    // Only names containing "/external_sd" or "/sdcard1" count as the second
                    // volume.
                    if (path.contains("/external_sd") || path.contains("/sdcard1")) {
                        result = path;
                        break;
                    }
                }
                if (result == null) {
                    result = "/storage/sdcard1";
                }
                return result;
            default:
                // Any type other than 0 or 1 gives null.
                return null;
        }
    }

    /**
     * Gets the total size of the sdcard.
     *
     * @param storagePath path of sdcard.
     * @return The number
     */
    private static long getStorageTotalSize(String storagePath) {
        StatFs statFs = new StatFs(storagePath);
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        // Total capacity of the file system, not free space: block count times block size.
        return totalBlocks * blockSize;
    }
}
