/*
 * Builds the app's storage paths from the application's files or cache directories, chosen by
 * Android version, and offers file helpers on top of them. These are a recursive delete and a size
 * count that both skip directories whose path contains 图片, a hex MD5 of a file, free space, and
 * bitmap saving. The static getters recompute the base path on each call. An instance keeps one
 * working directory, starting at the root path and extended by enterDirectory, and saveBitmap
 * writes into it, renaming on name clashes.
 */
package app.fileio;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 文件访问工具：应用目录路径、目录大小与删除、文件 md5 以及位图保存
 */
public final class FileIo {
    /**
     * Working directory of this instance. The initializer runs before the constructor body, so it
     * starts as the root path ending in a separator, and enterDirectory appends to it.
     */
    private String path = FileIo.getRootPath();

    public FileIo(String folder) {
        if (folder != null) {
            enterDirectory(folder);
        }
    }

    /**
     * Deletes children before their directory, because File.delete does not remove a non-empty
     * directory. A directory whose absolute path contains 图片 is left untouched with everything
     * under it, while plain files are deleted whatever their path. Failed deletes are ignored, so
     * a parent stays if any child could not be removed.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (!(file.isDirectory() && file.getAbsolutePath().contains("图片"))) {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns free bytes on the volume holding the base path, or -1 when the base directory does
     * not exist. For example, 1000 available blocks of 4096 bytes give 4096000.0.
     */
    public static double getAvailableSpace() {
        if (!isBasePathAvailable()) {
            return -1;
        }

        StatFs stat = new StatFs(getBasePath());
        double sdFreeSize = 0;
        // Both factors are cast to double so a large block count times block size cannot overflow
        // int. An IllegalArgumentException leaves the result at 0.
        try {
            // 单位byte
            sdFreeSize = (double) stat.getAvailableBlocks()
                    * (double) stat.getBlockSize();
        } catch (IllegalArgumentException e) {
        }
        return sdFreeSize;
    }

    /**
     * From Android Q this uses the app's internal files directory, and below it the app-specific
     * external files directory. If the lookup throws, it falls back to the external cache
     * directory, and a null directory leaves the result empty. The root and upload paths are built
     * on this value.
     */
    public static String getBasePath() {

        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (BaseApplication.getInstance().getFilesDir() != null) {
                    path = BaseApplication.getInstance().getFilesDir().getPath();
                    LogUtils.debug("FileIO", "basePath = " + path);
                }

            } catch (Exception e) {
                LogUtils.error("FileIO", "get basePath error");
                path = getExternalCachePath();
                LogUtils.debug("FileIO", "get basePath error but path = " + path);
            }
        } else {
            try {
                if (BaseApplication.getInstance().getExternalFilesDir(null) != null) {
                    path = BaseApplication.getInstance().getExternalFilesDir(null).getPath();
                    LogUtils.debug("FileIO", "basePath = " + path);
                }
            } catch (Exception e) {
                LogUtils.error("FileIO", "get basePath error");
                if (BaseApplication.getInstance().getExternalCacheDir() != null) {
                    path = BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath();
                    LogUtils.debug("FileIO", "get basePath error but path = " + path);
                }
            }
        }
        LogUtils.debug("FileIO", "final path = " + path);
        return path;
    }

    public static String getCachePath() {
        return getRootPath() + "cache" + File.separator;
    }

    /**
     * Absolute path of the external cache directory, or empty when the platform reports none; it
     * serves as the fallback of getBasePath and getCacheFilePath.
     */
    public static String getExternalCachePath() {
        String externalCachePath = "";
        LogUtils.error("FileIO", "get basePath error");
        if (BaseApplication.getInstance().getExternalCacheDir() != null) {
            externalCachePath = BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath();
            LogUtils.debug("FileIO", "get basePath error but path = " + externalCachePath);
        }
        return externalCachePath;
    }

    /**
     * Returns the MD5 of the file's bytes as 32 lowercase hex characters, or null for an empty
     * path, a path that is not a regular file, or any read or digest failure.
     */
    public static String getFileMd5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        MessageDigest md;
        FileInputStream fis = null;

        if (!file.isFile()) {
            return null;
        }
        byte buffer[] = new byte[1024];
        int len;
        try {
            md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // Reads in 1024-byte chunks so a file is never loaded whole; len is used because the
            // last read can be shorter.
            while ((len = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            fis.close();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FileIO", "getFileMD5 e = ", e);
            IoUtils.closeQuietly(fis);
            return null;
        }
        byte[] b = md.digest();
        StringBuilder result = new StringBuilder("");
        int i;

        if (b == null || b.length <= 0) {
            return null;
        }
        for (i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255 ("ff") instead of
            // "ffffffff". A one-digit result such as "a" for 10 gets a leading 0, so each byte
            // gives exactly two characters.
            String temp = Integer.toHexString(b[i] & 0xff);
            if (temp.length() < 2) {
                result.append(0);
            }
            result.append(temp);
        }

        return result.toString();
    }

    /**
     * Sums file lengths in bytes, recursing into subdirectories but skipping those whose path
     * contains 图片. Returns 0 when the base directory is missing, for null, or when the directory
     * cannot be listed; the directory passed in is not itself checked for 图片.
     */
    public static long getFolderSize(File file) {

        long size = 0;
        if (!isBasePathAvailable() || file == null) {
            return 0;
        }

        if (file.isFile()) {
            size = file.length();
        } else {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    if (fileList[i].getAbsolutePath().contains("图片")) {
                        continue;
                    }
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        return size;
    }

    /**
     * 图片缓存目录的绝对路径，以/结尾
     */
    public static String getCacheFilePath() {
        // Same platform split as getBasePath, but on cache directories: the internal cache from
        // Android Q, the external cache below it, and the external cache as the fallback on
        // exception.
        String cacheBasePath = "";
        StringBuilder useCompatTip = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (BaseApplication.getInstance().getCacheDir() != null) {
                    cacheBasePath = BaseApplication.getInstance().getCacheDir().getPath();
                    LogUtils.debug("FileIO", "getCacheFiPath  getCacheDir = " + cacheBasePath);
                }
            } catch (Exception e) {
                LogUtils.error("FileIO", "get getCacheBasePath error");
                cacheBasePath = getExternalCachePath();
                LogUtils.debug("FileIO", "get getCacheBasePath error but path = " + cacheBasePath);
            }
        } else {
            try {
                if (BaseApplication.getInstance().getExternalCacheDir() != null) {
                    cacheBasePath = BaseApplication.getInstance().getExternalCacheDir().getPath();
                    LogUtils.debug("FileIO", "getExternalCacheDir = " + cacheBasePath);
                }
            } catch (Exception e) {
                LogUtils.error("FileIO", "get getExternalCacheDir error");
                if (BaseApplication.getInstance().getExternalCacheDir() != null) {
                    cacheBasePath = BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath();
                    LogUtils.debug("FileIO", "getExternalCacheDir().getAbsolutePath = " + cacheBasePath);
                }
            }
        }
        LogUtils.debug("FileIO", "final getCacheFiPath = " + cacheBasePath);
        // For example, a cache directory /x/cache gives /x/cache/image_manager_disk_cache/, ending
        // in a separator so callers can append file names.
        useCompatTip.append(cacheBasePath).append(File.separator).append("image_manager_disk_cache").append(File.separator);
        String cacheFilePath = useCompatTip.toString();
        LogUtils.debug("FileIO", "getCacheFilePath = " + cacheFilePath);
        return cacheFilePath;
    }

    /**
     * Recomputed on each call from getBasePath, giving <base>/vivo_space/.
     */
    public static String getRootPath() {
        String rootPath = getBasePath() + File.separator + "vivo_space" + File.separator;
        LogUtils.debug("FileIO", "rootPath = " + rootPath);
        return rootPath;
    }

    public static String getUploadTempPath() {
        // The upload temp folder sits directly under the base path beside vivo_space, not inside
        // it.
        String upLoadPath = getBasePath() + File.separator + ".uploadtemp" + File.separator;
        LogUtils.debug("FileIO", "upLoadPath = " + upLoadPath);
        return upLoadPath;
    }

    /**
     * Checks only that the base directory exists, not that it is writable; getAvailableSpace,
     * getFolderSize and saveBitmap return early when this is false.
     */
    public static boolean isBasePathAvailable() {
        final File basePathDir = new File(getBasePath());
        if (!basePathDir.exists()) {
            LogUtils.info("FileIO", "isBasePathAvaliable false");
            return false;
        }
        LogUtils.debug("FileIO", "isBasePathAvaliable true");
        return true;
    }

    /**
     * 设置档期那操作文件夹路径，文件夹名已/结尾
     */
    public final void enterDirectory(String folder) {
        // Folders nest: enterDirectory("a") then enterDirectory("b") moves from root/ to
        // root/a/b/. mkdirs creates missing parents, and the path is extended even if it fails.
        final File newDir = new File(path + folder);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        path = path + folder + File.separator;
    }

    public final String getPath() {
        return path;
    }

    /**
     * Writes the bitmap at quality 100 into the working directory and returns the path actually
     * written, which differs from filename when that name already existed. Returns null for a null
     * or recycled bitmap, a missing base directory, no free space, or a write failure.
     */
    public final String saveBitmap(Bitmap bm, String filename,
                                   Bitmap.CompressFormat format) {

        String returnPath = filename;
        if (bm == null) {
            return null;
        }
        if (bm.isRecycled()) {
            return null;
        }
        if (!isBasePathAvailable()) {
            return null;
        }

        // The small threshold treats both the -1 of a missing base path and 0 free bytes as no
        // space.
        if (getAvailableSpace() <= 0.00001d) {
            return null;
        }

        FileOutputStream outputStream = null;
        boolean success = true;

        File newDir = new File(this.path);
        if (!newDir.exists()) {

            newDir.mkdirs();

        }

        // 需要判定文件是否存在
        String structFilePath = path + filename;
        File checkExistFile = new File(structFilePath);
        boolean exist = checkExistFile.exists();
        int renameIndex = 1;
        String newName = filename;
        int point;
        int restNameLength = 0;
        // On a clash, the character just before the extension is replaced by a counter until a
        // free name is found: photo.png becomes phot1.png, then phot2.png, with the cut point
        // fixed at its first value. A name without a dot makes substring throw, so the counter is
        // prefixed instead: name becomes 1_name, then 2_1_name.
        while (exist) {
            point = newName.lastIndexOf(".");
            try {
                if (renameIndex == 1) {   // 第一次重命名
                    restNameLength = newName.substring(point, newName.length()).length();
                    restNameLength = newName.length() - restNameLength;
                }
                newName = newName.substring(0, restNameLength - 1) +
                        String.valueOf(renameIndex) +
                        newName.substring(point, newName.length());
            } catch (Exception e) {
                LogUtils.errorWithThrowable("FileIO", "ex", e);
                newName = renameIndex + "_" + newName;
            }
            structFilePath = path + File.separator + newName;
            checkExistFile = new File(structFilePath);
            exist = checkExistFile.exists();
            renameIndex++;
        }
        // The stream is always closed in finally. success turns false on an open or write error,
        // or when the bitmap was recycled after the earlier check.
        try {
            try {
                outputStream = new FileOutputStream(structFilePath);

                if (!bm.isRecycled()) {
                    bm.compress(format, 100, outputStream);
                } else {
                    success = false;
                    if (checkExistFile.exists()) {
                        checkExistFile.delete();
                    }
                }
                outputStream.flush();

            } catch (final FileNotFoundException e1) {
                LogUtils.errorWithThrowable("FileIO", "ex", e1);
                success = false;
            } catch (final IOException e) {
                LogUtils.errorWithThrowable("FileIO", "ex", e);
                success = false;
            }
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        //如果保存成功了，文件名设置为实际存储的文件名
        if (success) {
            returnPath = structFilePath;
        }
        return success ? returnPath : null;
    }
}
